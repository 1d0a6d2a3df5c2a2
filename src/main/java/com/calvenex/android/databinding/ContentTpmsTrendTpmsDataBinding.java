/*
 * Binds the views of the content_tpms_trend_tpms_data layout, which are ImageViews, layout groups
 * and TextViews, to final fields of one object. inflate only builds the tree, and bind finds every
 * required child in a fixed order and throws on the first one missing. Unlike the other bindings,
 * one field, layoutTireView, names the root itself rather than a child. ContentTpmsTrendBinding
 * builds this binding from its trendData include, so a failure here also aborts that outer bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class ContentTpmsTrendTpmsDataBinding implements ViewBinding {
  /**
   * Root of the bound tree; layoutTireView refers to the same object, so the two fields are one
   * view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageEditTyre;

  @NonNull
  public final ImageView imageViewAlerts;

  @NonNull
  public final ImageView imageViewCloseDialog;

  @NonNull
  public final ImageView imageViewTyre;

  @NonNull
  public final RelativeLayout layoutAlertView;

  @NonNull
  public final ConstraintLayout layoutTemperatureDetails;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final RelativeLayout layoutTireCurrentPressureAlertImg;

  /**
   * An alias for rootView rather than a separate child; changes made through either field affect
   * the same view.
   */
  @NonNull
  public final LinearLayout layoutTireView;

  @NonNull
  public final TextView textViewAlertDetails;

  @NonNull
  public final TextView textViewAlertType;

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
   * bind always passes the root as both rootView and layoutTireView; calling the constructor
   * directly gives no such check.
   */
  public ContentTpmsTrendTpmsDataBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageEditTyre, @NonNull ImageView imageViewAlerts,
      @NonNull ImageView imageViewCloseDialog, @NonNull ImageView imageViewTyre,
      @NonNull RelativeLayout layoutAlertView,
      @NonNull ConstraintLayout layoutTemperatureDetails, @NonNull LinearLayout layoutTime,
      @NonNull RelativeLayout layoutTireCurrentPressureAlertImg,
      @NonNull LinearLayout layoutTireView, @NonNull TextView textViewAlertDetails,
      @NonNull TextView textViewAlertType, @NonNull TextView textViewBatteryLow,
      @NonNull TextView textViewLastReportedOn, @NonNull TextView textViewTirePosition,
      @NonNull TextView textViewTyreCurrentPressure,
      @NonNull TextView textViewTyreCurrentPressureUnit,
      @NonNull TextView textViewTyreCurrentTemperature) {
    this.rootView = rootView;
    this.imageEditTyre = imageEditTyre;
    this.imageViewAlerts = imageViewAlerts;
    this.imageViewCloseDialog = imageViewCloseDialog;
    this.imageViewTyre = imageViewTyre;
    this.layoutAlertView = layoutAlertView;
    this.layoutTemperatureDetails = layoutTemperatureDetails;
    this.layoutTime = layoutTime;
    this.layoutTireCurrentPressureAlertImg = layoutTireCurrentPressureAlertImg;
    this.layoutTireView = layoutTireView;
    this.textViewAlertDetails = textViewAlertDetails;
    this.textViewAlertType = textViewAlertType;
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
  public static ContentTpmsTrendTpmsDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTpmsTrendTpmsDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the returned view is the inflated root; a non-null parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.content_tpms_trend_tpms_data, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTpmsTrendTpmsDataBinding bind(@NonNull View rootView) {
    // Carries the id being looked up; a null result breaks out of the labeled block with id
    // unchanged, so the message after the block reports exactly that view.
    int id;
    missingId: {
      id = R.id.imageEditTyre;
      ImageView imageEditTyre = ViewBindings.findChildViewById(rootView, id);
      if (imageEditTyre == null) {
        break missingId;
      }

      id = R.id.imageViewAlerts;
      ImageView imageViewAlerts = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAlerts == null) {
        break missingId;
      }

      id = R.id.imageViewCloseDialog;
      ImageView imageViewCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseDialog == null) {
        break missingId;
      }

      id = R.id.imageViewTyre;
      ImageView imageViewTyre = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTyre == null) {
        break missingId;
      }

      id = R.id.layoutAlertView;
      RelativeLayout layoutAlertView = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlertView == null) {
        break missingId;
      }

      id = R.id.layoutTemperatureDetails;
      ConstraintLayout layoutTemperatureDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemperatureDetails == null) {
        break missingId;
      }

      // The resource id here is spelled differently from the field: R.id.layout_time fills
      // layoutTime, and the next lookup works the same way. Renaming the id in the layout means
      // changing this line, not the field.
      id = R.id.layout_time;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layout_tire_current_pressure_Alert_img;
      RelativeLayout layoutTireCurrentPressureAlertImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutTireCurrentPressureAlertImg == null) {
        break missingId;
      }

      // The root is not searched for as a child; it is cast straight to LinearLayout and used as
      // layoutTireView. This step cannot break out, but a root of another type throws
      // ClassCastException here, before the remaining text views are searched.
      LinearLayout layoutTireView = (LinearLayout) rootView;

      // Example: if layoutAlertView and textViewAlertDetails were both absent, the layoutAlertView
      // lookup fails first and only its name appears in the message; textViewAlertDetails is never
      // searched.
      id = R.id.textViewAlertDetails;
      TextView textViewAlertDetails = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlertDetails == null) {
        break missingId;
      }

      id = R.id.textViewAlertType;
      TextView textViewAlertType = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlertType == null) {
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

      // Reached only after all sixteen child lookups succeed; rootView is passed twice, as the
      // root and as layoutTireView.
      return new ContentTpmsTrendTpmsDataBinding((LinearLayout) rootView, imageEditTyre,
          imageViewAlerts, imageViewCloseDialog, imageViewTyre, layoutAlertView,
          layoutTemperatureDetails, layoutTime, layoutTireCurrentPressureAlertImg, layoutTireView,
          textViewAlertDetails, textViewAlertType, textViewBatteryLow, textViewLastReportedOn,
          textViewTirePosition, textViewTyreCurrentPressure, textViewTyreCurrentPressureUnit,
          textViewTyreCurrentTemperature);
    }
    // getResourceName gives the full name of the failing id, such as package:id/layout_time when
    // that lookup fails, so the message uses the layout's id spelling rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
