/*
 * Binds the layout_add_connected layout, exposing its root and seven required children through
 * public final fields. This binding keeps the root as a plain View without a cast, so bind accepts
 * whatever view class the layout's root is. Callers either inflate through one of the two factory
 * methods, which pass the new root to bind, or call bind on a view they already have. bind checks
 * the seven ids in declared order and fails on the first one that is absent.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class LayoutAddConnectedBinding implements ViewBinding {
  /**
   * Stored as given to bind, so getRoot returns that exact view with no type narrowing.
   */
  @NonNull
  public final View rootView;

  /**
   * Typed as View, so any widget class under this id passes the lookup; code needing a narrower
   * type must cast it itself.
   */
  @NonNull
  public final View actionAddConnected;

  @NonNull
  public final View actionAddConnectedOverlay;

  @NonNull
  public final View actionBuyConnected;

  @NonNull
  public final ImageView imageViewAddConnected;

  @NonNull
  public final ImageView imageViewBuyConnected;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textViewAddConnected;

  public LayoutAddConnectedBinding(@NonNull View rootView, @NonNull View actionAddConnected,
      @NonNull View actionAddConnectedOverlay, @NonNull View actionBuyConnected,
      @NonNull ImageView imageViewAddConnected, @NonNull ImageView imageViewBuyConnected,
      @NonNull TextView textView14, @NonNull TextView textViewAddConnected) {
    this.rootView = rootView;
    this.actionAddConnected = actionAddConnected;
    this.actionAddConnectedOverlay = actionAddConnectedOverlay;
    this.actionBuyConnected = actionBuyConnected;
    this.imageViewAddConnected = imageViewAddConnected;
    this.imageViewBuyConnected = imageViewBuyConnected;
    this.textView14 = textView14;
    this.textViewAddConnected = textViewAddConnected;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching so the view handed to bind is this layout's root, not the
    // parent; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_add_connected, parent, false);
    // Requesting attachment with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddConnectedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.actionAddConnected;
      // The three View-typed ids are checked first, then the two ImageViews, then the two
      // TextViews. For example, a layout lacking only imageViewBuyConnected passes the first four
      // checks and reports that id.
      View actionAddConnected = ViewBindings.findChildViewById(rootView, id);
      if (actionAddConnected == null) {
        break missingId;
      }

      id = R.id.actionAddConnectedOverlay;
      View actionAddConnectedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (actionAddConnectedOverlay == null) {
        break missingId;
      }

      id = R.id.actionBuyConnected;
      View actionBuyConnected = ViewBindings.findChildViewById(rootView, id);
      if (actionBuyConnected == null) {
        break missingId;
      }

      id = R.id.imageViewAddConnected;
      ImageView imageViewAddConnected = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddConnected == null) {
        break missingId;
      }

      id = R.id.imageViewBuyConnected;
      ImageView imageViewBuyConnected = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBuyConnected == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textViewAddConnected;
      TextView textViewAddConnected = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddConnected == null) {
        break missingId;
      }

      // rootView is passed on unchanged; no cast is needed because the field is typed View.
      return new LayoutAddConnectedBinding(rootView, actionAddConnected, actionAddConnectedOverlay,
          actionBuyConnected, imageViewAddConnected, imageViewBuyConnected, textView14,
          textViewAddConnected);
    }
    // Converts the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
