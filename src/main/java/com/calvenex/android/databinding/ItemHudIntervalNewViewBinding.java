/*
 * Holds direct references to the child views of the item_hud_interval_new_view layout so callers
 * can reach them without repeated id lookups. Both inflate overloads end in bind, and a view
 * inflated elsewhere can be passed to bind directly. bind looks up six child ids in a fixed order
 * and builds the binding only when every one is found. If any is absent, it throws and names the
 * first missing id. Every field is final and set once in the constructor, so a binding keeps the
 * same view instances for its whole life.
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

public final class ItemHudIntervalNewViewBinding implements ViewBinding {
  /**
   * bind casts the view it receives to CardView, so this layout's top element must be a CardView
   * or binding fails with ClassCastException.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout constraintView;

  @NonNull
  public final ImageView imageViewVehicleTypeImage;

  @NonNull
  public final RelativeLayout layoutAlertView;

  @NonNull
  public final TextView textViewHudIntervalTime;

  @NonNull
  public final TextView textViewHudIntevalTitile;

  @NonNull
  public final TextView textViewVehicleRegNo;

  /**
   * Stores the views exactly as given and checks none of them. Only bind verifies that each view
   * was actually found.
   */
  public ItemHudIntervalNewViewBinding(@NonNull CardView rootView,
      @NonNull LinearLayout constraintView, @NonNull ImageView imageViewVehicleTypeImage,
      @NonNull RelativeLayout layoutAlertView, @NonNull TextView textViewHudIntervalTime,
      @NonNull TextView textViewHudIntevalTitile, @NonNull TextView textViewVehicleRegNo) {
    this.rootView = rootView;
    this.constraintView = constraintView;
    this.imageViewVehicleTypeImage = imageViewVehicleTypeImage;
    this.layoutAlertView = layoutAlertView;
    this.textViewHudIntervalTime = textViewHudIntervalTime;
    this.textViewHudIntevalTitile = textViewHudIntevalTitile;
    this.textViewVehicleRegNo = textViewVehicleRegNo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHudIntervalNewViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHudIntervalNewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root with the parent's
    // layout params without adding it. The addView below attaches it only when asked, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_hud_interval_new_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHudIntervalNewViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block with id still holding the failing id.
    // Getting past all six checks means every view exists.
    missingId: {
      id = R.id.constraintView;
      // The result is typed by the variable it is assigned to, so a layout element of a different
      // class with this id fails with ClassCastException.
      LinearLayout constraintView = ViewBindings.findChildViewById(rootView, id);
      if (constraintView == null) {
        break missingId;
      }

      id = R.id.imageViewVehicleTypeImage;
      ImageView imageViewVehicleTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVehicleTypeImage == null) {
        break missingId;
      }

      id = R.id.layoutAlertView;
      RelativeLayout layoutAlertView = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlertView == null) {
        break missingId;
      }

      id = R.id.textViewHudIntervalTime;
      TextView textViewHudIntervalTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewHudIntervalTime == null) {
        break missingId;
      }

      id = R.id.textViewHudIntevalTitile;
      TextView textViewHudIntevalTitile = ViewBindings.findChildViewById(rootView, id);
      if (textViewHudIntevalTitile == null) {
        break missingId;
      }

      id = R.id.textViewVehicleRegNo;
      TextView textViewVehicleRegNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewVehicleRegNo == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null, which is what makes the @NonNull
      // fields hold.
      return new ItemHudIntervalNewViewBinding((CardView) rootView, constraintView,
          imageViewVehicleTypeImage, layoutAlertView, textViewHudIntervalTime,
          textViewHudIntevalTitile, textViewVehicleRegNo);
    }
    // Reached only through break. For example, if layoutAlertView is absent, the first two lookups
    // succeed and the message names layoutAlertView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
