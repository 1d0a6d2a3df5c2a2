/*
 * Binds the add-vehicle layout, a ConstraintLayout with one card, an image, a text view and a
 * guideline, to final fields. The inflate overloads build the layout and hand it to bind. bind
 * checks the four children in order and either returns a fully populated binding or throws, naming
 * the first child it could not find.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class LayoutAddVehicleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView actionAddVehicle;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageViewAddVehicle;

  @NonNull
  public final TextView textViewAddVehicle;

  /**
   * Stores the views exactly as given with no lookups or checks; only bind ensures they come from
   * a single tree.
   */
  public LayoutAddVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView actionAddVehicle, @NonNull Guideline guideline,
      @NonNull ImageView imageViewAddVehicle, @NonNull TextView textViewAddVehicle) {
    this.rootView = rootView;
    this.actionAddVehicle = actionAddVehicle;
    this.guideline = guideline;
    this.imageViewAddVehicle = imageViewAddVehicle;
    this.textViewAddVehicle = textViewAddVehicle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, so its
    // layout_ attributes are dropped until the view is added somewhere with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_add_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddVehicleBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that a break leaves id pointing at the child that
      // failed, such as R.id.guideline when only that view is absent.
      id = R.id.actionAddVehicle;
      CardView actionAddVehicle = ViewBindings.findChildViewById(rootView, id);
      if (actionAddVehicle == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageViewAddVehicle;
      ImageView imageViewAddVehicle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddVehicle == null) {
        break missingId;
      }

      id = R.id.textViewAddVehicle;
      TextView textViewAddVehicle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddVehicle == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout, which holds for this layout's
      // own inflate path.
      return new LayoutAddVehicleBinding((ConstraintLayout) rootView, actionAddVehicle, guideline,
          imageViewAddVehicle, textViewAddVehicle);
    }
    // Reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
