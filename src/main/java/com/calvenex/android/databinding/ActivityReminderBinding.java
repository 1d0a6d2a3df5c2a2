/*
 * Binds activity_reminder: a CoordinatorLayout holding an add button, a progress bar, the toolbar
 * include and a second include wrapped in ActivityHistoryViewBinding. bind finds each by ID in the
 * order fabAdd, include2, progressBar, reminderDetails. It builds the two nested bindings as their
 * roots are found and throws naming the first absent ID. Both inflate overloads inflate the layout
 * and end in bind.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calvenex.android.R;

/**
 * Binding for activity_reminder; reminderDetails is the activity_history_view include.
 */
public final class ActivityReminderBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final ContentToolbarBinding include2;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Uses the same binding class as ActivityHistoryBinding.historyView, so both screens' includes
   * expose the same typed fields.
   */
  @NonNull
  public final ActivityHistoryViewBinding reminderDetails;

  /**
   * Stores references unchecked; bind is the path that guarantees they are non-null.
   */
  public ActivityReminderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabAdd, @NonNull ContentToolbarBinding include2,
      @NonNull ProgressBar progressBar, @NonNull ActivityHistoryViewBinding reminderDetails) {
    this.rootView = rootView;
    this.fabAdd = fabAdd;
    this.include2 = include2;
    this.progressBar = progressBar;
    this.reminderDetails = reminderDetails;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the new root instead of parent, which is what bind
    // must receive.
    View root = inflater.inflate(R.layout.activity_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReminderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup lets the break below report the missing view; if fabAdd is
      // absent, none of the other three are searched.
      id = R.id.fabAdd;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      ContentToolbarBinding binding_include2 = ContentToolbarBinding.bind(include2);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reminderDetails;
      View reminderDetails = ViewBindings.findChildViewById(rootView, id);
      if (reminderDetails == null) {
        break missingId;
      }
      // The nested binding is built only after reminderDetails was found, so it never receives
      // null.
      ActivityHistoryViewBinding binding_reminderDetails = ActivityHistoryViewBinding.bind(reminderDetails);

      return new ActivityReminderBinding((CoordinatorLayout) rootView, fabAdd, binding_include2,
          progressBar, binding_reminderDetails);
    }
    // Converts the ID captured in id to its full resource name; only one missing view is ever
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
