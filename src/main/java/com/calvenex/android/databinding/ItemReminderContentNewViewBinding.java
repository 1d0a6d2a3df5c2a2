/*
 * Holds the six required children of the item_reminder_content_new_view layout under a
 * ConstraintLayout root. It has two images, three text views and one plain View. inflate turns the
 * layout resource into views and always finishes by calling bind. bind can also be called on a
 * view that was inflated elsewhere. bind looks each id up in a set order and throws on the first
 * one it cannot find, so every binding it returns has all its fields set.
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

public final class ItemReminderContentNewViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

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

  /**
   * Bound as plain View, so its lookup succeeds for any view class that carries this id.
   */
  @NonNull
  public final View view4;

  /**
   * Plain assignment with no checks. bind is the route that guarantees the arguments are non-null
   * children of the layout.
   */
  public ItemReminderContentNewViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewDateTimeType, @NonNull ImageView imageViewReminderType,
      @NonNull TextView txtReminderType, @NonNull TextView txtReminderValue,
      @NonNull TextView txtVehicleRegistrationNo, @NonNull View view4) {
    this.rootView = rootView;
    this.imageViewDateTimeType = imageViewDateTimeType;
    this.imageViewReminderType = imageViewReminderType;
    this.txtReminderType = txtReminderType;
    this.txtReminderValue = txtReminderValue;
    this.txtVehicleRegistrationNo = txtVehicleRegistrationNo;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReminderContentNewViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add the returned root to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReminderContentNewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent affects only the root's layout params. Attaching is
    // done by the addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_reminder_content_new_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReminderContentNewViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the constructor and leaves id set to the view that
    // was not found.
    missingId: {
      id = R.id.imageViewDateTimeType;
      // The found view is checked against ImageView on assignment, so an element of another class
      // with this id fails with ClassCastException.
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

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Runs only when all six lookups have succeeded. The cast requires the layout root to be a
      // ConstraintLayout.
      return new ItemReminderContentNewViewBinding((ConstraintLayout) rootView,
          imageViewDateTimeType, imageViewReminderType, txtReminderType, txtReminderValue,
          txtVehicleRegistrationNo, view4);
    }
    // Only the first missing view in lookup order is reported. For example, with
    // imageViewReminderType missing, the first lookup succeeds and the message names
    // imageViewReminderType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
