/*
 * Binds the add_maintenance_dialog layout, a ConstraintLayout holding four DashboardActionView
 * entries and a close ImageView. inflate creates the tree and hands it to bind. bind resolves the
 * five children in order, stops at the first absent ID and throws with its resource name.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;
import com.calvenex.android.ui.customviews.DashboardActionView;

public final class AddMaintenanceDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The four action fields are typed as DashboardActionView, so the layout must declare that class
   * for these IDs. The result of findChildViewById is assigned without a check, and a view of
   * another type fails with ClassCastException.
   */
  @NonNull
  public final DashboardActionView actionExpense;

  @NonNull
  public final DashboardActionView actionRefueling;

  @NonNull
  public final DashboardActionView actionReminder;

  @NonNull
  public final DashboardActionView actionUpdateOdometer;

  @NonNull
  public final ImageView closeIcon;

  public AddMaintenanceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull DashboardActionView actionExpense, @NonNull DashboardActionView actionRefueling,
      @NonNull DashboardActionView actionReminder,
      @NonNull DashboardActionView actionUpdateOdometer, @NonNull ImageView closeIcon) {
    this.rootView = rootView;
    this.actionExpense = actionExpense;
    this.actionRefueling = actionRefueling;
    this.actionReminder = actionReminder;
    this.actionUpdateOdometer = actionUpdateOdometer;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMaintenanceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMaintenanceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given. The inflater never attaches, so
    // attaching happens only through addView below.
    View root = inflater.inflate(R.layout.add_maintenance_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMaintenanceDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for every failed lookup, and id names whichever find
    // ran last. For example, a missing closeIcon after four found actions leaves id equal to
    // R.id.closeIcon.
    missingId: {
      id = R.id.actionExpense;
      DashboardActionView actionExpense = ViewBindings.findChildViewById(rootView, id);
      if (actionExpense == null) {
        break missingId;
      }

      id = R.id.actionRefueling;
      DashboardActionView actionRefueling = ViewBindings.findChildViewById(rootView, id);
      if (actionRefueling == null) {
        break missingId;
      }

      id = R.id.actionReminder;
      DashboardActionView actionReminder = ViewBindings.findChildViewById(rootView, id);
      if (actionReminder == null) {
        break missingId;
      }

      id = R.id.actionUpdateOdometer;
      DashboardActionView actionUpdateOdometer = ViewBindings.findChildViewById(rootView, id);
      if (actionUpdateOdometer == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null, which keeps every @NonNull field
      // true for instances built here.
      return new AddMaintenanceDialogBinding((ConstraintLayout) rootView, actionExpense,
          actionRefueling, actionReminder, actionUpdateOdometer, closeIcon);
    }
    // getResourceName throws Resources.NotFoundException if the ID is unknown to the root's
    // Resources, and that exception replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
