/*
 * Binds the ringtone selection layout, which holds six radio buttons, each paired by name with a
 * text view, under a LinearLayout root. Callers either inflate the layout or bind an existing
 * root. bind checks all twelve children in a fixed order and throws a NullPointerException naming
 * the first one missing. On success it stores every view in a public final field, so callers read
 * the views directly and cannot swap them after construction.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class RingtoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton switchBeetle;

  @NonNull
  public final RadioButton switchLoudAdmonitory;

  @NonNull
  public final RadioButton switchNone;

  @NonNull
  public final RadioButton switchSiron;

  @NonNull
  public final RadioButton switchSystemSound;

  @NonNull
  public final RadioButton switchTwitty;

  @NonNull
  public final TextView textViewBeetle;

  @NonNull
  public final TextView textViewLoudAdmonitory;

  @NonNull
  public final TextView textViewNone;

  @NonNull
  public final TextView textViewSiron;

  @NonNull
  public final TextView textViewSystemSound;

  @NonNull
  public final TextView textViewTwitty;

  public RingtoneBinding(@NonNull LinearLayout rootView, @NonNull RadioButton switchBeetle,
      @NonNull RadioButton switchLoudAdmonitory, @NonNull RadioButton switchNone,
      @NonNull RadioButton switchSiron, @NonNull RadioButton switchSystemSound,
      @NonNull RadioButton switchTwitty, @NonNull TextView textViewBeetle,
      @NonNull TextView textViewLoudAdmonitory, @NonNull TextView textViewNone,
      @NonNull TextView textViewSiron, @NonNull TextView textViewSystemSound,
      @NonNull TextView textViewTwitty) {
    this.rootView = rootView;
    this.switchBeetle = switchBeetle;
    this.switchLoudAdmonitory = switchLoudAdmonitory;
    this.switchNone = switchNone;
    this.switchSiron = switchSiron;
    this.switchSystemSound = switchSystemSound;
    this.switchTwitty = switchTwitty;
    this.textViewBeetle = textViewBeetle;
    this.textViewLoudAdmonitory = textViewLoudAdmonitory;
    this.textViewNone = textViewNone;
    this.textViewSiron = textViewSiron;
    this.textViewSystemSound = textViewSystemSound;
    this.textViewTwitty = textViewTwitty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingtoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the ringtone root; a non-null parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.ringtone, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingtoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The radio buttons are checked before the text views, so a layout missing both switchNone
      // and textViewBeetle reports switchNone.
      id = R.id.switchBeetle;
      RadioButton switchBeetle = ViewBindings.findChildViewById(rootView, id);
      if (switchBeetle == null) {
        break missingId;
      }

      id = R.id.switchLoudAdmonitory;
      RadioButton switchLoudAdmonitory = ViewBindings.findChildViewById(rootView, id);
      if (switchLoudAdmonitory == null) {
        break missingId;
      }

      id = R.id.switchNone;
      RadioButton switchNone = ViewBindings.findChildViewById(rootView, id);
      if (switchNone == null) {
        break missingId;
      }

      id = R.id.switchSiron;
      RadioButton switchSiron = ViewBindings.findChildViewById(rootView, id);
      if (switchSiron == null) {
        break missingId;
      }

      id = R.id.switchSystemSound;
      RadioButton switchSystemSound = ViewBindings.findChildViewById(rootView, id);
      if (switchSystemSound == null) {
        break missingId;
      }

      id = R.id.switchTwitty;
      RadioButton switchTwitty = ViewBindings.findChildViewById(rootView, id);
      if (switchTwitty == null) {
        break missingId;
      }

      // Reaching this lookup means all six radio buttons were found; from here on, only a missing
      // text view can end the block.
      id = R.id.textViewBeetle;
      TextView textViewBeetle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBeetle == null) {
        break missingId;
      }

      id = R.id.textViewLoudAdmonitory;
      TextView textViewLoudAdmonitory = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoudAdmonitory == null) {
        break missingId;
      }

      id = R.id.textViewNone;
      TextView textViewNone = ViewBindings.findChildViewById(rootView, id);
      if (textViewNone == null) {
        break missingId;
      }

      id = R.id.textViewSiron;
      TextView textViewSiron = ViewBindings.findChildViewById(rootView, id);
      if (textViewSiron == null) {
        break missingId;
      }

      id = R.id.textViewSystemSound;
      TextView textViewSystemSound = ViewBindings.findChildViewById(rootView, id);
      if (textViewSystemSound == null) {
        break missingId;
      }

      id = R.id.textViewTwitty;
      TextView textViewTwitty = ViewBindings.findChildViewById(rootView, id);
      if (textViewTwitty == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Arguments must follow the constructor's parameter
      // order exactly: six RadioButtons and then six TextViews share types, so swapping two would
      // compile but attach a view to the wrong field.
      return new RingtoneBinding((LinearLayout) rootView, switchBeetle, switchLoudAdmonitory,
          switchNone, switchSiron, switchSystemSound, switchTwitty, textViewBeetle,
          textViewLoudAdmonitory, textViewNone, textViewSiron, textViewSystemSound, textViewTwitty);
    }
    // id holds whichever lookup failed last, and getResourceName turns that int into the
    // package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
