/*
 * Gives typed access to fragment_vehicle_current_location: a FrameLayout root holding a
 * MapViewLite and a TextView for the update time. inflate builds the views and passes the layout
 * root to bind. bind checks both children by ID in order, map first, and throws with the resource
 * name of the first one missing. The binding only keeps references and makes no calls on the map
 * itself.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.here.sdk.mapviewlite.MapViewLite;
import com.calvenex.android.R;

/**
 * Binding for fragment_vehicle_current_location. VehicleCurrentLocationFragment also finds the
 * map by ID.
 */
public final class FragmentVehicleCurrentLocationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MapViewLite mapView;

  @NonNull
  public final TextView textViewUpdatedOn;

  public FragmentVehicleCurrentLocationBinding(@NonNull FrameLayout rootView,
      @NonNull MapViewLite mapView, @NonNull TextView textViewUpdatedOn) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.textViewUpdatedOn = textViewUpdatedOn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehicleCurrentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleCurrentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent lend layout params without
    // attaching. Attachment follows separately, so bind always sees the inflated root.
    View root = inflater.inflate(R.layout.fragment_vehicle_current_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleCurrentLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // The field mapView is filled from the ID map_view. A view with that ID but of another type
      // fails with ClassCastException rather than with the missing-view message.
      id = R.id.map_view;
      MapViewLite mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.textViewUpdatedOn;
      TextView textViewUpdatedOn = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdatedOn == null) {
        break missingId;
      }

      // textViewUpdatedOn is looked up only after the map was found. When both are absent, the
      // message names map_view.
      return new FragmentVehicleCurrentLocationBinding((FrameLayout) rootView, mapView,
          textViewUpdatedOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
