/*
 * Binds a filter vehicle-list item, a ConstraintLayout holding a button and a view8 child, to
 * fields; only the button's id differs from the category item's binding. inflate hands the new
 * tree to bind, which throws unless both children are found.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class LayoutFilterVehicleListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonVehicleItem;

  @NonNull
  public final View view8;

  public LayoutFilterVehicleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonVehicleItem, @NonNull View view8) {
    this.rootView = rootView;
    this.buttonVehicleItem = buttonVehicleItem;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterVehicleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_filter_vehicle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterVehicleListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // The lookup searches the views under the root but not the root itself, so an id on the root
      // element would not satisfy this check.
      id = R.id.buttonVehicleItem;
      AppCompatButton buttonVehicleItem = ViewBindings.findChildViewById(rootView, id);
      if (buttonVehicleItem == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      // Shares view8's id with the category item, so one layout could be bound by either class
      // only if it also had the matching button id.
      return new LayoutFilterVehicleListBinding((ConstraintLayout) rootView, buttonVehicleItem,
          view8);
    }
    // id here is either R.id.buttonVehicleItem or R.id.view8, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
