/*
 * Provides typed references to the six required children of the item_reminder_header layout, whose
 * root is a ConstraintLayout. Both inflate overloads produce the view hierarchy and pass it to
 * bind, and bind also accepts a view inflated by other means. bind resolves the ids in a fixed
 * order, throws naming the first that is absent, and otherwise constructs the binding. Fields are
 * final, so the views a binding refers to never change.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class ItemReminderHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewArrow;

  /**
   * A LinearLayout child. bind requires the layout element with this id to have exactly that
   * class.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textViewReminderData;

  @NonNull
  public final TextView textViewReminderTitle;

  @NonNull
  public final TextView textViewVehicleRegNo;

  public ItemReminderHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewArrow, @NonNull LinearLayout linearLayout,
      @NonNull TextView textView17, @NonNull TextView textViewReminderData,
      @NonNull TextView textViewReminderTitle, @NonNull TextView textViewVehicleRegNo) {
    this.rootView = rootView;
    this.imageViewArrow = imageViewArrow;
    this.linearLayout = linearLayout;
    this.textView17 = textView17;
    this.textViewReminderData = textViewReminderData;
    this.textViewReminderTitle = textViewReminderTitle;
    this.textViewVehicleRegNo = textViewVehicleRegNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReminderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReminderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only, because attachToRoot is false. The root is
    // attached afterward by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_reminder_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReminderHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every lookup below breaks out of this block on failure, and id keeps the id of the view that
    // was not found.
    missingId: {
      id = R.id.imageViewArrow;
      // The lookup result is checked as an ImageView on assignment, so a different element class
      // with this id raises ClassCastException.
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textViewReminderData;
      TextView textViewReminderData = ViewBindings.findChildViewById(rootView, id);
      if (textViewReminderData == null) {
        break missingId;
      }

      id = R.id.textViewReminderTitle;
      TextView textViewReminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewReminderTitle == null) {
        break missingId;
      }

      id = R.id.textViewVehicleRegNo;
      TextView textViewVehicleRegNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewVehicleRegNo == null) {
        break missingId;
      }

      // Reached only after all six lookups return views. The root cast requires a ConstraintLayout
      // at the top of the layout.
      return new ItemReminderHeaderBinding((ConstraintLayout) rootView, imageViewArrow,
          linearLayout, textView17, textViewReminderData, textViewReminderTitle,
          textViewVehicleRegNo);
    }
    // The message names only the first absent id in lookup order. For example, if textView17 and
    // textViewVehicleRegNo are both missing, it names textView17.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
