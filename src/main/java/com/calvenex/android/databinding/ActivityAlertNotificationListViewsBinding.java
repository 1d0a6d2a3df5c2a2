/*
 * Binds a single alert row layout whose root ConstraintLayout is exposed twice, as rootView and as
 * alertNotificationView. bind checks four children: an image, a time label, a message label and a
 * registration-number label. The root needs no lookup because it is the view passed in. A missing
 * child ends in NullPointerException with the name of its resource.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class ActivityAlertNotificationListViewsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind sets both from casts of the one view it receives, so any change
   * made through either field affects the same view.
   */
  @NonNull
  public final ConstraintLayout alertNotificationView;

  @NonNull
  public final ImageView imgageViewAlerts;

  @NonNull
  public final TextView notificationTime;

  @NonNull
  public final TextView textViewNotificationMsg;

  @NonNull
  public final TextView textViewRegNo;

  public ActivityAlertNotificationListViewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alertNotificationView, @NonNull ImageView imgageViewAlerts,
      @NonNull TextView notificationTime, @NonNull TextView textViewNotificationMsg,
      @NonNull TextView textViewRegNo) {
    this.rootView = rootView;
    this.alertNotificationView = alertNotificationView;
    this.imgageViewAlerts = imgageViewAlerts;
    this.notificationTime = notificationTime;
    this.textViewNotificationMsg = textViewNotificationMsg;
    this.textViewRegNo = textViewRegNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertNotificationListViewsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertNotificationListViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_alert_notification_list_views, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertNotificationListViewsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Taken from rootView itself rather than searched for, so it can never trigger the
      // missing-view path. A root of another class fails here with ClassCastException before any
      // child is checked.
      ConstraintLayout alertNotificationView = (ConstraintLayout) rootView;

      // id receives its first value here. No break can occur before this assignment, so the error
      // path below always reads an assigned ID.
      id = R.id.imgageViewAlerts;
      ImageView imgageViewAlerts = ViewBindings.findChildViewById(rootView, id);
      if (imgageViewAlerts == null) {
        break missingId;
      }

      id = R.id.notificationTime;
      TextView notificationTime = ViewBindings.findChildViewById(rootView, id);
      if (notificationTime == null) {
        break missingId;
      }

      id = R.id.textViewNotificationMsg;
      TextView textViewNotificationMsg = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotificationMsg == null) {
        break missingId;
      }

      id = R.id.textViewRegNo;
      TextView textViewRegNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewRegNo == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same object already held in alertNotificationView.
      return new ActivityAlertNotificationListViewsBinding((ConstraintLayout) rootView,
          alertNotificationView, imgageViewAlerts, notificationTime, textViewNotificationMsg,
          textViewRegNo);
    }
    // Reports the first of the four children that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
