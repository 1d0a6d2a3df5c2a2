/*
 * Connects the views of the add-reminders layout to typed fields, so calling code can reach the
 * button, the note and odometer inputs, the spinners, the images and the labels without doing its
 * own ID lookups. Callers either start with one of the inflate methods, which builds the layout
 * from its resource and passes the root to bind, or call bind directly on a view tree that was
 * already inflated. bind searches that tree for seventeen child IDs in a fixed order. It builds
 * the object only when every one is found, and otherwise throws with the name of the first ID that
 * was absent. Every field is final and assigned once, so an instance holds references into one
 * inflated tree for its whole life.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class ActivityAddRemindersBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to LinearLayout, so a layout whose
   * root is another type fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonAddReminder;

  @NonNull
  public final EditText editNote;

  @NonNull
  public final EditText editOdometerValue;

  @NonNull
  public final ImageView imageVehicleType;

  @NonNull
  public final ImageView imageViewCategory;

  @NonNull
  public final ImageView imageViewDate;

  @NonNull
  public final ConstraintLayout layoutReminderDate;

  @NonNull
  public final AppCompatSpinner spinnerReminderType;

  @NonNull
  public final AppCompatSpinner spinnerVehicleList;

  @NonNull
  public final TextView textVehicleType;

  @NonNull
  public final TextView textViewCategory;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewNotes;

  @NonNull
  public final TextView textViewOdometerLabel;

  @NonNull
  public final TextView textViewOdometerValue;

  @NonNull
  public final TextView txtLastOdometer;

  @NonNull
  public final TextView txtReminderDate;

  public ActivityAddRemindersBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonAddReminder, @NonNull EditText editNote,
      @NonNull EditText editOdometerValue, @NonNull ImageView imageVehicleType,
      @NonNull ImageView imageViewCategory, @NonNull ImageView imageViewDate,
      @NonNull ConstraintLayout layoutReminderDate, @NonNull AppCompatSpinner spinnerReminderType,
      @NonNull AppCompatSpinner spinnerVehicleList, @NonNull TextView textVehicleType,
      @NonNull TextView textViewCategory, @NonNull TextView textViewDate,
      @NonNull TextView textViewNotes, @NonNull TextView textViewOdometerLabel,
      @NonNull TextView textViewOdometerValue, @NonNull TextView txtLastOdometer,
      @NonNull TextView txtReminderDate) {
    this.rootView = rootView;
    this.buttonAddReminder = buttonAddReminder;
    this.editNote = editNote;
    this.editOdometerValue = editOdometerValue;
    this.imageVehicleType = imageVehicleType;
    this.imageViewCategory = imageViewCategory;
    this.imageViewDate = imageViewDate;
    this.layoutReminderDate = layoutReminderDate;
    this.spinnerReminderType = spinnerReminderType;
    this.spinnerVehicleList = spinnerVehicleList;
    this.textVehicleType = textVehicleType;
    this.textViewCategory = textViewCategory;
    this.textViewDate = textViewDate;
    this.textViewNotes = textViewNotes;
    this.textViewOdometerLabel = textViewOdometerLabel;
    this.textViewOdometerValue = textViewOdometerValue;
    this.txtLastOdometer = txtLastOdometer;
    this.txtReminderDate = txtReminderDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, which is the view to hand to whatever
    // displays this layout.
    return rootView;
  }

  @NonNull
  public static ActivityAddRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a caller with no container. It is equivalent to a null parent with no
    // attachment, so the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachment is wanted. The parent is still supplied so the root
    // receives layout parameters suited to it, and attaching is done separately below so that the
    // root itself, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.activity_add_reminders, parent, false);
    // When attachToParent is true the caller must supply a parent, because a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child under rootView and returns a binding only when all of them
   * exist. It works on any view tree whose IDs match, so it also serves callers that inflated the
   * layout themselves.
   */
  @NonNull
  public static ActivityAddRemindersBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // The labeled block gives every failure one shared exit. Each check breaks out past the return
    // and falls through to the error below.
    missingId: {
      // id is updated before each lookup, so after a break it still holds the ID just searched.
      // For example, if editNote is absent, the block exits with id equal to R.id.editNote and the
      // later views are never checked. Reordering these steps changes which ID gets reported for a
      // layout with several gaps.
      id = R.id.buttonAddReminder;
      AppCompatButton buttonAddReminder = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddReminder == null) {
        break missingId;
      }

      id = R.id.editNote;
      EditText editNote = ViewBindings.findChildViewById(rootView, id);
      if (editNote == null) {
        break missingId;
      }

      id = R.id.edit_odometer_value;
      EditText editOdometerValue = ViewBindings.findChildViewById(rootView, id);
      if (editOdometerValue == null) {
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

      id = R.id.layout_reminder_date;
      ConstraintLayout layoutReminderDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutReminderDate == null) {
        break missingId;
      }

      id = R.id.spinner_reminder_type;
      AppCompatSpinner spinnerReminderType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReminderType == null) {
        break missingId;
      }

      id = R.id.spinnerVehicleList;
      AppCompatSpinner spinnerVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVehicleList == null) {
        break missingId;
      }

      id = R.id.textVehicleType;
      TextView textVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleType == null) {
        break missingId;
      }

      id = R.id.textViewCategory;
      TextView textViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategory == null) {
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

      id = R.id.txt_last_odometer;
      TextView txtLastOdometer = ViewBindings.findChildViewById(rootView, id);
      if (txtLastOdometer == null) {
        break missingId;
      }

      id = R.id.txt_reminder_date;
      TextView txtReminderDate = ViewBindings.findChildViewById(rootView, id);
      if (txtReminderDate == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeeded, so every argument passed here is
      // non-null.
      return new ActivityAddRemindersBinding((LinearLayout) rootView, buttonAddReminder, editNote,
          editOdometerValue, imageVehicleType, imageViewCategory, imageViewDate,
          layoutReminderDate, spinnerReminderType, spinnerVehicleList, textVehicleType,
          textViewCategory, textViewDate, textViewNotes, textViewOdometerLabel,
          textViewOdometerValue, txtLastOdometer, txtReminderDate);
    }
    // Converts the numeric ID into its resource name of the form package:type/entry, so the
    // message names the view rather than showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as NullPointerException, so callers that catch that type also catch a
    // missing view. Nothing is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
