/*
 * Holds typed references to the views of the car layout so callers can use them without repeated
 * lookups. Either inflate method builds the tree from R.layout.car_layout and hands its root to
 * bind. bind finds each required child by id in a fixed order and passes them all, with the root,
 * to the constructor. A binding is returned only when all fifteen child lookups succeed. The first
 * absent id ends bind with an exception naming that resource. Every field is final and set once.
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
import com.calvenex.android.ui.customviews.TireReadingView;

public final class CarLayoutBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns. bind casts the passed view to
   * ConstraintLayout, so a layout whose root is another type fails there with a ClassCastException
   * before any binding exists.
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
  public final ImageView imageViewTire3A;

  @NonNull
  public final ImageView imageViewVehicle;

  /**
   * bind assigns the root itself here instead of searching the children. This field and rootView
   * therefore refer to one and the same view.
   */
  @NonNull
  public final ConstraintLayout parentConstraintLayout;

  /**
   * Looked up under the resource id ripple_scan, which is spelled differently from this field.
   * Renaming either the field or the id needs the lookup in bind changed to match.
   */
  @NonNull
  public final RippleBackground rippleScan;

  @NonNull
  public final TextView textViewUpdatedOn;

  /**
   * Each of the five TireReadingView fields is looked up separately from the matching
   * imageViewTire field. Either view of a pair being absent makes bind fail.
   */
  @NonNull
  public final TireReadingView tire1A;

  @NonNull
  public final TireReadingView tire1B;

  @NonNull
  public final TireReadingView tire2A;

  @NonNull
  public final TireReadingView tire2B;

  @NonNull
  public final TireReadingView tire3A;

  /**
   * Stores the views exactly as given and checks none of them. bind is the path that guarantees
   * each argument was found, so any other caller takes on that duty.
   */
  public CarLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView fabEngineStatus,
      @NonNull Guideline guideline2, @NonNull ImageView imageViewTire1A,
      @NonNull ImageView imageViewTire1B, @NonNull ImageView imageViewTire2A,
      @NonNull ImageView imageViewTire2B, @NonNull ImageView imageViewTire3A,
      @NonNull ImageView imageViewVehicle, @NonNull ConstraintLayout parentConstraintLayout,
      @NonNull RippleBackground rippleScan, @NonNull TextView textViewUpdatedOn,
      @NonNull TireReadingView tire1A, @NonNull TireReadingView tire1B,
      @NonNull TireReadingView tire2A, @NonNull TireReadingView tire2B,
      @NonNull TireReadingView tire3A) {
    this.rootView = rootView;
    this.fabEngineStatus = fabEngineStatus;
    this.guideline2 = guideline2;
    this.imageViewTire1A = imageViewTire1A;
    this.imageViewTire1B = imageViewTire1B;
    this.imageViewTire2A = imageViewTire2A;
    this.imageViewTire2B = imageViewTire2B;
    this.imageViewTire3A = imageViewTire3A;
    this.imageViewVehicle = imageViewVehicle;
    this.parentConstraintLayout = parentConstraintLayout;
    this.rippleScan = rippleScan;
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

  /**
   * Passes no parent. Layout parameters declared on the XML root are not resolved against a
   * container, and the returned view is not attached anywhere.
   */
  @NonNull
  public static CarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so the parent only supplies layout parameters, then
   * adds the view itself when asked. This way bind receives the layout's own root rather than the
   * parent. Passing attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static CarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.car_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in field order and stops at the first null. For example, if tire2A were
   * absent, id holds R.id.tire2A after the break, the message names that resource, and tire2B and
   * tire3A are never looked up.
   */
  @NonNull
  public static CarLayoutBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the view that was not found.
    int id;
    missingId: {
      id = R.id.fabEngineStatus;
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

      // Taken from the root rather than from a child lookup, so it needs no null check.
      ConstraintLayout parentConstraintLayout = (ConstraintLayout) rootView;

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
      TireReadingView tire1A = ViewBindings.findChildViewById(rootView, id);
      if (tire1A == null) {
        break missingId;
      }

      id = R.id.tire1B;
      TireReadingView tire1B = ViewBindings.findChildViewById(rootView, id);
      if (tire1B == null) {
        break missingId;
      }

      id = R.id.tire2A;
      TireReadingView tire2A = ViewBindings.findChildViewById(rootView, id);
      if (tire2A == null) {
        break missingId;
      }

      id = R.id.tire2B;
      TireReadingView tire2B = ViewBindings.findChildViewById(rootView, id);
      if (tire2B == null) {
        break missingId;
      }

      id = R.id.tire3A;
      TireReadingView tire3A = ViewBindings.findChildViewById(rootView, id);
      if (tire3A == null) {
        break missingId;
      }

      return new CarLayoutBinding((ConstraintLayout) rootView, fabEngineStatus, guideline2,
          imageViewTire1A, imageViewTire1B, imageViewTire2A, imageViewTire2B, imageViewTire3A,
          imageViewVehicle, parentConstraintLayout, rippleScan, textViewUpdatedOn, tire1A, tire1B,
          tire2A, tire2B, tire3A);
    }
    // Converts the numeric id into its full resource name so the message says which layout element
    // is absent, not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
