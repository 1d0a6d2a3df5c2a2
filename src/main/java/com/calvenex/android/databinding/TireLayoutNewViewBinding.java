/*
 * Holds the tire_layout_new_view view tree: a LinearLayout root plus three images, two
 * RelativeLayouts, an inner LinearLayout and six text views. Both inflate overloads create the
 * tree from the resource and give it to bind. bind looks up the twelve children in declaration
 * order, stops at the first one it cannot find, and throws with that ID's resource name. A
 * returned instance therefore has every field filled.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

/**
 * getRoot returns the LinearLayout that bind was given. The other fields are descendants located
 * by ID under it.
 */
public final class TireLayoutNewViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imagePressureAlert;

  @NonNull
  public final ImageView imageViewAlert;

  @NonNull
  public final ImageView imageViewTirePositionAlert;

  @NonNull
  public final RelativeLayout layoutTempratureImage;

  @NonNull
  public final RelativeLayout layoutTireCurrentPressureAlertImg;

  /**
   * A child LinearLayout found by its own ID, distinct from rootView.
   */
  @NonNull
  public final LinearLayout layoutTpmsTireView;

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

  /**
   * Stores the thirteen views unchecked; only bind confirms that each exists.
   */
  public TireLayoutNewViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imagePressureAlert, @NonNull ImageView imageViewAlert,
      @NonNull ImageView imageViewTirePositionAlert, @NonNull RelativeLayout layoutTempratureImage,
      @NonNull RelativeLayout layoutTireCurrentPressureAlertImg,
      @NonNull LinearLayout layoutTpmsTireView, @NonNull TextView textViewBatteryLow,
      @NonNull TextView textViewLastReportedOn, @NonNull TextView textViewTirePosition,
      @NonNull TextView textViewTyreCurrentPressure,
      @NonNull TextView textViewTyreCurrentPressureUnit,
      @NonNull TextView textViewTyreCurrentTemperature) {
    this.rootView = rootView;
    this.imagePressureAlert = imagePressureAlert;
    this.imageViewAlert = imageViewAlert;
    this.imageViewTirePositionAlert = imageViewTirePositionAlert;
    this.layoutTempratureImage = layoutTempratureImage;
    this.layoutTireCurrentPressureAlertImg = layoutTireCurrentPressureAlertImg;
    this.layoutTpmsTireView = layoutTpmsTireView;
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
  public static TireLayoutNewViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and attachToParent false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TireLayoutNewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes the root's LayoutParams. Attaching is left to the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tire_layout_new_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TireLayoutNewViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // The first absent ID in this order decides the message. If both textViewBatteryLow and
      // textViewTirePosition are missing, textViewBatteryLow is reported because it is searched
      // earlier.
      id = R.id.imagePressureAlert;
      ImageView imagePressureAlert = ViewBindings.findChildViewById(rootView, id);
      if (imagePressureAlert == null) {
        break missingId;
      }

      id = R.id.imageViewAlert;
      ImageView imageViewAlert = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAlert == null) {
        break missingId;
      }

      id = R.id.imageViewTirePositionAlert;
      ImageView imageViewTirePositionAlert = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTirePositionAlert == null) {
        break missingId;
      }

      // This ID and the next are snake-case while their fields are camelCase; lookups use the R.id
      // names exactly as written.
      id = R.id.layout_temprature_image;
      RelativeLayout layoutTempratureImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutTempratureImage == null) {
        break missingId;
      }

      id = R.id.layout_tire_current_pressure_Alert_img;
      RelativeLayout layoutTireCurrentPressureAlertImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutTireCurrentPressureAlertImg == null) {
        break missingId;
      }

      id = R.id.layoutTpmsTireView;
      LinearLayout layoutTpmsTireView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTpmsTireView == null) {
        break missingId;
      }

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

      // The LinearLayout cast runs only after all twelve lookups pass. A root of another type then
      // throws ClassCastException instead of the missing-view exception.
      return new TireLayoutNewViewBinding((LinearLayout) rootView, imagePressureAlert,
          imageViewAlert, imageViewTirePositionAlert, layoutTempratureImage,
          layoutTireCurrentPressureAlertImg, layoutTpmsTireView, textViewBatteryLow,
          textViewLastReportedOn, textViewTirePosition, textViewTyreCurrentPressure,
          textViewTyreCurrentPressureUnit, textViewTyreCurrentTemperature);
    }
    // Reached only through a break; the numeric ID becomes a resource name so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
