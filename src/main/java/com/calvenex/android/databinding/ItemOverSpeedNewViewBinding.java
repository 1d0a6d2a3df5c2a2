/*
 * Gives typed access to the views of the item_over_speed_new_view layout, whose root is a
 * CardView. inflate builds the view hierarchy and hands it to bind. bind checks six child ids in
 * order, stops at the first that cannot be found, and throws with that id's resource name. Only
 * when all six are present does it construct the binding, so every field of a returned instance is
 * non-null and fixed.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class ItemOverSpeedNewViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * This field is a RelativeLayout here while layoutAlertView is a LinearLayout. The layout's
   * elements must have exactly these classes for bind to succeed.
   */
  @NonNull
  public final RelativeLayout constraintView;

  @NonNull
  public final ImageView imageViewVehicleTypeImage;

  @NonNull
  public final LinearLayout layoutAlertView;

  @NonNull
  public final LinearLayout layoutViewVehicleNo;

  @NonNull
  public final TextView textViewAlertDetails;

  @NonNull
  public final TextView textViewVehicleRegNo;

  /**
   * Assigns the views without any checks. Going through bind is what ensures none of them is null.
   */
  public ItemOverSpeedNewViewBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout constraintView, @NonNull ImageView imageViewVehicleTypeImage,
      @NonNull LinearLayout layoutAlertView, @NonNull LinearLayout layoutViewVehicleNo,
      @NonNull TextView textViewAlertDetails, @NonNull TextView textViewVehicleRegNo) {
    this.rootView = rootView;
    this.constraintView = constraintView;
    this.imageViewVehicleTypeImage = imageViewVehicleTypeImage;
    this.layoutAlertView = layoutAlertView;
    this.layoutViewVehicleNo = layoutViewVehicleNo;
    this.textViewAlertDetails = textViewAlertDetails;
    this.textViewVehicleRegNo = textViewVehicleRegNo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverSpeedNewViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root is detached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverSpeedNewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is not added during inflation. Adding it is left to the
    // addView call, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_over_speed_new_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverSpeedNewViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup jumps past the constructor call to the throw below, with id left at the
    // failing view's id.
    missingId: {
      id = R.id.constraintView;
      // Each lookup result is checked as the declared type on assignment, so an element of another
      // class with this id raises ClassCastException rather than a missing-view error.
      RelativeLayout constraintView = ViewBindings.findChildViewById(rootView, id);
      if (constraintView == null) {
        break missingId;
      }

      id = R.id.imageViewVehicleTypeImage;
      ImageView imageViewVehicleTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVehicleTypeImage == null) {
        break missingId;
      }

      id = R.id.layoutAlertView;
      LinearLayout layoutAlertView = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlertView == null) {
        break missingId;
      }

      id = R.id.layoutViewVehicleNo;
      LinearLayout layoutViewVehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewVehicleNo == null) {
        break missingId;
      }

      id = R.id.textViewAlertDetails;
      TextView textViewAlertDetails = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlertDetails == null) {
        break missingId;
      }

      id = R.id.textViewVehicleRegNo;
      TextView textViewVehicleRegNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewVehicleRegNo == null) {
        break missingId;
      }

      // Reaching this line means all six lookups succeeded.
      return new ItemOverSpeedNewViewBinding((CardView) rootView, constraintView,
          imageViewVehicleTypeImage, layoutAlertView, layoutViewVehicleNo, textViewAlertDetails,
          textViewVehicleRegNo);
    }
    // Only the first missing id in lookup order is reported. If both layoutViewVehicleNo and
    // textViewAlertDetails are absent, the message names layoutViewVehicleNo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
