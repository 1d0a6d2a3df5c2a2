/*
 * Binds activity_floating_notification by locating its two include roots by ID and wrapping each
 * in its own nested binding, so callers reach the included layouts' views through include2 and
 * include3. Either inflate overload inflates the layout and then calls bind, and bind can also be
 * used on a tree inflated elsewhere.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

/**
 * Binding for activity_floating_notification: the toolbar include and the floating_notification
 * content include.
 */
public final class ActivityFloatingNotificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ContentToolbarBinding include2;

  @NonNull
  public final FloatingNotificationBinding include3;

  public ActivityFloatingNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ContentToolbarBinding include2, @NonNull FloatingNotificationBinding include3) {
    this.rootView = rootView;
    this.include2 = include2;
    this.include3 = include3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFloatingNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFloatingNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the new root itself, which bind requires;
    // attaching happens separately below, and only when asked.
    View root = inflater.inflate(R.layout.activity_floating_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFloatingNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Each lookup first records its ID, so the labelled break leaves id naming whichever include
      // was missing first; if include2 is absent, include3 is never searched.
      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      ContentToolbarBinding binding_include2 = ContentToolbarBinding.bind(include2);

      id = R.id.include3;
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }
      // Both nested bindings are built only after their include roots were found, so neither
      // receives null.
      FloatingNotificationBinding binding_include3 = FloatingNotificationBinding.bind(include3);

      return new ActivityFloatingNotificationBinding((LinearLayout) rootView, binding_include2,
          binding_include3);
    }
    // Reports only the first missing ID, resolved to its full resource name, as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
