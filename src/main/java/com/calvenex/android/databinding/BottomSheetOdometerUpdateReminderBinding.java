/*
 * Binds the bottom_sheet_odometer_update_reminder layout to typed fields: a CardView root, a save
 * button, an EditText for the updated odometer reading, an alarm image and a text view. Both
 * inflate overloads end in bind. bind looks up each child by ID in a fixed order and either builds
 * the binding or throws, naming the first ID it did not find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class BottomSheetOdometerUpdateReminderBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatButton buttonSave;

  @NonNull
  public final EditText editTextOdometerUpdatedReading;

  @NonNull
  public final ImageView imageViewAlarm;

  @NonNull
  public final TextView textView3;

  public BottomSheetOdometerUpdateReminderBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton buttonSave, @NonNull EditText editTextOdometerUpdatedReading,
      @NonNull ImageView imageViewAlarm, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.editTextOdometerUpdatedReading = editTextOdometerUpdatedReading;
    this.imageViewAlarm = imageViewAlarm;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOdometerUpdateReminderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOdometerUpdateReminderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs, while a
    // non-null parent still supplies layout params; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.bottom_sheet_odometer_update_reminder, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOdometerUpdateReminderBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id holding the
    // missing one; e.g. if only imageViewAlarm is absent, buttonSave and the EditText are found
    // and the exception names imageViewAlarm's ID.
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

      id = R.id.imageViewAlarm;
      ImageView imageViewAlarm = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAlarm == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new BottomSheetOdometerUpdateReminderBinding((CardView) rootView, buttonSave,
          editTextOdometerUpdatedReading, imageViewAlarm, textView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
