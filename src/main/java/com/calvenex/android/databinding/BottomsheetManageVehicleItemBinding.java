/*
 * Ties a vehicle-management bottom sheet layout to code by holding final, public references to its
 * CardView root and twenty child views. inflate builds the view tree from the layout resource and
 * passes it to bind, and bind can also be called directly on an existing tree. bind looks up each
 * child by ID in a fixed order. It either returns a fully populated instance or throws on the
 * first absent view, so a returned binding holds no null view.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class BottomsheetManageVehicleItemBinding implements ViewBinding {
  /**
   * bind casts the view it is given to CardView, so the layout's top element has to be a CardView.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout fabConnected;

  @NonNull
  public final LinearLayout fabDelete;

  @NonNull
  public final LinearLayout fabEdit;

  @NonNull
  public final LinearLayout fabFavourite;

  @NonNull
  public final LinearLayout fabReplace;

  @NonNull
  public final LinearLayout fabShare;

  @NonNull
  public final LinearLayout fabTransfer;

  @NonNull
  public final ImageView imageViewCloseDialog;

  @NonNull
  public final ImageView imageViewConnected;

  @NonNull
  public final ImageView imageViewFavourites;

  @NonNull
  public final ImageView imageViewOdometerValue;

  @NonNull
  public final ImageView imageViewShareVehicle;

  @NonNull
  public final ImageView imageViewTransferVehicle;

  @NonNull
  public final LinearLayout layoutCloseDialog;

  @NonNull
  public final LinearLayout layoutFirstMenuList;

  @NonNull
  public final LinearLayout layoutSecondMenuList;

  @NonNull
  public final TextView textViewConnected;

  @NonNull
  public final TextView textViewFavorite;

  @NonNull
  public final TextView textViewShareVehicle;

  @NonNull
  public final TextView textViewTransfer;

  /**
   * Only stores the given references; it does no lookups or null checks, so callers other than
   * bind must supply every view themselves.
   */
  public BottomsheetManageVehicleItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayout fabConnected, @NonNull LinearLayout fabDelete,
      @NonNull LinearLayout fabEdit, @NonNull LinearLayout fabFavourite,
      @NonNull LinearLayout fabReplace, @NonNull LinearLayout fabShare,
      @NonNull LinearLayout fabTransfer, @NonNull ImageView imageViewCloseDialog,
      @NonNull ImageView imageViewConnected, @NonNull ImageView imageViewFavourites,
      @NonNull ImageView imageViewOdometerValue, @NonNull ImageView imageViewShareVehicle,
      @NonNull ImageView imageViewTransferVehicle, @NonNull LinearLayout layoutCloseDialog,
      @NonNull LinearLayout layoutFirstMenuList, @NonNull LinearLayout layoutSecondMenuList,
      @NonNull TextView textViewConnected, @NonNull TextView textViewFavorite,
      @NonNull TextView textViewShareVehicle, @NonNull TextView textViewTransfer) {
    this.rootView = rootView;
    this.fabConnected = fabConnected;
    this.fabDelete = fabDelete;
    this.fabEdit = fabEdit;
    this.fabFavourite = fabFavourite;
    this.fabReplace = fabReplace;
    this.fabShare = fabShare;
    this.fabTransfer = fabTransfer;
    this.imageViewCloseDialog = imageViewCloseDialog;
    this.imageViewConnected = imageViewConnected;
    this.imageViewFavourites = imageViewFavourites;
    this.imageViewOdometerValue = imageViewOdometerValue;
    this.imageViewShareVehicle = imageViewShareVehicle;
    this.imageViewTransferVehicle = imageViewTransferVehicle;
    this.layoutCloseDialog = layoutCloseDialog;
    this.layoutFirstMenuList = layoutFirstMenuList;
    this.layoutSecondMenuList = layoutSecondMenuList;
    this.textViewConnected = textViewConnected;
    this.textViewFavorite = textViewFavorite;
    this.textViewShareVehicle = textViewShareVehicle;
    this.textViewTransfer = textViewTransfer;
  }

  /**
   * Returns the root typed as CardView rather than View, so callers can use card methods without a
   * cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root gets no layout parameters from a container and is not attached
   * anywhere; the caller adds getRoot() to a hierarchy itself.
   */
  @NonNull
  public static BottomsheetManageVehicleItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetManageVehicleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent still supplies layout parameters, the later
    // addView does the attaching, and the inflated root rather than the parent is what reaches
    // bind. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.bottomsheet_manage_vehicle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches below rootView and returns null when rootView is not a
   * ViewGroup, so passing a leaf view fails at the first lookup.
   */
  @NonNull
  public static BottomsheetManageVehicleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // Any null lookup breaks past the return, leaving id set to the view not found. If the first
    // four fab rows exist but fabReplace does not, the fifth check breaks with id equal to its ID
    // and the fifteen later lookups are skipped.
    missingId: {
      id = R.id.fabConnected;
      LinearLayout fabConnected = ViewBindings.findChildViewById(rootView, id);
      if (fabConnected == null) {
        break missingId;
      }

      id = R.id.fabDelete;
      LinearLayout fabDelete = ViewBindings.findChildViewById(rootView, id);
      if (fabDelete == null) {
        break missingId;
      }

      id = R.id.fabEdit;
      LinearLayout fabEdit = ViewBindings.findChildViewById(rootView, id);
      if (fabEdit == null) {
        break missingId;
      }

      id = R.id.fabFavourite;
      LinearLayout fabFavourite = ViewBindings.findChildViewById(rootView, id);
      if (fabFavourite == null) {
        break missingId;
      }

      id = R.id.fabReplace;
      LinearLayout fabReplace = ViewBindings.findChildViewById(rootView, id);
      if (fabReplace == null) {
        break missingId;
      }

      id = R.id.fabShare;
      LinearLayout fabShare = ViewBindings.findChildViewById(rootView, id);
      if (fabShare == null) {
        break missingId;
      }

      id = R.id.fabTransfer;
      LinearLayout fabTransfer = ViewBindings.findChildViewById(rootView, id);
      if (fabTransfer == null) {
        break missingId;
      }

      id = R.id.imageViewCloseDialog;
      ImageView imageViewCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseDialog == null) {
        break missingId;
      }

      id = R.id.imageViewConnected;
      ImageView imageViewConnected = ViewBindings.findChildViewById(rootView, id);
      if (imageViewConnected == null) {
        break missingId;
      }

      id = R.id.imageViewFavourites;
      ImageView imageViewFavourites = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavourites == null) {
        break missingId;
      }

      id = R.id.imageViewOdometerValue;
      ImageView imageViewOdometerValue = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOdometerValue == null) {
        break missingId;
      }

      id = R.id.imageViewShareVehicle;
      ImageView imageViewShareVehicle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShareVehicle == null) {
        break missingId;
      }

      id = R.id.imageViewTransferVehicle;
      ImageView imageViewTransferVehicle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTransferVehicle == null) {
        break missingId;
      }

      id = R.id.layoutCloseDialog;
      LinearLayout layoutCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloseDialog == null) {
        break missingId;
      }

      id = R.id.layoutFirstMenuList;
      LinearLayout layoutFirstMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstMenuList == null) {
        break missingId;
      }

      id = R.id.layoutSecondMenuList;
      LinearLayout layoutSecondMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondMenuList == null) {
        break missingId;
      }

      id = R.id.textViewConnected;
      TextView textViewConnected = ViewBindings.findChildViewById(rootView, id);
      if (textViewConnected == null) {
        break missingId;
      }

      id = R.id.textViewFavorite;
      TextView textViewFavorite = ViewBindings.findChildViewById(rootView, id);
      if (textViewFavorite == null) {
        break missingId;
      }

      id = R.id.textViewShareVehicle;
      TextView textViewShareVehicle = ViewBindings.findChildViewById(rootView, id);
      if (textViewShareVehicle == null) {
        break missingId;
      }

      id = R.id.textViewTransfer;
      TextView textViewTransfer = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransfer == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; since the cast comes after them, a root
      // that is not a CardView throws ClassCastException here instead of the missing-view
      // exception.
      return new BottomsheetManageVehicleItemBinding((CardView) rootView, fabConnected, fabDelete,
          fabEdit, fabFavourite, fabReplace, fabShare, fabTransfer, imageViewCloseDialog,
          imageViewConnected, imageViewFavourites, imageViewOdometerValue, imageViewShareVehicle,
          imageViewTransferVehicle, layoutCloseDialog, layoutFirstMenuList, layoutSecondMenuList,
          textViewConnected, textViewFavorite, textViewShareVehicle, textViewTransfer);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the message
    // names the view as it is written in the layout; only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as NullPointerException whichever lookup failed, so callers cannot
    // tell missing views apart by exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
