/*
 * Binds the alert-list screen: a RecyclerView for alerts, a progress bar, and two included
 * sub-layouts. The sub-layouts are wrapped in their own binding objects rather than exposed as
 * plain views. bind finds the root of each include by ID and delegates to that layout's binding
 * class, so nested views are reached through include2 and include3. A missing child or include
 * makes bind throw NullPointerException with that ID's resource name.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class ActivityAlertListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Binding for the included toolbar layout. It is built from the view found under R.id.include2
   * rather than from this layout's direct fields.
   */
  @NonNull
  public final ContentToolbarBinding include2;

  @NonNull
  public final LayoutNotifictionViewMenuBinding include3;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewAlerts;

  public ActivityAlertListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentToolbarBinding include2, @NonNull LayoutNotifictionViewMenuBinding include3,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewAlerts) {
    this.rootView = rootView;
    this.include2 = include2;
    this.include3 = include3;
    this.progressBar = progressBar;
    this.recyclerViewAlerts = recyclerViewAlerts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_alert_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // An include is looked up by the ID given to it in this layout, and the nested bind then
      // runs on that view. Any failure raised inside it therefore surfaces before progressBar and
      // the list are checked.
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
      LayoutNotifictionViewMenuBinding binding_include3 = LayoutNotifictionViewMenuBinding.bind(include3);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewAlerts;
      RecyclerView recyclerViewAlerts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAlerts == null) {
        break missingId;
      }

      // Receives the nested binding objects built above, not the raw included views.
      return new ActivityAlertListBinding((ConstraintLayout) rootView, binding_include2,
          binding_include3, progressBar, recyclerViewAlerts);
    }
    // id names the lookup that broke out of the block, which may be one of the includes rather
    // than a direct child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
