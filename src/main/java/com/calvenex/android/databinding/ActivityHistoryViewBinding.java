/*
 * Wraps the activity_history_view layout so callers can reach its three lists and two labels as
 * typed final fields instead of looking them up by ID. Both inflate overloads end in bind, which
 * finds each required child under the root and builds the binding, or throws naming the first ID
 * it could not find. The constructor only stores references, so bind is the path that ensures
 * every field is non-null.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class ActivityHistoryViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewFilterOptions;

  @NonNull
  public final RecyclerView recyclerViewVehicles;

  @NonNull
  public final TextView textViewCategory;

  @NonNull
  public final TextView textViewVehicles;

  /**
   * Stores the references as given and checks none of them; a caller building a binding by hand
   * must supply non-null views.
   */
  public ActivityHistoryViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewFilterOptions,
      @NonNull RecyclerView recyclerViewVehicles, @NonNull TextView textViewCategory,
      @NonNull TextView textViewVehicles) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.recyclerViewFilterOptions = recyclerViewFilterOptions;
    this.recyclerViewVehicles = recyclerViewVehicles;
    this.textViewCategory = textViewCategory;
    this.textViewVehicles = textViewVehicles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so that attaching happens below under this
    // method's own flag; with attachToParent true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_history_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this labelled block leaves id on the
    // view that was missing; the code after the block runs only in that case.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewFilterOptions;
      RecyclerView recyclerViewFilterOptions = ViewBindings.findChildViewById(rootView, R.id.recyclerViewFilterOptions);
      if (recyclerViewFilterOptions == null) {
        break missingId;
      }

      id = R.id.recyclerViewVehicles;
      RecyclerView recyclerViewVehicles = ViewBindings.findChildViewById(rootView, R.id.recyclerViewVehicles);
      if (recyclerViewVehicles == null) {
        break missingId;
      }

      id = R.id.textViewCategory;
      TextView textViewCategory = ViewBindings.findChildViewById(rootView, R.id.textViewCategory);
      if (textViewCategory == null) {
        break missingId;
      }

      id = R.id.textViewVehicles;
      TextView textViewVehicles = ViewBindings.findChildViewById(rootView, R.id.textViewVehicles);
      if (textViewVehicles == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityHistoryViewBinding((ConstraintLayout) rootView, recyclerView,
          recyclerViewFilterOptions, recyclerViewVehicles, textViewCategory, textViewVehicles);
    }
    // Turns the numeric ID into its resource name, so the message reads as a name such as
    // package:id/textViewVehicles rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
