/*
 * Links the nine child views of the add-service layout to typed fields: a toolbar, the amount,
 * note and odometer inputs, the vehicle spinner, an image, a button and two labels. inflate builds
 * the layout and passes its root to bind. bind looks up each ID in turn and either returns a
 * complete object or throws with the name of the first absent ID. The root must be a LinearLayout,
 * because bind casts it without checking.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class ActivityAddServiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnAddServices;

  @NonNull
  public final EditText editAmountValue;

  @NonNull
  public final EditText editNote;

  @NonNull
  public final EditText editOdometerValue;

  @NonNull
  public final ImageView imageVehicle;

  @NonNull
  public final AppCompatSpinner spinnerVehicleList;

  /**
   * This field uses the AppCompat Toolbar class. A view of another class under this ID fails in
   * bind with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtLastOdometer;

  @NonNull
  public final TextView txtServiceDate;

  /**
   * Assigns the references without checking them. The non-null guarantee comes only from bind.
   */
  public ActivityAddServiceBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddServices,
      @NonNull EditText editAmountValue, @NonNull EditText editNote,
      @NonNull EditText editOdometerValue, @NonNull ImageView imageVehicle,
      @NonNull AppCompatSpinner spinnerVehicleList, @NonNull Toolbar toolbar,
      @NonNull TextView txtLastOdometer, @NonNull TextView txtServiceDate) {
    this.rootView = rootView;
    this.btnAddServices = btnAddServices;
    this.editAmountValue = editAmountValue;
    this.editNote = editNote;
    this.editOdometerValue = editOdometerValue;
    this.imageVehicle = imageVehicle;
    this.spinnerVehicleList = spinnerVehicleList;
    this.toolbar = toolbar;
    this.txtLastOdometer = txtLastOdometer;
    this.txtServiceDate = txtServiceDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here. false is passed so that inflate returns the layout root, which bind
    // needs, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_add_service, parent, false);
    // A true flag with a null parent ends in NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view just searched. With
    // btnAddServices present but editAmountValue absent, the error names edit_amount_value.
    missingId: {
      id = R.id.btnAddServices;
      Button btnAddServices = ViewBindings.findChildViewById(rootView, id);
      if (btnAddServices == null) {
        break missingId;
      }

      id = R.id.edit_amount_value;
      EditText editAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (editAmountValue == null) {
        break missingId;
      }

      // The note ID in this layout is edit_note, unlike editNote in the add-reminders binding. A
      // lookup copied from one binding to the other would fail.
      id = R.id.edit_note;
      EditText editNote = ViewBindings.findChildViewById(rootView, id);
      if (editNote == null) {
        break missingId;
      }

      id = R.id.edit_odometer_value;
      EditText editOdometerValue = ViewBindings.findChildViewById(rootView, id);
      if (editOdometerValue == null) {
        break missingId;
      }

      id = R.id.imageVehicle;
      ImageView imageVehicle = ViewBindings.findChildViewById(rootView, id);
      if (imageVehicle == null) {
        break missingId;
      }

      id = R.id.spinnerVehicleList;
      AppCompatSpinner spinnerVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVehicleList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_last_odometer;
      TextView txtLastOdometer = ViewBindings.findChildViewById(rootView, id);
      if (txtLastOdometer == null) {
        break missingId;
      }

      id = R.id.txtServiceDate;
      TextView txtServiceDate = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceDate == null) {
        break missingId;
      }

      // All nine checks have passed at this point, so the root cast is the only remaining way to
      // fail.
      return new ActivityAddServiceBinding((LinearLayout) rootView, btnAddServices,
          editAmountValue, editNote, editOdometerValue, imageVehicle, spinnerVehicleList, toolbar,
          txtLastOdometer, txtServiceDate);
    }
    // id still holds the lookup that broke out, and this turns it into the resource name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
