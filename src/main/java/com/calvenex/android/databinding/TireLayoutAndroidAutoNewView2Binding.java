/*
 * Gives typed access to tire_layout_android_auto_new_view_2: a LinearLayout root and six
 * TextViews, covering battery-low text, last-report time, tyre position, pressure value, pressure
 * unit and temperature. The inflate overloads turn the layout into views and hand the root to
 * bind. bind looks up the six children in field order and constructs the binding only when all are
 * present. Otherwise it throws with the name of the first ID it could not find. Every field is
 * final and non-null once construction succeeds.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

/**
 * Binding for tire_layout_android_auto_new_view_2, the reading shown by TireReadingViewAuto.
 */
public final class TireLayoutAndroidAutoNewView2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textViewBatteryLow;

  @NonNull
  public final TextView textViewLastReportedOn;

  @NonNull
  public final TextView textViewTirePosition;

  @NonNull
  public final TextView textViewTyreCurrentPressure;

  @NonNull
  public final TextView textViewTyreCurrentPressureUnit;

  @NonNull
  public final TextView textViewTyreCurrentTemperature;

  public TireLayoutAndroidAutoNewView2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewBatteryLow, @NonNull TextView textViewLastReportedOn,
      @NonNull TextView textViewTirePosition, @NonNull TextView textViewTyreCurrentPressure,
      @NonNull TextView textViewTyreCurrentPressureUnit,
      @NonNull TextView textViewTyreCurrentTemperature) {
    this.rootView = rootView;
    this.textViewBatteryLow = textViewBatteryLow;
    this.textViewLastReportedOn = textViewLastReportedOn;
    this.textViewTirePosition = textViewTirePosition;
    this.textViewTyreCurrentPressure = textViewTyreCurrentPressure;
    this.textViewTyreCurrentPressureUnit = textViewTyreCurrentPressureUnit;
    this.textViewTyreCurrentTemperature = textViewTyreCurrentTemperature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TireLayoutAndroidAutoNewView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TireLayoutAndroidAutoNewView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when attachToParent is true. This way the returned view is
    // the layout root, which bind needs, and addView runs only after inflation.
    View root = inflater.inflate(R.layout.tire_layout_android_auto_new_view_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TireLayoutAndroidAutoNewView2Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // The lookups run in the order the fields are declared. If textViewBatteryLow and
      // textViewTirePosition are both missing, only textViewBatteryLow is reported, since the
      // first break wins.
      id = R.id.textViewBatteryLow;
      TextView textViewBatteryLow = ViewBindings.findChildViewById(rootView, id);
      if (textViewBatteryLow == null) {
        break missingId;
      }

      id = R.id.textViewLastReportedOn;
      TextView textViewLastReportedOn = ViewBindings.findChildViewById(rootView, id);
      if (textViewLastReportedOn == null) {
        break missingId;
      }

      id = R.id.textViewTirePosition;
      TextView textViewTirePosition = ViewBindings.findChildViewById(rootView, id);
      if (textViewTirePosition == null) {
        break missingId;
      }

      // The pressure value and its unit are two separate TextViews with separate IDs. The layout
      // must contain both for binding to succeed.
      id = R.id.textViewTyreCurrentPressure;
      TextView textViewTyreCurrentPressure = ViewBindings.findChildViewById(rootView, id);
      if (textViewTyreCurrentPressure == null) {
        break missingId;
      }

      id = R.id.textViewTyreCurrentPressureUnit;
      TextView textViewTyreCurrentPressureUnit = ViewBindings.findChildViewById(rootView, id);
      if (textViewTyreCurrentPressureUnit == null) {
        break missingId;
      }

      id = R.id.textViewTyreCurrentTemperature;
      TextView textViewTyreCurrentTemperature = ViewBindings.findChildViewById(rootView, id);
      if (textViewTyreCurrentTemperature == null) {
        break missingId;
      }

      // All six lookups succeeded by this point. The root cast to LinearLayout is the last check,
      // and it throws ClassCastException for a root of another type.
      return new TireLayoutAndroidAutoNewView2Binding((LinearLayout) rootView, textViewBatteryLow,
          textViewLastReportedOn, textViewTirePosition, textViewTyreCurrentPressure,
          textViewTyreCurrentPressureUnit, textViewTyreCurrentTemperature);
    }
    // getResourceName turns the failing integer ID into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
