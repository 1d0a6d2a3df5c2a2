/*
 * Wraps the vehicles screen layout so callers reach its views through typed final fields instead
 * of repeated id lookups. Either inflate overload loads R.layout.fragment_vehicles_view and hands
 * the root to bind. bind looks up each required child by id in a fixed order, binds the included
 * menu through FragmentViewVehicleMenuBinding.bind, and builds the instance. bind can also be
 * called directly on a tree inflated elsewhere, and each successful call returns a new binding
 * over that tree.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calvenex.android.R;

public final class FragmentVehiclesViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final FloatingActionButton fabAddLand;

  @NonNull
  public final FrameLayout fragmentContainerViewVehcile;

  /**
   * Holds the binding of the included menu rather than its root view, so the menu's buttons are
   * reached as includeMenu1.fabTripDetails and so on.
   */
  @NonNull
  public final FragmentViewVehicleMenuBinding includeMenu1;

  @NonNull
  public final LinearLayout layoutRecyclerView;

  @NonNull
  public final ProgressBar progressBarCyclic;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollLayout;

  public FragmentVehiclesViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabAdd, @NonNull FloatingActionButton fabAddLand,
      @NonNull FrameLayout fragmentContainerViewVehcile,
      @NonNull FragmentViewVehicleMenuBinding includeMenu1,
      @NonNull LinearLayout layoutRecyclerView, @NonNull ProgressBar progressBarCyclic,
      @NonNull RecyclerView recyclerView, @NonNull ScrollView scrollLayout) {
    this.rootView = rootView;
    this.fabAdd = fabAdd;
    this.fabAddLand = fabAddLand;
    this.fragmentContainerViewVehcile = fragmentContainerViewVehcile;
    this.includeMenu1 = includeMenu1;
    this.layoutRecyclerView = layoutRecyclerView;
    this.progressBarCyclic = progressBarCyclic;
    this.recyclerView = recyclerView;
    this.scrollLayout = scrollLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehiclesViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehiclesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent without
    // attaching; attaching happens separately below, so bind sees the same tree either way.
    View root = inflater.inflate(R.layout.fragment_vehicles_view, parent, false);
    // A true flag requires a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehiclesViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent the error names the first one;
      // with both fabAdd and recyclerView missing, the message names fabAdd.
      id = R.id.fabAdd;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.fabAddLand;
      FloatingActionButton fabAddLand = ViewBindings.findChildViewById(rootView, id);
      if (fabAddLand == null) {
        break missingId;
      }

      id = R.id.fragment_container_view_vehcile;
      FrameLayout fragmentContainerViewVehcile = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerViewVehcile == null) {
        break missingId;
      }

      id = R.id.includeMenu1;
      View includeMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (includeMenu1 == null) {
        break missingId;
      }
      // A missing id inside the included menu makes this call throw its own exception, naming the
      // menu's id, before the remaining lookups here run.
      FragmentViewVehicleMenuBinding binding_includeMenu1 = FragmentViewVehicleMenuBinding.bind(includeMenu1);

      id = R.id.layoutRecyclerView;
      LinearLayout layoutRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar_cyclic;
      ProgressBar progressBarCyclic = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCyclic == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollLayout;
      ScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails with
      // ClassCastException even when every child was found.
      return new FragmentVehiclesViewBinding((ConstraintLayout) rootView, fabAdd, fabAddLand,
          fragmentContainerViewVehcile, binding_includeMenu1, layoutRecyclerView, progressBarCyclic,
          recyclerView, scrollLayout);
    }
    // getResourceName yields the package:type/entry form, so a missing scrollLayout is reported as
    // package:id/scrollLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
