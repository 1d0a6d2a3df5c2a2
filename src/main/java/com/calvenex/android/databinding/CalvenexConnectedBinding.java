/*
 * Builds a holder for the calvenex_connected view tree. Both inflate overloads create the tree
 * from the layout resource and pass it to bind, while bind on its own can wrap a tree that already
 * exists. bind looks up the four floating action buttons by ID in a fixed order and throws at the
 * first one it cannot find, so a returned instance has every field set.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calvenex.android.R;

/**
 * Holds the views of calvenex_connected; the root is a FlexboxLayout and is exposed both as rootView
 * and as forecast.
 */
public final class CalvenexConnectedBinding implements ViewBinding {
  @NonNull
  public final FlexboxLayout rootView;

  @NonNull
  public final FloatingActionButton fabCurrentLocation;

  @NonNull
  public final FloatingActionButton fabHBDDetails;

  @NonNull
  public final FloatingActionButton fabOBDDetails;

  @NonNull
  public final FloatingActionButton fabTripDetails;

  @NonNull
  public final FlexboxLayout forecast;

  /**
   * Assigns the views without checking them; only bind verifies that they exist, so a caller using
   * this constructor directly must supply non-null views itself.
   */
  public CalvenexConnectedBinding(@NonNull FlexboxLayout rootView,
      @NonNull FloatingActionButton fabCurrentLocation,
      @NonNull FloatingActionButton fabHBDDetails, @NonNull FloatingActionButton fabOBDDetails,
      @NonNull FloatingActionButton fabTripDetails, @NonNull FlexboxLayout forecast) {
    this.rootView = rootView;
    this.fabCurrentLocation = fabCurrentLocation;
    this.fabHBDDetails = fabHBDDetails;
    this.fabOBDDetails = fabOBDDetails;
    this.fabTripDetails = fabTripDetails;
    this.forecast = forecast;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalvenexConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalvenexConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from the root's layout
    // attributes without adding the root; the addView below does the one attach, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.calvenex_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalvenexConnectedBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // id is set before every search so that after a break it still holds the ID whose lookup
      // returned null.
      id = R.id.fabCurrentLocation;
      FloatingActionButton fabCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabCurrentLocation == null) {
        break missingId;
      }

      id = R.id.fabHBDDetails;
      FloatingActionButton fabHBDDetails = ViewBindings.findChildViewById(rootView, id);
      if (fabHBDDetails == null) {
        break missingId;
      }

      id = R.id.fabOBDDetails;
      FloatingActionButton fabOBDDetails = ViewBindings.findChildViewById(rootView, id);
      if (fabOBDDetails == null) {
        break missingId;
      }

      id = R.id.fabTripDetails;
      FloatingActionButton fabTripDetails = ViewBindings.findChildViewById(rootView, id);
      if (fabTripDetails == null) {
        break missingId;
      }

      // No search is made for forecast, so this step can never break; the cast is its only check,
      // and it throws ClassCastException when the root is not a FlexboxLayout, after all four
      // buttons were found.
      FlexboxLayout forecast = (FlexboxLayout) rootView;

      return new CalvenexConnectedBinding((FlexboxLayout) rootView, fabCurrentLocation, fabHBDDetails,
          fabOBDDetails, fabTripDetails, forecast);
    }
    // Reached only by a break. The numeric ID is turned into its full resource name so the
    // exception message identifies the view, for example the fabHBDDetails entry when that button
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
