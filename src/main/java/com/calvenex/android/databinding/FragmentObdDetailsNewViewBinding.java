/*
 * Binds the fragment_obd_details_new_view layout to typed final fields: two gauges, two
 * LinearLayouts and five TextViews. Both inflate overloads build the layout and pass its root to
 * bind. bind finds each child by ID in field order, then builds the instance. The root must be a
 * ConstraintLayout because bind casts it, so an instance exists only when all nine views were
 * found.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;
import com.calvenex.android.ui.treelobd.gauge.Gauge;
import com.calvenex.android.ui.treelobd.gauge.SpeedGuage;

public final class FragmentObdDetailsNewViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SpeedGuage gauge1;

  @NonNull
  public final Gauge gauge4;

  @NonNull
  public final LinearLayout layoutDetailsView;

  @NonNull
  public final LinearLayout layoutOBDDetails1;

  @NonNull
  public final TextView textViewCoolTemp;

  @NonNull
  public final TextView textViewEngineLoad;

  @NonNull
  public final TextView textViewFuelLevel;

  @NonNull
  public final TextView textViewThrotlePosition;

  @NonNull
  public final TextView textViewUpdatedOn;

  public FragmentObdDetailsNewViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpeedGuage gauge1, @NonNull Gauge gauge4, @NonNull LinearLayout layoutDetailsView,
      @NonNull LinearLayout layoutOBDDetails1, @NonNull TextView textViewCoolTemp,
      @NonNull TextView textViewEngineLoad, @NonNull TextView textViewFuelLevel,
      @NonNull TextView textViewThrotlePosition, @NonNull TextView textViewUpdatedOn) {
    this.rootView = rootView;
    this.gauge1 = gauge1;
    this.gauge4 = gauge4;
    this.layoutDetailsView = layoutDetailsView;
    this.layoutOBDDetails1 = layoutOBDDetails1;
    this.textViewCoolTemp = textViewCoolTemp;
    this.textViewEngineLoad = textViewEngineLoad;
    this.textViewFuelLevel = textViewFuelLevel;
    this.textViewThrotlePosition = textViewThrotlePosition;
    this.textViewUpdatedOn = textViewUpdatedOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObdDetailsNewViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes get no parent to build params from, and
    // the view is not attached; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObdDetailsNewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach fixed at false, so the inflater can build layout params
    // from it without adding the view. Attaching happens just below, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_obd_details_new_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentObdDetailsNewViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // Each step sets id before its search, so when a break jumps to the throw, id holds the ID
    // that failed. For example, if gauge1 is found but gauge4 is not, the message names gauge4 and
    // the later seven views are never searched.
    missingId: {
      id = R.id.gauge1;
      // The generic result is cast to the variable's type on assignment, so a view of another
      // class under this ID fails with ClassCastException, not the missing-view message.
      SpeedGuage gauge1 = ViewBindings.findChildViewById(rootView, id);
      if (gauge1 == null) {
        break missingId;
      }

      id = R.id.gauge4;
      Gauge gauge4 = ViewBindings.findChildViewById(rootView, id);
      if (gauge4 == null) {
        break missingId;
      }

      id = R.id.layoutDetailsView;
      LinearLayout layoutDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetailsView == null) {
        break missingId;
      }

      id = R.id.layoutOBDDetails1;
      LinearLayout layoutOBDDetails1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutOBDDetails1 == null) {
        break missingId;
      }

      id = R.id.textViewCoolTemp;
      TextView textViewCoolTemp = ViewBindings.findChildViewById(rootView, id);
      if (textViewCoolTemp == null) {
        break missingId;
      }

      id = R.id.textViewEngineLoad;
      TextView textViewEngineLoad = ViewBindings.findChildViewById(rootView, id);
      if (textViewEngineLoad == null) {
        break missingId;
      }

      id = R.id.textViewFuelLevel;
      TextView textViewFuelLevel = ViewBindings.findChildViewById(rootView, id);
      if (textViewFuelLevel == null) {
        break missingId;
      }

      id = R.id.textViewThrotlePosition;
      TextView textViewThrotlePosition = ViewBindings.findChildViewById(rootView, id);
      if (textViewThrotlePosition == null) {
        break missingId;
      }

      id = R.id.textViewUpdatedOn;
      TextView textViewUpdatedOn = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdatedOn == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found; a layout whose top view is not a
      // ConstraintLayout fails at this point.
      return new FragmentObdDetailsNewViewBinding((ConstraintLayout) rootView, gauge1, gauge4,
          layoutDetailsView, layoutOBDDetails1, textViewCoolTemp, textViewEngineLoad,
          textViewFuelLevel, textViewThrotlePosition, textViewUpdatedOn);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
