/*
 * Wraps the tire_layout view tree, rooted at a LinearLayout, in an object whose final fields point
 * to its two images, an inner content layout and six text views. inflate builds the tree from the
 * resource and always ends in bind. bind searches for the nine children in declaration order and
 * returns only when every one was found; otherwise it throws with the resource name of the first
 * absent one.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

/**
 * getRoot returns the same LinearLayout that bind received. Each other field refers to a
 * descendant found by ID beneath it.
 */
public final class TireLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final ImageView batteryIcon;

  /**
   * A LinearLayout found by its own ID beneath the root, not the root itself.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView textViewBatteryLow;

  @NonNull
  public final TextView textViewLastReportedOn;

  @NonNull
  public final TextView textViewRequiredPressure;

  @NonNull
  public final TextView textViewTyreCurrentPressure;

  @NonNull
  public final TextView textViewTyreCurrentPressureUnit;

  @NonNull
  public final TextView textViewTyreCurrentTemperature;

  /**
   * Assigns all ten views without checking them; bind is the path that proves each one exists.
   */
  public TireLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView backgroundView,
      @NonNull ImageView batteryIcon, @NonNull LinearLayout contentLayout,
      @NonNull TextView textViewBatteryLow, @NonNull TextView textViewLastReportedOn,
      @NonNull TextView textViewRequiredPressure, @NonNull TextView textViewTyreCurrentPressure,
      @NonNull TextView textViewTyreCurrentPressureUnit,
      @NonNull TextView textViewTyreCurrentTemperature) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.batteryIcon = batteryIcon;
    this.contentLayout = contentLayout;
    this.textViewBatteryLow = textViewBatteryLow;
    this.textViewLastReportedOn = textViewLastReportedOn;
    this.textViewRequiredPressure = textViewRequiredPressure;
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
  public static TireLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TireLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's LayoutParams. The single attach happens below, and
    // it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tire_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TireLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // id holds each ID before its search, so a break leaves it naming the absent view. With
      // backgroundView present and batteryIcon absent, id ends as R.id.batteryIcon and the
      // remaining seven are never searched.
      id = R.id.backgroundView;
      ImageView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.batteryIcon;
      ImageView batteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (batteryIcon == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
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

      id = R.id.textViewRequiredPressure;
      TextView textViewRequiredPressure = ViewBindings.findChildViewById(rootView, id);
      if (textViewRequiredPressure == null) {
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

      // The root cast runs only after all nine lookups succeed, so a tree that lacks a child
      // reports that child even if its root is the wrong type. Otherwise a root that is not a
      // LinearLayout throws ClassCastException here.
      return new TireLayoutBinding((LinearLayout) rootView, backgroundView, batteryIcon,
          contentLayout, textViewBatteryLow, textViewLastReportedOn, textViewRequiredPressure,
          textViewTyreCurrentPressure, textViewTyreCurrentPressureUnit,
          textViewTyreCurrentTemperature);
    }
    // getResourceName maps the integer ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
