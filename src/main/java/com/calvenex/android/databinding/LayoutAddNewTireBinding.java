/*
 * Gives typed access to every control of the layout_add_new_tire layout, whose root is a
 * ScrollView, so callers do not have to look views up again. A caller gets an instance from one of
 * the inflate methods, which inflate the layout and pass its root to bind, or calls bind directly
 * on a root it already holds. bind looks up each required child by id in a fixed order. It then
 * either builds the object with all of them or throws an exception naming the first id it could
 * not find. All fields are final, so a binding stays tied to the one view tree it was built from.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot.
 */
public final class LayoutAddNewTireBinding implements ViewBinding {
  /**
   * bind fills this by casting the passed root, so a layout whose root is not a ScrollView fails
   * with ClassCastException instead of producing a binding.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * When the object is built through bind, each view field below holds the child found by the id
   * of the same name, so none of them is null.
   */
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final CheckBox checkBoxApplySP;

  @NonNull
  public final EditText editTextHighPressureSP;

  @NonNull
  public final EditText editTextHighTempSP;

  @NonNull
  public final EditText editTextLowPressureSP;

  @NonNull
  public final EditText editTextRecommendedPressureSP;

  @NonNull
  public final EditText editTextTagID;

  @NonNull
  public final ImageView imageViewScan;

  @NonNull
  public final TextView textViewBattery;

  @NonNull
  public final TextView textViewBatteryData;

  @NonNull
  public final TextView textViewHighTeprature;

  @NonNull
  public final TextView textViewHignPressure;

  @NonNull
  public final TextView textViewLowPressure;

  @NonNull
  public final TextView textViewMacAddress;

  @NonNull
  public final TextView textViewReCommandedPressure;

  @NonNull
  public final TextView textViewTireName;

  @NonNull
  public final TextView textViewTireViewName;

  /**
   * Only stores the references it is given and performs no lookup or check; bind is the path that
   * makes them match the layout, so any other caller must ensure that itself.
   */
  public LayoutAddNewTireBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton button,
      @NonNull CheckBox checkBoxApplySP, @NonNull EditText editTextHighPressureSP,
      @NonNull EditText editTextHighTempSP, @NonNull EditText editTextLowPressureSP,
      @NonNull EditText editTextRecommendedPressureSP, @NonNull EditText editTextTagID,
      @NonNull ImageView imageViewScan, @NonNull TextView textViewBattery,
      @NonNull TextView textViewBatteryData, @NonNull TextView textViewHighTeprature,
      @NonNull TextView textViewHignPressure, @NonNull TextView textViewLowPressure,
      @NonNull TextView textViewMacAddress, @NonNull TextView textViewReCommandedPressure,
      @NonNull TextView textViewTireName, @NonNull TextView textViewTireViewName) {
    this.rootView = rootView;
    this.button = button;
    this.checkBoxApplySP = checkBoxApplySP;
    this.editTextHighPressureSP = editTextHighPressureSP;
    this.editTextHighTempSP = editTextHighTempSP;
    this.editTextLowPressureSP = editTextLowPressureSP;
    this.editTextRecommendedPressureSP = editTextRecommendedPressureSP;
    this.editTextTagID = editTextTagID;
    this.imageViewScan = imageViewScan;
    this.textViewBattery = textViewBattery;
    this.textViewBatteryData = textViewBatteryData;
    this.textViewHighTeprature = textViewHighTeprature;
    this.textViewHignPressure = textViewHignPressure;
    this.textViewLowPressure = textViewLowPressure;
    this.textViewMacAddress = textViewMacAddress;
    this.textViewReCommandedPressure = textViewReCommandedPressure;
    this.textViewTireName = textViewTireName;
    this.textViewTireViewName = textViewTireViewName;
  }

  /**
   * Narrows the interface's View return type to ScrollView so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the returned root is attached nowhere, and the caller must add it to a
   * container itself.
   */
  @NonNull
  public static LayoutAddNewTireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddNewTireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than the
    // parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.layout_add_new_tire, parent, false);
    // When attachToParent is true, parent must not be null, because addView would then be called
    // on null and throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens before bind, so if a view is missing the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any existing root, not only one created by inflate, and runs seventeen lookups, one
   * per child field, in field order.
   */
  @NonNull
  public static LayoutAddNewTireBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The lookup's generic result is cast to the declared type, so a view with this id but an
      // unrelated class fails with ClassCastException rather than being skipped.
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.checkBoxApplySP;
      CheckBox checkBoxApplySP = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxApplySP == null) {
        break missingId;
      }

      id = R.id.editTextHighPressureSP;
      EditText editTextHighPressureSP = ViewBindings.findChildViewById(rootView, id);
      if (editTextHighPressureSP == null) {
        break missingId;
      }

      id = R.id.editTextHighTempSP;
      EditText editTextHighTempSP = ViewBindings.findChildViewById(rootView, id);
      if (editTextHighTempSP == null) {
        break missingId;
      }

      id = R.id.editTextLowPressureSP;
      EditText editTextLowPressureSP = ViewBindings.findChildViewById(rootView, id);
      if (editTextLowPressureSP == null) {
        break missingId;
      }

      id = R.id.editTextRecommendedPressureSP;
      EditText editTextRecommendedPressureSP = ViewBindings.findChildViewById(rootView, id);
      if (editTextRecommendedPressureSP == null) {
        break missingId;
      }

      id = R.id.editTextTagID;
      EditText editTextTagID = ViewBindings.findChildViewById(rootView, id);
      if (editTextTagID == null) {
        break missingId;
      }

      id = R.id.imageViewScan;
      ImageView imageViewScan = ViewBindings.findChildViewById(rootView, id);
      if (imageViewScan == null) {
        break missingId;
      }

      id = R.id.textViewBattery;
      TextView textViewBattery = ViewBindings.findChildViewById(rootView, id);
      if (textViewBattery == null) {
        break missingId;
      }

      id = R.id.textViewBatteryData;
      TextView textViewBatteryData = ViewBindings.findChildViewById(rootView, id);
      if (textViewBatteryData == null) {
        break missingId;
      }

      id = R.id.textViewHighTeprature;
      TextView textViewHighTeprature = ViewBindings.findChildViewById(rootView, id);
      if (textViewHighTeprature == null) {
        break missingId;
      }

      id = R.id.textViewHignPressure;
      TextView textViewHignPressure = ViewBindings.findChildViewById(rootView, id);
      if (textViewHignPressure == null) {
        break missingId;
      }

      id = R.id.textViewLowPressure;
      TextView textViewLowPressure = ViewBindings.findChildViewById(rootView, id);
      if (textViewLowPressure == null) {
        break missingId;
      }

      id = R.id.textViewMacAddress;
      TextView textViewMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewMacAddress == null) {
        break missingId;
      }

      id = R.id.textViewReCommandedPressure;
      TextView textViewReCommandedPressure = ViewBindings.findChildViewById(rootView, id);
      if (textViewReCommandedPressure == null) {
        break missingId;
      }

      id = R.id.textViewTireName;
      TextView textViewTireName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTireName == null) {
        break missingId;
      }

      id = R.id.textViewTireViewName;
      TextView textViewTireViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTireViewName == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the ScrollView cast happens only here, so
      // a wrong root type is reported only if every child was found first.
      return new LayoutAddNewTireBinding((ScrollView) rootView, button, checkBoxApplySP,
          editTextHighPressureSP, editTextHighTempSP, editTextLowPressureSP,
          editTextRecommendedPressureSP, editTextTagID, imageViewScan, textViewBattery,
          textViewBatteryData, textViewHighTeprature, textViewHignPressure, textViewLowPressure,
          textViewMacAddress, textViewReCommandedPressure, textViewTireName, textViewTireViewName);
    }
    // Runs only after a break, while id still holds the failed lookup's id; getResourceName turns
    // that id into a readable name. For example, if editTextTagID is absent, the ten later lookups
    // never run and the message ends with id/editTextTagID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a missing view never produces a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
