/*
 * Binds the bottom_sheet_odometer_update layout, whose CardView root holds an AppCompatButton, an
 * EditText, an ImageView and an AppCompatSpinner, to final fields. inflate creates the tree,
 * optionally adds it to a parent and calls bind, which looks up each child by id in order and
 * builds the binding, or throws a NullPointerException naming the first id it cannot find.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class BottomSheetOdometerUpdateBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatButton buttonSave;

  @NonNull
  public final EditText editTextOdometerUpdatedReading;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final AppCompatSpinner spinnerVehicleList;

  public BottomSheetOdometerUpdateBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton buttonSave, @NonNull EditText editTextOdometerUpdatedReading,
      @NonNull ImageView imageView6, @NonNull AppCompatSpinner spinnerVehicleList) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.editTextOdometerUpdatedReading = editTextOdometerUpdatedReading;
    this.imageView6 = imageView6;
    this.spinnerVehicleList = spinnerVehicleList;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOdometerUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOdometerUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_odometer_update, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly before
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOdometerUpdateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If buttonSave and spinnerVehicleList are both absent, the first check already breaks out and
    // the message names buttonSave only.
    missingId: {
      id = R.id.buttonSave;
      AppCompatButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.editTextOdometerUpdatedReading;
      EditText editTextOdometerUpdatedReading = ViewBindings.findChildViewById(rootView, id);
      if (editTextOdometerUpdatedReading == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.spinnerVehicleList;
      AppCompatSpinner spinnerVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVehicleList == null) {
        break missingId;
      }

      // Casting to CardView requires the layout's root to be a CardView; otherwise a
      // ClassCastException is thrown instead of the missing-view exception.
      return new BottomSheetOdometerUpdateBinding((CardView) rootView, buttonSave,
          editTextOdometerUpdatedReading, imageView6, spinnerVehicleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
