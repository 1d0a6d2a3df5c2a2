/*
 * Binds the views of the content_tpms_trend layout to typed final fields, so callers reach each
 * child without their own lookups. Both inflate methods end in bind, and bind can also take a tree
 * inflated elsewhere; it finds every required child in a fixed order and fails on the first one
 * that is absent. Two children are included layouts whose bindings, ContentTpmsTrendButtonsBinding
 * and ContentTpmsTrendTpmsDataBinding, are built inside bind, so a missing view at either level
 * stops the whole binding.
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

import com.github.mikephil.charting.charts.LineChart;
import com.calvenex.android.R;

public final class ContentTpmsTrendBinding implements ViewBinding {
  /**
   * Top of the bound tree; bind casts the view it is given to LinearLayout, so a layout whose root
   * has another type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutPressurePosition;

  @NonNull
  public final LinearLayout layoutTemperaturePosition;

  @NonNull
  public final LineChart lineChartViewPressure;

  @NonNull
  public final LineChart lineChartViewTemprature;

  @NonNull
  public final TextView textViewLabelFL;

  @NonNull
  public final TextView textViewLabelFR;

  @NonNull
  public final TextView textViewLabelRL;

  @NonNull
  public final TextView textViewLabelRR;

  @NonNull
  public final TextView textViewLabelST;

  @NonNull
  public final TextView textViewLabelTempFL;

  @NonNull
  public final TextView textViewLabelTempFR;

  @NonNull
  public final TextView textViewLabelTempRL;

  @NonNull
  public final TextView textViewLabelTempRR;

  @NonNull
  public final TextView textViewLabelTempST;

  @NonNull
  public final TextView textViewPressure;

  @NonNull
  public final TextView textViewPressureUnit;

  @NonNull
  public final TextView textViewTemperatureUnit;

  @NonNull
  public final TextView textViewTemprature;

  /**
   * Binding for the included buttons layout, built by ContentTpmsTrendButtonsBinding.bind from the
   * child whose id is trendButtons.
   */
  @NonNull
  public final ContentTpmsTrendButtonsBinding trendButtons;

  @NonNull
  public final ContentTpmsTrendTpmsDataBinding trendData;

  public ContentTpmsTrendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPressurePosition,
      @NonNull LinearLayout layoutTemperaturePosition, @NonNull LineChart lineChartViewPressure,
      @NonNull LineChart lineChartViewTemprature, @NonNull TextView textViewLabelFL,
      @NonNull TextView textViewLabelFR, @NonNull TextView textViewLabelRL,
      @NonNull TextView textViewLabelRR, @NonNull TextView textViewLabelST,
      @NonNull TextView textViewLabelTempFL, @NonNull TextView textViewLabelTempFR,
      @NonNull TextView textViewLabelTempRL, @NonNull TextView textViewLabelTempRR,
      @NonNull TextView textViewLabelTempST, @NonNull TextView textViewPressure,
      @NonNull TextView textViewPressureUnit, @NonNull TextView textViewTemperatureUnit,
      @NonNull TextView textViewTemprature, @NonNull ContentTpmsTrendButtonsBinding trendButtons,
      @NonNull ContentTpmsTrendTpmsDataBinding trendData) {
    this.rootView = rootView;
    this.layoutPressurePosition = layoutPressurePosition;
    this.layoutTemperaturePosition = layoutTemperaturePosition;
    this.lineChartViewPressure = lineChartViewPressure;
    this.lineChartViewTemprature = lineChartViewTemprature;
    this.textViewLabelFL = textViewLabelFL;
    this.textViewLabelFR = textViewLabelFR;
    this.textViewLabelRL = textViewLabelRL;
    this.textViewLabelRR = textViewLabelRR;
    this.textViewLabelST = textViewLabelST;
    this.textViewLabelTempFL = textViewLabelTempFL;
    this.textViewLabelTempFR = textViewLabelTempFR;
    this.textViewLabelTempRL = textViewLabelTempRL;
    this.textViewLabelTempRR = textViewLabelTempRR;
    this.textViewLabelTempST = textViewLabelTempST;
    this.textViewPressure = textViewPressure;
    this.textViewPressureUnit = textViewPressureUnit;
    this.textViewTemperatureUnit = textViewTemperatureUnit;
    this.textViewTemprature = textViewTemprature;
    this.trendButtons = trendButtons;
    this.trendData = trendData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout parameters of the XML root are not resolved against any container;
   * use the three-argument form when the view will sit in a known ViewGroup.
   */
  @NonNull
  public static ContentTpmsTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTpmsTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that layout parameters match it, but attach is always false;
    // attaching is done by hand below, so bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.content_tpms_trend, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nothing is inflated here; the given root must be a LinearLayout that holds every required id.
   */
  @NonNull
  public static ContentTpmsTrendBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a lookup returns null, the break leaves id at
    // that value, so the error after the labeled block names exactly the missing view.
    int id;
    missingId: {
      id = R.id.layoutPressurePosition;
      LinearLayout layoutPressurePosition = ViewBindings.findChildViewById(rootView, id);
      if (layoutPressurePosition == null) {
        break missingId;
      }

      id = R.id.layoutTemperaturePosition;
      LinearLayout layoutTemperaturePosition = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemperaturePosition == null) {
        break missingId;
      }

      id = R.id.lineChartViewPressure;
      LineChart lineChartViewPressure = ViewBindings.findChildViewById(rootView, id);
      if (lineChartViewPressure == null) {
        break missingId;
      }

      id = R.id.lineChartViewTemprature;
      LineChart lineChartViewTemprature = ViewBindings.findChildViewById(rootView, id);
      if (lineChartViewTemprature == null) {
        break missingId;
      }

      id = R.id.textViewLabelFL;
      TextView textViewLabelFL = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabelFL == null) {
        break missingId;
      }

      id = R.id.textViewLabelFR;
      TextView textViewLabelFR = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabelFR == null) {
        break missingId;
      }

      // Example: if textViewLabelRL is absent, the lookups before it succeed and this one returns
      // null. id stays R.id.textViewLabelRL, no later view is searched, and the message ends with
      // that id's resource name, in the form package:id/textViewLabelRL.
      id = R.id.textViewLabelRL;
      TextView textViewLabelRL = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabelRL == null) {
        break missingId;
      }

      id = R.id.textViewLabelRR;
      TextView textViewLabelRR = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabelRR == null) {
        break missingId;
      }

      id = R.id.textViewLabelST;
      TextView textViewLabelST = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabelST == null) {
        break missingId;
      }

      id = R.id.textViewLabelTempFL;
      TextView textViewLabelTempFL = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabelTempFL == null) {
        break missingId;
      }

      id = R.id.textViewLabelTempFR;
      TextView textViewLabelTempFR = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabelTempFR == null) {
        break missingId;
      }

      id = R.id.textViewLabelTempRL;
      TextView textViewLabelTempRL = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabelTempRL == null) {
        break missingId;
      }

      id = R.id.textViewLabelTempRR;
      TextView textViewLabelTempRR = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabelTempRR == null) {
        break missingId;
      }

      id = R.id.textViewLabelTempST;
      TextView textViewLabelTempST = ViewBindings.findChildViewById(rootView, id);
      if (textViewLabelTempST == null) {
        break missingId;
      }

      id = R.id.textViewPressure;
      TextView textViewPressure = ViewBindings.findChildViewById(rootView, id);
      if (textViewPressure == null) {
        break missingId;
      }

      id = R.id.textViewPressureUnit;
      TextView textViewPressureUnit = ViewBindings.findChildViewById(rootView, id);
      if (textViewPressureUnit == null) {
        break missingId;
      }

      id = R.id.textViewTemperatureUnit;
      TextView textViewTemperatureUnit = ViewBindings.findChildViewById(rootView, id);
      if (textViewTemperatureUnit == null) {
        break missingId;
      }

      id = R.id.textViewTemprature;
      TextView textViewTemprature = ViewBindings.findChildViewById(rootView, id);
      if (textViewTemprature == null) {
        break missingId;
      }

      id = R.id.trendButtons;
      // Looked up as a plain View, because its concrete type is whatever root the included layout
      // has; the child binding then casts and checks it.
      View trendButtons = ViewBindings.findChildViewById(rootView, id);
      if (trendButtons == null) {
        break missingId;
      }
      // The child bind searches inside trendButtons and throws its own NullPointerException,
      // naming the inner id, if a button is missing, so this call can fail even after the outer
      // lookup succeeded.
      ContentTpmsTrendButtonsBinding binding_trendButtons = ContentTpmsTrendButtonsBinding.bind(trendButtons);

      id = R.id.trendData;
      View trendData = ViewBindings.findChildViewById(rootView, id);
      if (trendData == null) {
        break missingId;
      }
      // Runs after every other outer lookup, so a missing outer view is reported before any
      // missing view inside this include.
      ContentTpmsTrendTpmsDataBinding binding_trendData = ContentTpmsTrendTpmsDataBinding.bind(trendData);

      // Reached only when every lookup returned non-null; rootView is cast after the searches, so
      // a root of the wrong type surfaces as ClassCastException, not as a missing-id error.
      return new ContentTpmsTrendBinding((LinearLayout) rootView, layoutPressurePosition,
          layoutTemperaturePosition, lineChartViewPressure, lineChartViewTemprature,
          textViewLabelFL, textViewLabelFR, textViewLabelRL, textViewLabelRR, textViewLabelST,
          textViewLabelTempFL, textViewLabelTempFR, textViewLabelTempRL, textViewLabelTempRR,
          textViewLabelTempST, textViewPressure, textViewPressureUnit, textViewTemperatureUnit,
          textViewTemprature, binding_trendButtons, binding_trendData);
    }
    // Turns the numeric id into its full resource name to make the message readable;
    // getResourceName throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
