/*
 * Wraps the calvenex_trackpod_menu view tree in an object that holds direct references to its four
 * floating action buttons. Each inflate overload builds the tree from the layout resource and
 * finishes in bind. bind checks the buttons one at a time in declaration order and returns only
 * when all four are present; otherwise it throws with the resource name of the first absent
 * button.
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
 * Holds the views of calvenex_trackpod_menu; same shape as the connected binding, with forecast being
 * the root itself.
 */
public final class CalvenexTrackpodMenuBinding implements ViewBinding {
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
   * Stores the arguments as given, with no checks; bind is the path that proves each view exists.
   */
  public CalvenexTrackpodMenuBinding(@NonNull FlexboxLayout rootView,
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
  public static CalvenexTrackpodMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalvenexTrackpodMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching is done once below, so a true
    // attachToParent with a null parent fails inside addView.
    View root = inflater.inflate(R.layout.calvenex_trackpod_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalvenexTrackpodMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // Recording the ID before searching lets the code after the block name the view that failed.
      // For instance, if fabCurrentLocation is found but fabHBDDetails is not, id ends as
      // R.id.fabHBDDetails.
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

      // The root doubles as forecast. The cast throws ClassCastException if the root is not a
      // FlexboxLayout, but only after all four buttons were found.
      FlexboxLayout forecast = (FlexboxLayout) rootView;

      return new CalvenexTrackpodMenuBinding((FlexboxLayout) rootView, fabCurrentLocation,
          fabHBDDetails, fabOBDDetails, fabTripDetails, forecast);
    }
    // Only a break reaches here; getResourceName turns the integer ID into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
