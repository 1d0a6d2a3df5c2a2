/*
 * Gives typed access to the controls of a layout whose root is a ConstraintLayout. These are an
 * auto-complete text field, a button, three edit fields, four image views, two spinners and a
 * plain View. inflate creates the tree and hands its root to bind, which looks up each child by
 * id. bind either builds the object or throws with the name of the first id it did not find. The
 * root is exposed twice, as rootView and as parentConstraintLayout, and both refer to the same
 * object.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class LayoutAddNewVehicleBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the passed root to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteVehicleModel;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final EditText editTextOdometerReading;

  @NonNull
  public final EditText editTextRecommendedPressure;

  @NonNull
  public final EditText editTextVehicleRegNo;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageViewVehicleType;

  /**
   * Not a looked-up child: bind assigns the root itself here, so this field and rootView are the
   * same object.
   */
  @NonNull
  public final ConstraintLayout parentConstraintLayout;

  /**
   * spinnerVehicleMake is declared as a plain Spinner while spinnerVehicleType is an
   * AppCompatSpinner; the lookup casts to these declared types, so each view in the layout must
   * have a matching class.
   */
  @NonNull
  public final Spinner spinnerVehicleMake;

  @NonNull
  public final AppCompatSpinner spinnerVehicleType;

  /**
   * Declared only as View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View underlineView;

  /**
   * Takes the root and parentConstraintLayout as separate arguments even though bind passes the
   * same object for both; it stores the references without checking them.
   */
  public LayoutAddNewVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteVehicleModel, @NonNull AppCompatButton button,
      @NonNull EditText editTextOdometerReading, @NonNull EditText editTextRecommendedPressure,
      @NonNull EditText editTextVehicleRegNo, @NonNull ImageView imageView6,
      @NonNull ImageView imageView7, @NonNull ImageView imageView8,
      @NonNull ImageView imageViewVehicleType,
      @NonNull ConstraintLayout parentConstraintLayout, @NonNull Spinner spinnerVehicleMake,
      @NonNull AppCompatSpinner spinnerVehicleType, @NonNull View underlineView) {
    this.rootView = rootView;
    this.autoCompleteVehicleModel = autoCompleteVehicleModel;
    this.button = button;
    this.editTextOdometerReading = editTextOdometerReading;
    this.editTextRecommendedPressure = editTextRecommendedPressure;
    this.editTextVehicleRegNo = editTextVehicleRegNo;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageViewVehicleType = imageViewVehicleType;
    this.parentConstraintLayout = parentConstraintLayout;
    this.spinnerVehicleMake = spinnerVehicleMake;
    this.spinnerVehicleType = spinnerVehicleType;
    this.underlineView = underlineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddNewVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddNewVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root itself, which is
    // what bind needs; parent still supplies that root's layout params.
    View root = inflater.inflate(R.layout.layout_add_new_vehicle, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddNewVehicleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is reset before each lookup, so after a break it still names the view that was not
      // found.
      id = R.id.autoCompleteVehicleModel;
      AutoCompleteTextView autoCompleteVehicleModel = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteVehicleModel == null) {
        break missingId;
      }

      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.editTextOdometerReading;
      EditText editTextOdometerReading = ViewBindings.findChildViewById(rootView, id);
      if (editTextOdometerReading == null) {
        break missingId;
      }

      id = R.id.editTextRecommendedPressure;
      EditText editTextRecommendedPressure = ViewBindings.findChildViewById(rootView, id);
      if (editTextRecommendedPressure == null) {
        break missingId;
      }

      id = R.id.editTextVehicleRegNo;
      EditText editTextVehicleRegNo = ViewBindings.findChildViewById(rootView, id);
      if (editTextVehicleRegNo == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageViewVehicleType;
      ImageView imageViewVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVehicleType == null) {
        break missingId;
      }

      // A cast is used here instead of a lookup, placed between the image views and the spinners.
      // A root of the wrong type therefore throws ClassCastException only after the nine earlier
      // lookups succeed, and before the spinner lookups run.
      ConstraintLayout parentConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.spinnerVehicleMake;
      Spinner spinnerVehicleMake = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVehicleMake == null) {
        break missingId;
      }

      id = R.id.spinnerVehicleType;
      AppCompatSpinner spinnerVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVehicleType == null) {
        break missingId;
      }

      id = R.id.underlineView;
      View underlineView = ViewBindings.findChildViewById(rootView, id);
      if (underlineView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups pass; the root is cast again, which gives the same
      // reference already held in parentConstraintLayout.
      return new LayoutAddNewVehicleBinding((ConstraintLayout) rootView, autoCompleteVehicleModel,
          button, editTextOdometerReading, editTextRecommendedPressure, editTextVehicleRegNo,
          imageView6, imageView7, imageView8, imageViewVehicleType, parentConstraintLayout,
          spinnerVehicleMake, spinnerVehicleType, underlineView);
    }
    // For example, if spinnerVehicleType is absent, the first eleven lookups have passed and id
    // holds its id. The underlineView lookup is skipped, and the message ends with
    // id/spinnerVehicleType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
