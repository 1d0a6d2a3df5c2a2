/*
 * Binds the alert-notification layout: a ConstraintLayout with two FrameLayouts and an included
 * layout that gets its own nested binding. bind finds the included view by id and wraps it with
 * that layout's bind before it checks the two frames. Any missing view, whether at this level or
 * inside the included layout, stops binding with an exception.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class LayoutAlertNotificationViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding whose root is the view found under R.id.layoutView; its children are reached
   * through this object, not through fields here.
   */
  @NonNull
  public final ActivityAlertNotificationListViewsBinding layoutView;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final FrameLayout transparentOverlay;

  public LayoutAlertNotificationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityAlertNotificationListViewsBinding layoutView,
      @NonNull FrameLayout topLayout, @NonNull FrameLayout transparentOverlay) {
    this.rootView = rootView;
    this.layoutView = layoutView;
    this.topLayout = topLayout;
    this.transparentOverlay = transparentOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertNotificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertNotificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_alert_notification_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertNotificationViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.layoutView;
      View layoutView = ViewBindings.findChildViewById(rootView, id);
      if (layoutView == null) {
        break missingId;
      }
      // This runs before topLayout and transparentOverlay are looked up, so a child missing inside
      // the included layout throws from the nested bind with that layout's id, and the two frames
      // are never checked.
      ActivityAlertNotificationListViewsBinding binding_layoutView = ActivityAlertNotificationListViewsBinding.bind(layoutView);

      id = R.id.topLayout;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.transparentOverlay;
      FrameLayout transparentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (transparentOverlay == null) {
        break missingId;
      }

      // Both frames and the nested binding must all resolve before the constructor is reached, and
      // the root must be a ConstraintLayout for the cast.
      return new LayoutAlertNotificationViewBinding((ConstraintLayout) rootView,
          binding_layoutView, topLayout, transparentOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
