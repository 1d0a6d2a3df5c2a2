/*
 * Gives typed access to a form whose root is a ConstraintLayout. It has two buttons, three edit
 * fields, three image views, three spinners and seven text views. Callers go through inflate,
 * which builds the tree and passes its root to bind, or they call bind on a root they already
 * hold. bind looks up every child by id in field order and builds the binding only when all are
 * found. Otherwise it throws a NullPointerException naming the first missing id. The root is
 * stored in both rootView and parentConstraintLayout, which are the same object.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class LayoutAddNewVehicleViewBinding implements ViewBinding {
  /**
   * bind fills this by casting the passed root, so a root of another class fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Every view field below except parentConstraintLayout comes from a lookup in bind by the id of
   * the same name, so each is non-null when bind built the object.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final Button buttonUploadImage;

  @NonNull
  public final EditText editTextOdometerReading;

  @NonNull
  public final EditText editTextRecommendedPressure;

  @NonNull
  public final EditText editTextVehicleRegNo;

  @NonNull
  public final ImageView imageVehicleManufacturer;

  @NonNull
  public final ImageView imageVehicleModel;

  @NonNull
  public final ImageView imageVehicleType;

  /**
   * Not looked up: bind stores the root here, so this field and rootView always refer to the same
   * ConstraintLayout when built through bind.
   */
  @NonNull
  public final ConstraintLayout parentConstraintLayout;

  /**
   * All three spinners are declared as plain Spinner, so the lookup cast accepts any Spinner
   * subclass used in the layout.
   */
  @NonNull
  public final Spinner spinnerVehicleMake;

  @NonNull
  public final Spinner spinnerVehicleModel;

  @NonNull
  public final Spinner spinnerVehicleType;

  /**
   * The seven text views from here on are the last lookups in bind, so a missing earlier control
   * is reported before any of them is searched for.
   */
  @NonNull
  public final TextView textVehicleMake;

  @NonNull
  public final TextView textVehicleModel;

  @NonNull
  public final TextView textVehicleOdometerReading;

  @NonNull
  public final TextView textVehicleRecommendedPressure;

  @NonNull
  public final TextView textVehicleRegNo;

  @NonNull
  public final TextView textVehicleType;

  @NonNull
  public final TextView textViewUploadPhoto;

  /**
   * Stores exactly the references it is given, with no lookup or null check; only bind guarantees
   * that they match the layout.
   */
  public LayoutAddNewVehicleViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull Button buttonUploadImage, @NonNull EditText editTextOdometerReading,
      @NonNull EditText editTextRecommendedPressure, @NonNull EditText editTextVehicleRegNo,
      @NonNull ImageView imageVehicleManufacturer, @NonNull ImageView imageVehicleModel,
      @NonNull ImageView imageVehicleType, @NonNull ConstraintLayout parentConstraintLayout,
      @NonNull Spinner spinnerVehicleMake, @NonNull Spinner spinnerVehicleModel,
      @NonNull Spinner spinnerVehicleType, @NonNull TextView textVehicleMake,
      @NonNull TextView textVehicleModel, @NonNull TextView textVehicleOdometerReading,
      @NonNull TextView textVehicleRecommendedPressure, @NonNull TextView textVehicleRegNo,
      @NonNull TextView textVehicleType, @NonNull TextView textViewUploadPhoto) {
    this.rootView = rootView;
    this.button = button;
    this.buttonUploadImage = buttonUploadImage;
    this.editTextOdometerReading = editTextOdometerReading;
    this.editTextRecommendedPressure = editTextRecommendedPressure;
    this.editTextVehicleRegNo = editTextVehicleRegNo;
    this.imageVehicleManufacturer = imageVehicleManufacturer;
    this.imageVehicleModel = imageVehicleModel;
    this.imageVehicleType = imageVehicleType;
    this.parentConstraintLayout = parentConstraintLayout;
    this.spinnerVehicleMake = spinnerVehicleMake;
    this.spinnerVehicleModel = spinnerVehicleModel;
    this.spinnerVehicleType = spinnerVehicleType;
    this.textVehicleMake = textVehicleMake;
    this.textVehicleModel = textVehicleModel;
    this.textVehicleOdometerReading = textVehicleOdometerReading;
    this.textVehicleRecommendedPressure = textVehicleRecommendedPressure;
    this.textVehicleRegNo = textVehicleRegNo;
    this.textVehicleType = textVehicleType;
    this.textViewUploadPhoto = textViewUploadPhoto;
  }

  /**
   * When built by bind, returns the same object as parentConstraintLayout, typed as
   * ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddNewVehicleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is unattached and the caller must place it in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddNewVehicleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root rather than parent;
    // parent, when given, still provides the root's layout params.
    View root = inflater.inflate(R.layout.layout_add_new_vehicle_view, parent, false);
    // A true attachToParent with a null parent makes addView run on null and throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the root is already inside parent when
    // bind throws.
    return bind(root);
  }

  /**
   * Runs eighteen lookups in field order; the first one that returns null stops all the rest.
   */
  @NonNull
  public static LayoutAddNewVehicleViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is overwritten before every lookup, so after a break it holds the id of the lookup that
      // failed.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonUploadImage;
      Button buttonUploadImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonUploadImage == null) {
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

      id = R.id.imageVehicleManufacturer;
      ImageView imageVehicleManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (imageVehicleManufacturer == null) {
        break missingId;
      }

      id = R.id.imageVehicleModel;
      ImageView imageVehicleModel = ViewBindings.findChildViewById(rootView, id);
      if (imageVehicleModel == null) {
        break missingId;
      }

      id = R.id.imageVehicleType;
      ImageView imageVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (imageVehicleType == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, after the eight button, edit and image
      // lookups. A root of the wrong type therefore throws ClassCastException only once those have
      // passed, and before any spinner is searched for.
      ConstraintLayout parentConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.spinnerVehicleMake;
      Spinner spinnerVehicleMake = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVehicleMake == null) {
        break missingId;
      }

      id = R.id.spinnerVehicleModel;
      Spinner spinnerVehicleModel = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVehicleModel == null) {
        break missingId;
      }

      id = R.id.spinnerVehicleType;
      Spinner spinnerVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVehicleType == null) {
        break missingId;
      }

      id = R.id.textVehicleMake;
      TextView textVehicleMake = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleMake == null) {
        break missingId;
      }

      id = R.id.textVehicleModel;
      TextView textVehicleModel = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleModel == null) {
        break missingId;
      }

      id = R.id.textVehicleOdometerReading;
      TextView textVehicleOdometerReading = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleOdometerReading == null) {
        break missingId;
      }

      id = R.id.textVehicleRecommendedPressure;
      TextView textVehicleRecommendedPressure = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleRecommendedPressure == null) {
        break missingId;
      }

      id = R.id.textVehicleRegNo;
      TextView textVehicleRegNo = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleRegNo == null) {
        break missingId;
      }

      id = R.id.textVehicleType;
      TextView textVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleType == null) {
        break missingId;
      }

      id = R.id.textViewUploadPhoto;
      TextView textViewUploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (textViewUploadPhoto == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the second cast of rootView yields the
      // same reference as parentConstraintLayout.
      return new LayoutAddNewVehicleViewBinding((ConstraintLayout) rootView, button,
          buttonUploadImage, editTextOdometerReading, editTextRecommendedPressure,
          editTextVehicleRegNo, imageVehicleManufacturer, imageVehicleModel, imageVehicleType,
          parentConstraintLayout, spinnerVehicleMake, spinnerVehicleModel, spinnerVehicleType,
          textVehicleMake, textVehicleModel, textVehicleOdometerReading,
          textVehicleRecommendedPressure, textVehicleRegNo, textVehicleType, textViewUploadPhoto);
    }
    // For example, if textVehicleRegNo is absent, fifteen lookups have passed, the lookups for
    // textVehicleType and textViewUploadPhoto are skipped, and getResourceName yields a name
    // ending in id/textVehicleRegNo.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding is never returned with a missing view, so callers can use
    // every field without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
