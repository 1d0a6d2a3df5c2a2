/*
 * Wraps the vehicle menu layout, a LinearLayout root with five Button fields and one inner
 * LinearLayout, behind typed final fields. The inflate overloads load
 * R.layout.fragment_view_vehicle_menu and pass the root to bind. FragmentVehiclesViewBinding also
 * calls bind on its included menu view. bind looks up six children in a fixed order, takes the
 * root itself as the last layout field, and throws with the name of the first absent id.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class FragmentViewVehicleMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button fabCurrentLocation;

  @NonNull
  public final Button fabHBDDetail;

  @NonNull
  public final Button fabOBDDetail;

  @NonNull
  public final Button fabTpmsView;

  @NonNull
  public final Button fabTripDetails;

  @NonNull
  public final LinearLayout layoutButtons;

  /**
   * Always the same object as rootView; bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout layoutDeviceButtons;

  public FragmentViewVehicleMenuBinding(@NonNull LinearLayout rootView,
      @NonNull Button fabCurrentLocation, @NonNull Button fabHBDDetail,
      @NonNull Button fabOBDDetail, @NonNull Button fabTpmsView, @NonNull Button fabTripDetails,
      @NonNull LinearLayout layoutButtons, @NonNull LinearLayout layoutDeviceButtons) {
    this.rootView = rootView;
    this.fabCurrentLocation = fabCurrentLocation;
    this.fabHBDDetail = fabHBDDetail;
    this.fabOBDDetail = fabOBDDetail;
    this.fabTpmsView = fabTpmsView;
    this.fabTripDetails = fabTripDetails;
    this.layoutButtons = layoutButtons;
    this.layoutDeviceButtons = layoutDeviceButtons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewVehicleMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewVehicleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachment is done below so the returned tree is
    // the same whether or not it is attached.
    View root = inflater.inflate(R.layout.fragment_view_vehicle_menu, parent, false);
    // A true flag requires a non-null parent, since parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewVehicleMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so if both fabCurrentLocation and layoutButtons are absent, the
      // error names fabCurrentLocation.
      id = R.id.fabCurrentLocation;
      Button fabCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabCurrentLocation == null) {
        break missingId;
      }

      id = R.id.fabHBDDetail;
      Button fabHBDDetail = ViewBindings.findChildViewById(rootView, id);
      if (fabHBDDetail == null) {
        break missingId;
      }

      id = R.id.fabOBDDetail;
      Button fabOBDDetail = ViewBindings.findChildViewById(rootView, id);
      if (fabOBDDetail == null) {
        break missingId;
      }

      id = R.id.fabTpmsView;
      Button fabTpmsView = ViewBindings.findChildViewById(rootView, id);
      if (fabTpmsView == null) {
        break missingId;
      }

      id = R.id.fabTripDetails;
      Button fabTripDetails = ViewBindings.findChildViewById(rootView, id);
      if (fabTripDetails == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      // The root is used without a lookup, so this field can never be reported missing; the cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout layoutDeviceButtons = (LinearLayout) rootView;

      return new FragmentViewVehicleMenuBinding((LinearLayout) rootView, fabCurrentLocation,
          fabHBDDetail, fabOBDDetail, fabTpmsView, fabTripDetails, layoutButtons,
          layoutDeviceButtons);
    }
    // The id still holds the failed lookup, and getResourceName turns it into package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
