/*
 * Binds the send-paring-info layout, exposing a sync button, a progress bar and three text views
 * under a ConstraintLayout root. Both inflate overloads end in bind. bind looks the five children
 * up in a fixed order and throws a NullPointerException naming the first one missing; otherwise it
 * builds the holder with the views in constructor parameter order.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class SendParingInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSyncPairingInformation;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewStatusOfConnection;

  @NonNull
  public final TextView textViewSyncHudDescription;

  @NonNull
  public final TextView textViewSyncHudTitle;

  public SendParingInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSyncPairingInformation, @NonNull ProgressBar progressBar,
      @NonNull TextView textViewStatusOfConnection, @NonNull TextView textViewSyncHudDescription,
      @NonNull TextView textViewSyncHudTitle) {
    this.rootView = rootView;
    this.buttonSyncPairingInformation = buttonSyncPairingInformation;
    this.progressBar = progressBar;
    this.textViewStatusOfConnection = textViewStatusOfConnection;
    this.textViewSyncHudDescription = textViewSyncHudDescription;
    this.textViewSyncHudTitle = textViewSyncHudTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendParingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendParingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so bind gets this layout's root while a supplied parent can
    // still provide layout params.
    View root = inflater.inflate(R.layout.send_paring_info, parent, false);
    // A null parent with attachToParent true throws here before any view is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendParingInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The button is checked first. If it is missing, the error names
      // buttonSyncPairingInformation and no other child is searched, whatever else is absent.
      id = R.id.buttonSyncPairingInformation;
      AppCompatButton buttonSyncPairingInformation = ViewBindings.findChildViewById(rootView, id);
      if (buttonSyncPairingInformation == null) {
        break missingId;
      }

      // findChildViewById returns a generic type that is cast on assignment. A view with this id
      // but an incompatible class therefore throws ClassCastException rather than being reported
      // as missing.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textViewStatusOfConnection;
      TextView textViewStatusOfConnection = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatusOfConnection == null) {
        break missingId;
      }

      id = R.id.textViewSyncHudDescription;
      TextView textViewSyncHudDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewSyncHudDescription == null) {
        break missingId;
      }

      id = R.id.textViewSyncHudTitle;
      TextView textViewSyncHudTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSyncHudTitle == null) {
        break missingId;
      }

      // The three TextView arguments share a type, so swapping any two of them would compile but
      // label the wrong views. The cast requires a ConstraintLayout root.
      return new SendParingInfoBinding((ConstraintLayout) rootView, buttonSyncPairingInformation,
          progressBar, textViewStatusOfConnection, textViewSyncHudDescription, textViewSyncHudTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
