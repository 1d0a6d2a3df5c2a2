/*
 * Binds the activity_hud_interval layout, exposing an included toolbar, a progress bar and a list
 * under a ConstraintLayout root. Inflation goes through bind, which looks up the include first,
 * wraps it in a ContentToolbarBinding, then finds the progress bar and list. The first required ID
 * it cannot find is reported in a NullPointerException.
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

public final class ActivityHudIntervalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the binding for the included toolbar layout rather than the raw included view.
   */
  @NonNull
  public final ContentToolbarBinding include2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityHudIntervalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentToolbarBinding include2, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.include2 = include2;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHudIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHudIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the root; the flag below decides that, and
    // it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_hud_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHudIntervalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID first, so a break from this labelled block carries the missing
    // view's ID out to the error message.
    missingId: {
      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, R.id.include2);
      if (include2 == null) {
        break missingId;
      }
      // Only a found include view is passed to ContentToolbarBinding.bind; any exception from that
      // call propagates out of this method.
      ContentToolbarBinding binding_include2 = ContentToolbarBinding.bind(include2);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityHudIntervalBinding((ConstraintLayout) rootView, binding_include2,
          progressBar, recyclerView);
    }
    // Only reached after a failed lookup, so id names the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
