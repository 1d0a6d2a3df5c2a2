/*
 * Binds the tire_layout_android_auto layout: a LinearLayout root that holds a content layout and
 * four text views. Both inflate methods lead to bind, which fetches each child under the root in a
 * fixed order and throws, naming the first one that is absent. Unlike the activity bindings, no
 * field here is the root under a second name; the root is only cast, in the final constructor
 * call.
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

public final class TireLayoutAndroidAutoBinding implements ViewBinding {
  /**
   * Must be a LinearLayout; bind casts the root only after all its children are found.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView textViewBatteryLow;

  @NonNull
  public final TextView textViewTyreCurrentPressure;

  @NonNull
  public final TextView textViewTyreCurrentPressureUnit;

  @NonNull
  public final TextView textViewTyreCurrentTemperature;

  public TireLayoutAndroidAutoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView textViewBatteryLow,
      @NonNull TextView textViewTyreCurrentPressure,
      @NonNull TextView textViewTyreCurrentPressureUnit,
      @NonNull TextView textViewTyreCurrentTemperature) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.textViewBatteryLow = textViewBatteryLow;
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
  public static TireLayoutAndroidAutoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TireLayoutAndroidAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned View is this layout's root, which bind needs;
    // attaching, if requested, happens just below.
    View root = inflater.inflate(R.layout.tire_layout_android_auto, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TireLayoutAndroidAutoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any missing child breaks out of this block; the code after it runs only on failure.
    missingId: {
      id = R.id.contentLayout;
      // contentLayout is looked up first, so if it and a text view are both missing, the message
      // names contentLayout and the remaining lookups are skipped.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.textViewBatteryLow;
      TextView textViewBatteryLow = ViewBindings.findChildViewById(rootView, id);
      if (textViewBatteryLow == null) {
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

      // The cast is the last step, so a root that is not a LinearLayout throws ClassCastException
      // only when every child was found.
      return new TireLayoutAndroidAutoBinding((LinearLayout) rootView, contentLayout,
          textViewBatteryLow, textViewTyreCurrentPressure, textViewTyreCurrentPressureUnit,
          textViewTyreCurrentTemperature);
    }
    // id holds the failed lookup, and getResourceName gives its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned, so a caller never gets a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
