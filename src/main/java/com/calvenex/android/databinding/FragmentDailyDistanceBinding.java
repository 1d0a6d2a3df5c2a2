/*
 * Gives typed access to the fragment_daily_distance layout: a progress bar and a RecyclerView
 * under a FrameLayout root. inflate creates the views and passes the root to bind. bind finds the
 * progress bar, then the list, and returns a binding only when both exist. Otherwise it throws a
 * NullPointerException carrying the resource name of the first view not found.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

/**
 * Binding for fragment_daily_distance.
 */
public final class FragmentDailyDistanceBinding implements ViewBinding {
  /**
   * Unlike most sibling bindings, the root here is a FrameLayout; bind casts the view it is given
   * to that type.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The list view found by ID; its adapter and layout manager are not set by this class.
   */
  @NonNull
  public final RecyclerView recyclerViewDailyDistance;

  public FragmentDailyDistanceBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewDailyDistance) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerViewDailyDistance = recyclerViewDailyDistance;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params even though the inflater does not attach.
    // attachToParent true then adds the root, which fails on a null parent.
    View root = inflater.inflate(R.layout.fragment_daily_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyDistanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Each of the two lookups first records its ID in id, so the exception after the block names
    // exactly the view that was null.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewDailyDistance;
      RecyclerView recyclerViewDailyDistance = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDailyDistance == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the view given to bind is not a FrameLayout.
      return new FragmentDailyDistanceBinding((FrameLayout) rootView, progressBar,
          recyclerViewDailyDistance);
    }
    // The numeric ID is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
