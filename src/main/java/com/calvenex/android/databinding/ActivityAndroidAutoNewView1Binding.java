/*
 * Wraps the views of the activity_android_auto_new_view_1 layout in one object whose public final
 * fields give typed access to its children. A caller either inflates the layout through one of the
 * two inflate methods, which both end in bind, or passes an already inflated root straight to
 * bind. bind looks up each required child under the root in a fixed order, stops at the first one
 * that is absent and throws, naming it. A binding object therefore exists only when every lookup
 * succeeded. Callers then reach views through the fields and reach the root through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;
import com.calvenex.android.ui.animation.RippleBackground;
import com.calvenex.android.ui.customviews.TireReadingViewAuto;

public final class ActivityAndroidAutoNewView1Binding implements ViewBinding {
  /**
   * Root of the inflated layout; bind accepts only a root that is a ConstraintLayout, because it
   * casts the root without checking its type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageViewPressure;

  @NonNull
  public final ImageView imageViewStepenyClose;

  @NonNull
  public final ImageView imageViewStepenyOpen;

  @NonNull
  public final ImageView imageViewTemprature;

  @NonNull
  public final ImageView imageViewTire1A;

  @NonNull
  public final ImageView imageViewTire1B;

  @NonNull
  public final ImageView imageViewTire2A;

  @NonNull
  public final ImageView imageViewTire2B;

  @NonNull
  public final ImageView imageViewTire3A;

  @NonNull
  public final ImageView imageViewVehicle;

  @NonNull
  public final LinearLayout layoutPressureUnit;

  @NonNull
  public final LinearLayout layoutTempratureUnit;

  /**
   * Not a separate child: bind fills this field with the root itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout parentConstraintLayout;

  @NonNull
  public final RippleBackground rippleScan;

  @NonNull
  public final TextView textViewPressure;

  @NonNull
  public final TextView textViewTemprature;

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

  @NonNull
  public final TireReadingViewAuto tire3A;

  /**
   * Stores each view as given, with no checks; bind is the path that ensures every argument was
   * actually found in the layout.
   */
  public ActivityAndroidAutoNewView1Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline2, @NonNull ImageView imageViewPressure,
      @NonNull ImageView imageViewStepenyClose, @NonNull ImageView imageViewStepenyOpen,
      @NonNull ImageView imageViewTemprature, @NonNull ImageView imageViewTire1A,
      @NonNull ImageView imageViewTire1B, @NonNull ImageView imageViewTire2A,
      @NonNull ImageView imageViewTire2B, @NonNull ImageView imageViewTire3A,
      @NonNull ImageView imageViewVehicle, @NonNull LinearLayout layoutPressureUnit,
      @NonNull LinearLayout layoutTempratureUnit,
      @NonNull ConstraintLayout parentConstraintLayout, @NonNull RippleBackground rippleScan,
      @NonNull TextView textViewPressure, @NonNull TextView textViewTemprature,
      @NonNull TextView textViewUpdatedOn, @NonNull TireReadingViewAuto tire1A,
      @NonNull TireReadingViewAuto tire1B, @NonNull TireReadingViewAuto tire2A,
      @NonNull TireReadingViewAuto tire2B, @NonNull TireReadingViewAuto tire3A) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.imageViewPressure = imageViewPressure;
    this.imageViewStepenyClose = imageViewStepenyClose;
    this.imageViewStepenyOpen = imageViewStepenyOpen;
    this.imageViewTemprature = imageViewTemprature;
    this.imageViewTire1A = imageViewTire1A;
    this.imageViewTire1B = imageViewTire1B;
    this.imageViewTire2A = imageViewTire2A;
    this.imageViewTire2B = imageViewTire2B;
    this.imageViewTire3A = imageViewTire3A;
    this.imageViewVehicle = imageViewVehicle;
    this.layoutPressureUnit = layoutPressureUnit;
    this.layoutTempratureUnit = layoutTempratureUnit;
    this.parentConstraintLayout = parentConstraintLayout;
    this.rippleScan = rippleScan;
    this.textViewPressure = textViewPressure;
    this.textViewTemprature = textViewTemprature;
    this.textViewUpdatedOn = textViewUpdatedOn;
    this.tire1A = tire1A;
    this.tire1B = tire1B;
    this.tire2A = tire2A;
    this.tire2B = tire2B;
    this.tire3A = tire3A;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAndroidAutoNewView1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAndroidAutoNewView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attachment is wanted, so the parent only
    // supplies layout parameters and the returned View is the layout's own root rather than the
    // parent; the root is then added by hand.
    View root = inflater.inflate(R.layout.activity_android_auto_new_view_1, parent, false);
    // A null parent is not allowed when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before binding, so if bind throws, the root is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAndroidAutoNewView1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block; the code after the block runs only on failure,
    // because the success path returns from inside it.
    missingId: {
      id = R.id.guideline2;
      // findChildViewById searches beneath the root, not the root itself, and gives null if the id
      // is absent or the root is not a ViewGroup; a view of the wrong class throws
      // ClassCastException on assignment instead.
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageViewPressure;
      // Order decides the message: if both imageViewPressure and tire3A are missing, the lookups
      // stop here with id set to R.id.imageViewPressure, so only that view is reported and the
      // later lookups never run.
      ImageView imageViewPressure = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPressure == null) {
        break missingId;
      }

      id = R.id.imageViewStepenyClose;
      ImageView imageViewStepenyClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStepenyClose == null) {
        break missingId;
      }

      id = R.id.imageViewStepenyOpen;
      ImageView imageViewStepenyOpen = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStepenyOpen == null) {
        break missingId;
      }

      id = R.id.imageViewTemprature;
      ImageView imageViewTemprature = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTemprature == null) {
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

      id = R.id.imageViewTire3A;
      ImageView imageViewTire3A = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTire3A == null) {
        break missingId;
      }

      id = R.id.imageViewVehicle;
      ImageView imageViewVehicle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVehicle == null) {
        break missingId;
      }

      id = R.id.layoutPressureUnit;
      LinearLayout layoutPressureUnit = ViewBindings.findChildViewById(rootView, id);
      if (layoutPressureUnit == null) {
        break missingId;
      }

      id = R.id.layoutTempratureUnit;
      LinearLayout layoutTempratureUnit = ViewBindings.findChildViewById(rootView, id);
      if (layoutTempratureUnit == null) {
        break missingId;
      }

      // This cast runs after the earlier lookups, so a root of the wrong type surfaces as a
      // ClassCastException only once every preceding view has been found.
      ConstraintLayout parentConstraintLayout = (ConstraintLayout) rootView;

      // The id is ripple_scan while the field is rippleScan, so searching the layout for the field
      // name will not find it.
      id = R.id.ripple_scan;
      RippleBackground rippleScan = ViewBindings.findChildViewById(rootView, id);
      if (rippleScan == null) {
        break missingId;
      }

      id = R.id.textViewPressure;
      TextView textViewPressure = ViewBindings.findChildViewById(rootView, id);
      if (textViewPressure == null) {
        break missingId;
      }

      id = R.id.textViewTemprature;
      TextView textViewTemprature = ViewBindings.findChildViewById(rootView, id);
      if (textViewTemprature == null) {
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

      id = R.id.tire3A;
      TireReadingViewAuto tire3A = ViewBindings.findChildViewById(rootView, id);
      if (tire3A == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and again as parentConstraintLayout.
      return new ActivityAndroidAutoNewView1Binding((ConstraintLayout) rootView, guideline2,
          imageViewPressure, imageViewStepenyClose, imageViewStepenyOpen, imageViewTemprature,
          imageViewTire1A, imageViewTire1B, imageViewTire2A, imageViewTire2B, imageViewTire3A,
          imageViewVehicle, layoutPressureUnit, layoutTempratureUnit, parentConstraintLayout,
          rippleScan, textViewPressure, textViewTemprature, textViewUpdatedOn, tire1A, tire1B,
          tire2A, tire2B, tire3A);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown rather than returned as null, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
