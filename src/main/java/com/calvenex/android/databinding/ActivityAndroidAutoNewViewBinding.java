/*
 * Holds typed references to the children of the activity_android_auto_new_view layout, with the
 * same inflate-then-bind flow as the binding for the _1 layout. Both inflate methods end in bind,
 * which fetches each required child under the root in a fixed order and throws on the first one
 * that is missing. Compared with that binding, it adds fabEngineStatus and has no tire3A pair and
 * no pressure, temperature or Stepeny views.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;
import com.calvenex.android.ui.animation.RippleBackground;
import com.calvenex.android.ui.customviews.TireReadingViewAuto;

public final class ActivityAndroidAutoNewViewBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout, because bind casts the root to that type without a check.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView fabEngineStatus;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageViewTire1A;

  @NonNull
  public final ImageView imageViewTire1B;

  @NonNull
  public final ImageView imageViewTire2A;

  @NonNull
  public final ImageView imageViewTire2B;

  @NonNull
  public final ImageView imageViewVehicle;

  /**
   * Filled with the root itself, so it is the same object as rootView rather than a looked-up
   * child.
   */
  @NonNull
  public final ConstraintLayout parentConstraintLayout;

  @NonNull
  public final RippleBackground rippleScan;

  @NonNull
  public final TextView textViewUpdatedOn;

  @NonNull
  public final TireReadingViewAuto tire1A;

  @NonNull
  public final TireReadingViewAuto tire1B;

  @NonNull
  public final TireReadingViewAuto tire2A;

  @NonNull
  public final TireReadingViewAuto tire2B;

  /**
   * Takes the views as given; only bind checks that each one exists in the layout.
   */
  public ActivityAndroidAutoNewViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fabEngineStatus, @NonNull Guideline guideline2,
      @NonNull ImageView imageViewTire1A, @NonNull ImageView imageViewTire1B,
      @NonNull ImageView imageViewTire2A, @NonNull ImageView imageViewTire2B,
      @NonNull ImageView imageViewVehicle, @NonNull ConstraintLayout parentConstraintLayout,
      @NonNull RippleBackground rippleScan, @NonNull TextView textViewUpdatedOn,
      @NonNull TireReadingViewAuto tire1A, @NonNull TireReadingViewAuto tire1B,
      @NonNull TireReadingViewAuto tire2A, @NonNull TireReadingViewAuto tire2B) {
    this.rootView = rootView;
    this.fabEngineStatus = fabEngineStatus;
    this.guideline2 = guideline2;
    this.imageViewTire1A = imageViewTire1A;
    this.imageViewTire1B = imageViewTire1B;
    this.imageViewTire2A = imageViewTire2A;
    this.imageViewTire2B = imageViewTire2B;
    this.imageViewVehicle = imageViewVehicle;
    this.parentConstraintLayout = parentConstraintLayout;
    this.rippleScan = rippleScan;
    this.textViewUpdatedOn = textViewUpdatedOn;
    this.tire1A = tire1A;
    this.tire1B = tire1B;
    this.tire2A = tire2A;
    this.tire2B = tire2B;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAndroidAutoNewViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAndroidAutoNewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent, if any, only shapes layout parameters, and
    // attaching is done below so that the layout's own root is what gets bound.
    View root = inflater.inflate(R.layout.activity_android_auto_new_view, parent, false);
    // attachToParent set to true with a null parent fails at addView, so callers must pass a
    // parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAndroidAutoNewViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the error path; success returns from inside it.
    missingId: {
      id = R.id.fabEngineStatus;
      // fabEngineStatus is checked first, so when it is missing it is the view reported, whatever
      // else is also absent.
      ImageView fabEngineStatus = ViewBindings.findChildViewById(rootView, id);
      if (fabEngineStatus == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageViewTire1A;
      ImageView imageViewTire1A = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTire1A == null) {
        break missingId;
      }

      id = R.id.imageViewTire1B;
      ImageView imageViewTire1B = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTire1B == null) {
        break missingId;
      }

      id = R.id.imageViewTire2A;
      ImageView imageViewTire2A = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTire2A == null) {
        break missingId;
      }

      id = R.id.imageViewTire2B;
      ImageView imageViewTire2B = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTire2B == null) {
        break missingId;
      }

      id = R.id.imageViewVehicle;
      ImageView imageViewVehicle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVehicle == null) {
        break missingId;
      }

      // The cast comes after seven lookups, so a missing earlier view is reported before a root of
      // the wrong type raises ClassCastException.
      ConstraintLayout parentConstraintLayout = (ConstraintLayout) rootView;

      // The resource id is ripple_scan, spelled differently from the field name rippleScan.
      id = R.id.ripple_scan;
      RippleBackground rippleScan = ViewBindings.findChildViewById(rootView, id);
      if (rippleScan == null) {
        break missingId;
      }

      id = R.id.textViewUpdatedOn;
      TextView textViewUpdatedOn = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdatedOn == null) {
        break missingId;
      }

      id = R.id.tire1A;
      TireReadingViewAuto tire1A = ViewBindings.findChildViewById(rootView, id);
      if (tire1A == null) {
        break missingId;
      }

      id = R.id.tire1B;
      TireReadingViewAuto tire1B = ViewBindings.findChildViewById(rootView, id);
      if (tire1B == null) {
        break missingId;
      }

      id = R.id.tire2A;
      TireReadingViewAuto tire2A = ViewBindings.findChildViewById(rootView, id);
      if (tire2A == null) {
        break missingId;
      }

      id = R.id.tire2B;
      TireReadingViewAuto tire2B = ViewBindings.findChildViewById(rootView, id);
      if (tire2B == null) {
        break missingId;
      }

      // The same root object fills both rootView and parentConstraintLayout.
      return new ActivityAndroidAutoNewViewBinding((ConstraintLayout) rootView, fabEngineStatus,
          guideline2, imageViewTire1A, imageViewTire1B, imageViewTire2A, imageViewTire2B,
          imageViewVehicle, parentConstraintLayout, rippleScan, textViewUpdatedOn, tire1A, tire1B,
          tire2A, tire2B);
    }
    // id is left at the failed lookup's value and is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding is never built with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
