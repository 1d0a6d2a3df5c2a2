/*
 * Wraps the item_view_vehicles layout so callers reach its CardView root and four required child
 * views through final fields instead of repeated lookups. Either inflate method builds the layout
 * and passes its root to bind. bind finds each child by id and calls the constructor only when all
 * four are present. Callers can also call bind directly on a view they inflated themselves.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class ItemViewVehiclesBinding implements ViewBinding {
  /**
   * bind casts the view it is given to CardView, so binding a view whose root is another class
   * fails with ClassCastException.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView imageViewFavourite;

  @NonNull
  public final ImageView imageViewVehicleTypeImage;

  @NonNull
  public final RelativeLayout layoutVehicleImage;

  @NonNull
  public final TextView textViewVehicleRegNo;

  public ItemViewVehiclesBinding(@NonNull CardView rootView,
      @NonNull ImageView imageViewFavourite, @NonNull ImageView imageViewVehicleTypeImage,
      @NonNull RelativeLayout layoutVehicleImage, @NonNull TextView textViewVehicleRegNo) {
    this.rootView = rootView;
    this.imageViewFavourite = imageViewFavourite;
    this.imageViewVehicleTypeImage = imageViewVehicleTypeImage;
    this.layoutVehicleImage = layoutVehicleImage;
    this.textViewVehicleRegNo = textViewVehicleRegNo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewVehiclesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and the
    // caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives this layout's root; when attaching,
    // LayoutInflater would return the parent instead. The parent is still passed so the root gets
    // layout params from it.
    View root = inflater.inflate(R.layout.item_view_vehicles, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewVehiclesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageViewFavourite;
      // Lookups run in field order, and id is set before each one. For example, if
      // imageViewFavourite is found but imageViewVehicleTypeImage is not, the break leaves id at
      // R.id.imageViewVehicleTypeImage.
      ImageView imageViewFavourite = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavourite == null) {
        break missingId;
      }

      id = R.id.imageViewVehicleTypeImage;
      ImageView imageViewVehicleTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVehicleTypeImage == null) {
        break missingId;
      }

      id = R.id.layoutVehicleImage;
      RelativeLayout layoutVehicleImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutVehicleImage == null) {
        break missingId;
      }

      id = R.id.textViewVehicleRegNo;
      TextView textViewVehicleRegNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewVehicleRegNo == null) {
        break missingId;
      }

      return new ItemViewVehiclesBinding((CardView) rootView, imageViewFavourite,
          imageViewVehicleTypeImage, layoutVehicleImage, textViewVehicleRegNo);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the id as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
