/*
 * Gives typed access to the fragment_manage_vehicle_item_view layout: two image views and a text
 * view under a LinearLayout root. inflate builds the views and passes the root to bind, and bind
 * can also be called on a row view that already exists. bind looks up the favourite image, the
 * vehicle type image and the registration text in that order. It returns a binding holding all
 * three, or throws a NullPointerException naming the first ID not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

/**
 * Binding for fragment_manage_vehicle_item_view, one row of the manage-vehicle list.
 */
public final class FragmentManageVehicleItemViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by ID; which image it shows is set by callers, not here.
   */
  @NonNull
  public final ImageView imageViewFavourite;

  @NonNull
  public final ImageView imageViewVehicleTypeImage;

  /**
   * The registration text view; this class only holds the reference and does not set its text.
   */
  @NonNull
  public final TextView textViewVehicleRegNo;

  public FragmentManageVehicleItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewFavourite, @NonNull ImageView imageViewVehicleTypeImage,
      @NonNull TextView textViewVehicleRegNo) {
    this.rootView = rootView;
    this.imageViewFavourite = imageViewFavourite;
    this.imageViewVehicleTypeImage = imageViewVehicleTypeImage;
    this.textViewVehicleRegNo = textViewVehicleRegNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageVehicleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no layout params from a list container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageVehicleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Given a parent and attachToParent false, the row takes the parent's layout params but is
    // left for the caller to add. attachToParent true adds it at once and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_manage_vehicle_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageVehicleItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Because of the lookup order, a row missing both images reports imageViewFavourite; id is
    // only advanced after each search succeeds.
    missingId: {
      id = R.id.imageViewFavourite;
      ImageView imageViewFavourite = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavourite == null) {
        break missingId;
      }

      id = R.id.imageViewVehicleTypeImage;
      ImageView imageViewVehicleTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVehicleTypeImage == null) {
        break missingId;
      }

      id = R.id.textViewVehicleRegNo;
      TextView textViewVehicleRegNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewVehicleRegNo == null) {
        break missingId;
      }

      // The cast expects the row's root to be a LinearLayout; any other view type throws a
      // ClassCastException.
      return new FragmentManageVehicleItemViewBinding((LinearLayout) rootView, imageViewFavourite,
          imageViewVehicleTypeImage, textViewVehicleRegNo);
    }
    // Converts the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
