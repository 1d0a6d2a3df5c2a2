/*
 * Wraps the floating vehicle item layout, whose root is a CardView, behind typed final fields for
 * two images, an overlay frame and a name label. The inflate overloads load
 * R.layout.item_floating_notifiaction_view and delegate to bind. bind looks up the four children
 * in a fixed order and builds the binding only when all are present. Otherwise it throws with the
 * name of the first missing id.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class ItemFloatingNotifiactionViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView imageViewSelectVehicle;

  @NonNull
  public final ImageView imageViewVehicleType;

  @NonNull
  public final FrameLayout transparentOverlay;

  @NonNull
  public final TextView tvVehicleName;

  public ItemFloatingNotifiactionViewBinding(@NonNull CardView rootView,
      @NonNull ImageView imageViewSelectVehicle, @NonNull ImageView imageViewVehicleType,
      @NonNull FrameLayout transparentOverlay, @NonNull TextView tvVehicleName) {
    this.rootView = rootView;
    this.imageViewSelectVehicle = imageViewSelectVehicle;
    this.imageViewVehicleType = imageViewVehicleType;
    this.transparentOverlay = transparentOverlay;
    this.tvVehicleName = tvVehicleName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFloatingNotifiactionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFloatingNotifiactionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; a list-style caller can pass a parent with
    // false and leave attaching to its container.
    View root = inflater.inflate(R.layout.item_floating_notifiaction_view, parent, false);
    // A true flag requires a non-null parent, since parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFloatingNotifiactionViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so with both imageViewSelectVehicle and tvVehicleName absent
      // the error names imageViewSelectVehicle.
      id = R.id.imageViewSelectVehicle;
      ImageView imageViewSelectVehicle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelectVehicle == null) {
        break missingId;
      }

      id = R.id.imageViewVehicleType;
      ImageView imageViewVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVehicleType == null) {
        break missingId;
      }

      id = R.id.transparentOverlay;
      FrameLayout transparentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (transparentOverlay == null) {
        break missingId;
      }

      id = R.id.tvVehicleName;
      TextView tvVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleName == null) {
        break missingId;
      }

      // Casting the root to CardView throws ClassCastException if the layout's root is another
      // type, even after every lookup succeeded.
      return new ItemFloatingNotifiactionViewBinding((CardView) rootView, imageViewSelectVehicle,
          imageViewVehicleType, transparentOverlay, tvVehicleName);
    }
    // The message uses the package:type/entry form, such as package:id/tvVehicleName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
