/*
 * Gives typed access to the activity_tpms_trend layout: a toolbar include, the charts include and
 * a progress bar, all under a LinearLayout root. inflate builds the view tree and hands its root
 * to bind. bind finds each required view beneath the root in order, wraps the two includes in
 * their own bindings, and stores the progress bar directly. If any of the three is absent, no
 * binding is returned; an exception names the missing ID instead.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

/**
 * Binding for activity_tpms_trend; include3 is the content_tpms_trend include with the charts.
 */
public final class ActivityTpmsTrendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ContentToolbarBinding include2;

  @NonNull
  public final ContentTpmsTrendBinding include3;

  /**
   * Stored as the view itself rather than as a nested binding, because the layout gives it no
   * include of its own.
   */
  @NonNull
  public final ProgressBar progressBar;

  public ActivityTpmsTrendBinding(@NonNull LinearLayout rootView,
      @NonNull ContentToolbarBinding include2, @NonNull ContentTpmsTrendBinding include3,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.include2 = include2;
    this.include3 = include3;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTpmsTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTpmsTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the root gets the parent's layout params but is left
    // for the caller to add. With attachToParent true, the root is added here, and a null parent
    // then fails at addView.
    View root = inflater.inflate(R.layout.activity_tpms_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTpmsTrendBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Each id assignment comes before its lookup, so a break leaves id naming the view that
    // failed. For example, if both includes are found but progressBar is not, id equals
    // R.id.progressBar when the block is left.
    missingId: {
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
      ContentTpmsTrendBinding binding_include3 = ContentTpmsTrendBinding.bind(include3);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityTpmsTrendBinding((LinearLayout) rootView, binding_include2,
          binding_include3, progressBar);
    }
    // Only reached through a break; the resource name of the failed ID becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
