/*
 * Binds activity_history: it finds the add button, the progress bar and two include roots under
 * the CoordinatorLayout root, wraps each include in its nested binding, and keeps all four as
 * final fields. Callers inflate through either inflate overload or pass an existing tree to bind.
 * Both paths end in the same ordered lookup, which fails on the first required view it cannot
 * find.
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
 * Binding for activity_history; historyView is the activity_history_view include.
 */
public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final ActivityHistoryViewBinding historyView;

  @NonNull
  public final ContentToolbarBinding include2;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Does not validate its arguments; bind supplies only references it has already checked against
   * null.
   */
  public ActivityHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabAdd, @NonNull ActivityHistoryViewBinding historyView,
      @NonNull ContentToolbarBinding include2, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.fabAdd = fabAdd;
    this.historyView = historyView;
    this.include2 = include2;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that inflate returns it rather than parent; when
    // attachToParent is true, addView attaches it afterward.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Lookups run fabAdd, historyView, include2, progressBar, and id always holds the one being
      // searched, so a break reports it; for example, with both include2 and progressBar absent,
      // only include2 is named.
      id = R.id.fabAdd;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.historyView;
      View historyView = ViewBindings.findChildViewById(rootView, id);
      if (historyView == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found, before the later lookups run.
      ActivityHistoryViewBinding binding_historyView = ActivityHistoryViewBinding.bind(historyView);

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

      // The cast requires the layout root to be a CoordinatorLayout.
      return new ActivityHistoryBinding((CoordinatorLayout) rootView, fabAdd, binding_historyView,
          binding_include2, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
