/*
 * Gives typed access to the layout_add_new_expense_view layout: a ConstraintLayout root holding a
 * button, three edit fields, a guideline, four images, three spinners and ten text labels,
 * twenty-two required children in all. The inflate overloads create the layout and pass its root
 * to bind. bind looks up each child by id in a fixed order and builds the binding only when every
 * lookup succeeds. On the first missing id it throws with that id's resource name. A layout edit
 * that drops or renames one of these views therefore fails when bind runs, not later when a field
 * is read.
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

public final class LayoutAddNewExpenseViewBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, so the layout root must be a ConstraintLayout or
   * bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddExpense;

  @NonNull
  public final EditText editAmountValue;

  @NonNull
  public final EditText editNote;

  @NonNull
  public final EditText editOdometerValue;

  /**
   * bind requires the guideline like any other child, so removing it from the layout makes bind
   * throw even though the field may never be read.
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

  @NonNull
  public final AppCompatSpinner spinnerExpenseReason;

  @NonNull
  public final AppCompatSpinner spinnerExpenseType;

  @NonNull
  public final AppCompatSpinner spinnerVehicleList;

  @NonNull
  public final TextView textExpenseDate;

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
   * Field names here are camel case but their ids are snake case (txt_category, txt_expense_type,
   * txt_last_odometer), so searching the layout for the field name will not find these three
   * views.
   */
  @NonNull
  public final TextView txtCategory;

  @NonNull
  public final TextView txtExpenseType;

  @NonNull
  public final TextView txtLastOdometer;

  /**
   * Takes views that are already resolved. Calling it directly skips the presence checks that bind
   * performs, so every argument must be non-null to keep the NonNull promise on the fields.
   */
  public LayoutAddNewExpenseViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddExpense, @NonNull EditText editAmountValue,
      @NonNull EditText editNote, @NonNull EditText editOdometerValue, @NonNull Guideline guideline,
      @NonNull ImageView imageVehicleType, @NonNull ImageView imageViewCategory,
      @NonNull ImageView imageViewDate, @NonNull ImageView imageViewExpense,
      @NonNull AppCompatSpinner spinnerExpenseReason, @NonNull AppCompatSpinner spinnerExpenseType,
      @NonNull AppCompatSpinner spinnerVehicleList, @NonNull TextView textExpenseDate,
      @NonNull TextView textVehicleType, @NonNull TextView textViewAmount,
      @NonNull TextView textViewDate, @NonNull TextView textViewNotes,
      @NonNull TextView textViewOdometerLabel, @NonNull TextView textViewOdometerValue,
      @NonNull TextView txtCategory, @NonNull TextView txtExpenseType,
      @NonNull TextView txtLastOdometer) {
    this.rootView = rootView;
    this.btnAddExpense = btnAddExpense;
    this.editAmountValue = editAmountValue;
    this.editNote = editNote;
    this.editOdometerValue = editOdometerValue;
    this.guideline = guideline;
    this.imageVehicleType = imageVehicleType;
    this.imageViewCategory = imageViewCategory;
    this.imageViewDate = imageViewDate;
    this.imageViewExpense = imageViewExpense;
    this.spinnerExpenseReason = spinnerExpenseReason;
    this.spinnerExpenseType = spinnerExpenseType;
    this.spinnerVehicleList = spinnerVehicleList;
    this.textExpenseDate = textExpenseDate;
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
    return rootView;
  }

  @NonNull
  public static LayoutAddNewExpenseViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached and gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddNewExpenseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind receives this layout's root rather than the parent that
    // attaching would return; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_add_new_expense_view, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddNewExpenseViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnAddExpense;
      // Each result is assigned to a typed local, and the compiler casts it at that point. A view
      // with the right id but an incompatible class therefore throws ClassCastException here
      // instead of breaking out with the missing-id message.
      AppCompatButton btnAddExpense = ViewBindings.findChildViewById(rootView, id);
      if (btnAddExpense == null) {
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
      // A Guideline must be present under this id; the null check treats its absence like any
      // missing widget.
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

      id = R.id.spinnerExpenseReason;
      // The three spinner lookups expect AppCompatSpinner. A plain Spinner under one of these ids
      // would be found but fail the typed assignment.
      AppCompatSpinner spinnerExpenseReason = ViewBindings.findChildViewById(rootView, id);
      if (spinnerExpenseReason == null) {
        break missingId;
      }

      id = R.id.spinnerExpenseType;
      AppCompatSpinner spinnerExpenseType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerExpenseType == null) {
        break missingId;
      }

      id = R.id.spinnerVehicleList;
      AppCompatSpinner spinnerVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVehicleList == null) {
        break missingId;
      }

      id = R.id.textExpenseDate;
      TextView textExpenseDate = ViewBindings.findChildViewById(rootView, id);
      if (textExpenseDate == null) {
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

      // From here the ids switch to snake case while the locals stay camel case. id still holds
      // the resource id, so a missing txt_category view is reported under that name.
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

      // Last of the twenty-two lookups; a failure here means all twenty-one earlier ones
      // succeeded.
      id = R.id.txt_last_odometer;
      TextView txtLastOdometer = ViewBindings.findChildViewById(rootView, id);
      if (txtLastOdometer == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The arguments follow the constructor's
      // parameter order, which matches the field order.
      return new LayoutAddNewExpenseViewBinding((ConstraintLayout) rootView, btnAddExpense,
          editAmountValue, editNote, editOdometerValue, guideline, imageVehicleType,
          imageViewCategory, imageViewDate, imageViewExpense, spinnerExpenseReason,
          spinnerExpenseType, spinnerVehicleList, textExpenseDate, textVehicleType, textViewAmount,
          textViewDate, textViewNotes, textViewOdometerLabel, textViewOdometerValue, txtCategory,
          txtExpenseType, txtLastOdometer);
    }
    // Builds the message from the id set by the failed step. For example, a layout without
    // editNote stops at the third lookup, and the message names editNote's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
