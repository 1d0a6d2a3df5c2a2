/*
 * Binds the views of the layout_notifiction_view_menu layout to typed, non-null fields. The
 * inflate methods load the layout, optionally add it to a parent, and pass the root to bind. bind
 * looks up each of the five required children by id in a fixed order and builds the instance. If
 * any child is missing it throws a NullPointerException naming that id, so every binding it
 * returns has all fields set.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class LayoutNotifictionViewMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton fabAlert;

  @NonNull
  public final AppCompatButton fabAllNotification;

  @NonNull
  public final AppCompatButton fabNotification;

  @NonNull
  public final AppCompatButton fabReminder;

  @NonNull
  public final LinearLayout layoutButtons;

  public LayoutNotifictionViewMenuBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton fabAlert, @NonNull AppCompatButton fabAllNotification,
      @NonNull AppCompatButton fabNotification, @NonNull AppCompatButton fabReminder,
      @NonNull LinearLayout layoutButtons) {
    this.rootView = rootView;
    this.fabAlert = fabAlert;
    this.fabAllNotification = fabAllNotification;
    this.fabNotification = fabNotification;
    this.fabReminder = fabReminder;
    this.layoutButtons = layoutButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifictionViewMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifictionViewMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params matching parent while
    // leaving attachment to the step below.
    View root = inflater.inflate(R.layout.layout_notifiction_view_menu, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifictionViewMenuBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.fabAlert;
      AppCompatButton fabAlert = ViewBindings.findChildViewById(rootView, id);
      if (fabAlert == null) {
        break missingId;
      }

      id = R.id.fabAllNotification;
      AppCompatButton fabAllNotification = ViewBindings.findChildViewById(rootView, id);
      if (fabAllNotification == null) {
        break missingId;
      }

      id = R.id.fabNotification;
      AppCompatButton fabNotification = ViewBindings.findChildViewById(rootView, id);
      if (fabNotification == null) {
        break missingId;
      }

      id = R.id.fabReminder;
      AppCompatButton fabReminder = ViewBindings.findChildViewById(rootView, id);
      if (fabReminder == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root itself must be a LinearLayout, or
      // the cast throws ClassCastException.
      return new LayoutNotifictionViewMenuBinding((LinearLayout) rootView, fabAlert,
          fabAllNotification, fabNotification, fabReminder, layoutButtons);
    }
    // id still holds the lookup that failed: if fabAlert was found but fabAllNotification was not,
    // the message names fabAllNotification's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
