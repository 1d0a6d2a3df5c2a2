/*
 * Binds the item_reminder_content layout, rooted at a ConstraintLayout, to nine required children:
 * three images, three text views and three views bound only as plain View. Callers get an instance
 * either by inflating the layout or by passing an already inflated view to bind. bind resolves the
 * nine ids one after another and stops at the first that is missing. It then throws with that id's
 * resource name, so a returned binding always holds every view. The fields are final and never
 * change after construction.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class ItemReminderContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound as plain View, so any view class carrying this id in the layout satisfies the lookup.
   * The same holds for view and view4.
   */
  @NonNull
  public final View dashView;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final ImageView imageViewDateTimeType;

  @NonNull
  public final ImageView imageViewReminderType;

  @NonNull
  public final TextView txtReminderType;

  @NonNull
  public final TextView txtReminderValue;

  @NonNull
  public final TextView txtVehicleRegistrationNo;

  @NonNull
  public final View view;

  @NonNull
  public final View view4;

  /**
   * Takes the views as given and validates nothing. Callers outside bind must pass views that
   * really belong to this layout.
   */
  public ItemReminderContentBinding(@NonNull ConstraintLayout rootView, @NonNull View dashView,
      @NonNull ImageView imageViewArrow, @NonNull ImageView imageViewDateTimeType,
      @NonNull ImageView imageViewReminderType, @NonNull TextView txtReminderType,
      @NonNull TextView txtReminderValue, @NonNull TextView txtVehicleRegistrationNo,
      @NonNull View view, @NonNull View view4) {
    this.rootView = rootView;
    this.dashView = dashView;
    this.imageViewArrow = imageViewArrow;
    this.imageViewDateTimeType = imageViewDateTimeType;
    this.imageViewReminderType = imageViewReminderType;
    this.txtReminderType = txtReminderType;
    this.txtReminderValue = txtReminderValue;
    this.txtVehicleRegistrationNo = txtVehicleRegistrationNo;
    this.view = view;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReminderContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReminderContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. addView then attaches the root,
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_reminder_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReminderContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each of the nine checks below breaks out of this block on failure, so control reaches the
    // throw with id naming exactly the failed lookup.
    missingId: {
      id = R.id.dashView;
      // Typed View, so this lookup fails only when no view with the id exists. The typed lookups
      // below can also fail with ClassCastException if the element has a different class.
      View dashView = ViewBindings.findChildViewById(rootView, id);
      if (dashView == null) {
        break missingId;
      }

      id = R.id.imageViewArrow;
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.imageViewDateTimeType;
      ImageView imageViewDateTimeType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDateTimeType == null) {
        break missingId;
      }

      id = R.id.imageViewReminderType;
      ImageView imageViewReminderType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReminderType == null) {
        break missingId;
      }

      id = R.id.txtReminderType;
      TextView txtReminderType = ViewBindings.findChildViewById(rootView, id);
      if (txtReminderType == null) {
        break missingId;
      }

      id = R.id.txtReminderValue;
      TextView txtReminderValue = ViewBindings.findChildViewById(rootView, id);
      if (txtReminderValue == null) {
        break missingId;
      }

      id = R.id.txtVehicleRegistrationNo;
      TextView txtVehicleRegistrationNo = ViewBindings.findChildViewById(rootView, id);
      if (txtVehicleRegistrationNo == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new ItemReminderContentBinding((ConstraintLayout) rootView, dashView, imageViewArrow,
          imageViewDateTimeType, imageViewReminderType, txtReminderType, txtReminderValue,
          txtVehicleRegistrationNo, view, view4);
    }
    // Lookups run in declaration order, so the first absent id is the one reported. For example,
    // if txtReminderValue and view are both absent, only txtReminderValue appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
