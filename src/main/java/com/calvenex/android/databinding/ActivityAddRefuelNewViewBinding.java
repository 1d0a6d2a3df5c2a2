/*
 * Maps the refuel entry form layout to 22 typed child views held under a ConstraintLayout root:
 * buttons, text fields, spinners, images, labels and a guideline. inflate loads
 * R.layout.activity_add_refuel_new_view and passes the root to bind. bind checks every child by id
 * and builds the binding only when all are found. ActivityAddRefuelBinding also calls bind on its
 * addRefuel child, so this form works both as its own inflate target and as a section embedded in
 * the refuel screen. Fields are final and set once, so a binding reflects the tree it was bound
 * to.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class ActivityAddRefuelNewViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddRefuel;

  @NonNull
  public final EditText editAmountValue;

  @NonNull
  public final EditText editNote;

  @NonNull
  public final EditText editOdometerValue;

  /**
   * The Guideline is required like every other view. bind fails if the layout drops it, even
   * though a Guideline only serves as a positioning aid inside the ConstraintLayout.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageVehicleType;

  @NonNull
  public final ImageView imageViewCategory;

  @NonNull
  public final ImageView imageViewDate;

  @NonNull
  public final ImageView imageViewExpense;

  /**
   * The three spinners are read as AppCompatSpinner. The layout must declare that class or a
   * subclass, because findChildViewById returns the view under the type asked for, and a mismatch
   * fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final AppCompatSpinner spinnerRefuelReason;

  @NonNull
  public final AppCompatSpinner spinnerRefuelType;

  @NonNull
  public final AppCompatSpinner spinnerVehicleList;

  @NonNull
  public final TextView textRefuelDate;

  @NonNull
  public final TextView textVehicleType;

  @NonNull
  public final TextView textViewAmount;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewNotes;

  @NonNull
  public final TextView textViewOdometerLabel;

  @NonNull
  public final TextView textViewOdometerValue;

  /**
   * Field names are camelCase forms of the ids, some of which are snake_case: txtCategory comes
   * from R.id.txt_category, as bind shows.
   */
  @NonNull
  public final TextView txtCategory;

  @NonNull
  public final TextView txtExpenseType;

  @NonNull
  public final TextView txtLastOdometer;

  /**
   * Stores the root and the 22 child references without checking them. Callers other than bind
   * must pass non-null views themselves, because the annotations do not enforce it at runtime.
   */
  public ActivityAddRefuelNewViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddRefuel, @NonNull EditText editAmountValue,
      @NonNull EditText editNote, @NonNull EditText editOdometerValue,
      @NonNull Guideline guideline, @NonNull ImageView imageVehicleType,
      @NonNull ImageView imageViewCategory, @NonNull ImageView imageViewDate,
      @NonNull ImageView imageViewExpense, @NonNull AppCompatSpinner spinnerRefuelReason,
      @NonNull AppCompatSpinner spinnerRefuelType, @NonNull AppCompatSpinner spinnerVehicleList,
      @NonNull TextView textRefuelDate, @NonNull TextView textVehicleType,
      @NonNull TextView textViewAmount, @NonNull TextView textViewDate,
      @NonNull TextView textViewNotes, @NonNull TextView textViewOdometerLabel,
      @NonNull TextView textViewOdometerValue, @NonNull TextView txtCategory,
      @NonNull TextView txtExpenseType, @NonNull TextView txtLastOdometer) {
    this.rootView = rootView;
    this.btnAddRefuel = btnAddRefuel;
    this.editAmountValue = editAmountValue;
    this.editNote = editNote;
    this.editOdometerValue = editOdometerValue;
    this.guideline = guideline;
    this.imageVehicleType = imageVehicleType;
    this.imageViewCategory = imageViewCategory;
    this.imageViewDate = imageViewDate;
    this.imageViewExpense = imageViewExpense;
    this.spinnerRefuelReason = spinnerRefuelReason;
    this.spinnerRefuelType = spinnerRefuelType;
    this.spinnerVehicleList = spinnerVehicleList;
    this.textRefuelDate = textRefuelDate;
    this.textVehicleType = textVehicleType;
    this.textViewAmount = textViewAmount;
    this.textViewDate = textViewDate;
    this.textViewNotes = textViewNotes;
    this.textViewOdometerLabel = textViewOdometerLabel;
    this.textViewOdometerValue = textViewOdometerValue;
    this.txtCategory = txtCategory;
    this.txtExpenseType = txtExpenseType;
    this.txtLastOdometer = txtLastOdometer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, cast to ConstraintLayout. Hosts add this view to
    // show the form.
    return rootView;
  }

  @NonNull
  public static ActivityAddRefuelNewViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params. This overload suits a caller
    // that places the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddRefuelNewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so a given parent only provides layout params. The attach step
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_refuel_new_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddRefuelNewViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the same order as the fields and stop at the first absent id. If
      // btnAddRefuel is present but editAmountValue and editNote are both absent, id ends as
      // R.id.editAmountValue, and only that name is reported.
      id = R.id.btnAddRefuel;
      AppCompatButton btnAddRefuel = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRefuel == null) {
        break missingId;
      }

      id = R.id.editAmountValue;
      EditText editAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (editAmountValue == null) {
        break missingId;
      }

      id = R.id.editNote;
      EditText editNote = ViewBindings.findChildViewById(rootView, id);
      if (editNote == null) {
        break missingId;
      }

      id = R.id.editOdometerValue;
      EditText editOdometerValue = ViewBindings.findChildViewById(rootView, id);
      if (editOdometerValue == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageVehicleType;
      ImageView imageVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (imageVehicleType == null) {
        break missingId;
      }

      id = R.id.imageViewCategory;
      ImageView imageViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCategory == null) {
        break missingId;
      }

      id = R.id.imageViewDate;
      ImageView imageViewDate = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDate == null) {
        break missingId;
      }

      id = R.id.imageViewExpense;
      ImageView imageViewExpense = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExpense == null) {
        break missingId;
      }

      // Each spinner is looked up separately. Any one of the three being absent fails the whole
      // bind, with no fallback to a partial form.
      id = R.id.spinnerRefuelReason;
      AppCompatSpinner spinnerRefuelReason = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRefuelReason == null) {
        break missingId;
      }

      id = R.id.spinnerRefuelType;
      AppCompatSpinner spinnerRefuelType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRefuelType == null) {
        break missingId;
      }

      id = R.id.spinnerVehicleList;
      AppCompatSpinner spinnerVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVehicleList == null) {
        break missingId;
      }

      id = R.id.textRefuelDate;
      TextView textRefuelDate = ViewBindings.findChildViewById(rootView, id);
      if (textRefuelDate == null) {
        break missingId;
      }

      id = R.id.textVehicleType;
      TextView textVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleType == null) {
        break missingId;
      }

      id = R.id.textViewAmount;
      TextView textViewAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewNotes;
      TextView textViewNotes = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotes == null) {
        break missingId;
      }

      id = R.id.textViewOdometerLabel;
      TextView textViewOdometerLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewOdometerLabel == null) {
        break missingId;
      }

      id = R.id.textViewOdometerValue;
      TextView textViewOdometerValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewOdometerValue == null) {
        break missingId;
      }

      // The last three ids are snake_case while the locals stay camelCase. Renaming such an id in
      // the layout means changing the R.id reference here, not the field name.
      id = R.id.txt_category;
      TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.id.txt_expense_type;
      TextView txtExpenseType = ViewBindings.findChildViewById(rootView, id);
      if (txtExpenseType == null) {
        break missingId;
      }

      // Last check. Reaching the return below means all 22 locals are non-null.
      id = R.id.txt_last_odometer;
      TextView txtLastOdometer = ViewBindings.findChildViewById(rootView, id);
      if (txtLastOdometer == null) {
        break missingId;
      }

      // The cast requires the form's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityAddRefuelNewViewBinding((ConstraintLayout) rootView, btnAddRefuel,
          editAmountValue, editNote, editOdometerValue, guideline, imageVehicleType,
          imageViewCategory, imageViewDate, imageViewExpense, spinnerRefuelReason, spinnerRefuelType,
          spinnerVehicleList, textRefuelDate, textVehicleType, textViewAmount, textViewDate,
          textViewNotes, textViewOdometerLabel, textViewOdometerValue, txtCategory, txtExpenseType,
          txtLastOdometer);
    }
    // Turns the numeric id into its full resource name for the message, for example
    // "com.calvenex.android:id/editNote".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding object exists, so a partly filled binding never reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
