/*
 * Binds the bike_layout views to final fields: inflate builds the tree from that layout,
 * optionally adds it to a parent, and passes the root to bind, which finds each required child by
 * id in a fixed order and hands them to the constructor. If any required id is absent, bind throws
 * a NullPointerException naming the first missing one; the root itself is cast to ConstraintLayout
 * rather than looked up.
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
import com.calvenex.android.ui.customviews.TireReadingView;

public final class BikeLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView fabEngineStatus;

  @NonNull
  public final ImageView imageViewTire1A;

  @NonNull
  public final ImageView imageViewTire2A;

  @NonNull
  public final ImageView imageViewVehicle;

  @NonNull
  public final TextView textViewUpdatedOn;

  /**
   * Typed as TireReadingView, so the view under id tire1A in the layout must be that class or a
   * subclass, or bind fails with ClassCastException; the same holds for tire2A.
   */
  @NonNull
  public final TireReadingView tire1A;

  @NonNull
  public final TireReadingView tire2A;

  public BikeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fabEngineStatus, @NonNull ImageView imageViewTire1A,
      @NonNull ImageView imageViewTire2A, @NonNull ImageView imageViewVehicle,
      @NonNull TextView textViewUpdatedOn, @NonNull TireReadingView tire1A,
      @NonNull TireReadingView tire2A) {
    this.rootView = rootView;
    this.fabEngineStatus = fabEngineStatus;
    this.imageViewTire1A = imageViewTire1A;
    this.imageViewTire2A = imageViewTire2A;
    this.imageViewVehicle = imageViewVehicle;
    this.textViewUpdatedOn = textViewUpdatedOn;
    this.tire1A = tire1A;
    this.tire2A = tire2A;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BikeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BikeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than parent; parent
    // only supplies layout params, and attaching is done by addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.bike_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BikeLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order matters for reporting: if textViewUpdatedOn and tire2A are both missing, the search
    // stops at textViewUpdatedOn and only that id appears in the message.
    missingId: {
      id = R.id.fabEngineStatus;
      ImageView fabEngineStatus = ViewBindings.findChildViewById(rootView, id);
      if (fabEngineStatus == null) {
        break missingId;
      }

      id = R.id.imageViewTire1A;
      ImageView imageViewTire1A = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTire1A == null) {
        break missingId;
      }

      id = R.id.imageViewTire2A;
      ImageView imageViewTire2A = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTire2A == null) {
        break missingId;
      }

      id = R.id.imageViewVehicle;
      ImageView imageViewVehicle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVehicle == null) {
        break missingId;
      }

      id = R.id.textViewUpdatedOn;
      TextView textViewUpdatedOn = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdatedOn == null) {
        break missingId;
      }

      id = R.id.tire1A;
      TireReadingView tire1A = ViewBindings.findChildViewById(rootView, id);
      if (tire1A == null) {
        break missingId;
      }

      id = R.id.tire2A;
      TireReadingView tire2A = ViewBindings.findChildViewById(rootView, id);
      if (tire2A == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different root class fails here with
      // ClassCastException after all lookups succeeded.
      return new BikeLayoutBinding((ConstraintLayout) rootView, fabEngineStatus, imageViewTire1A,
          imageViewTire2A, imageViewVehicle, textViewUpdatedOn, tire1A, tire2A);
    }
    // On reaching this line, id holds the last id tried, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
