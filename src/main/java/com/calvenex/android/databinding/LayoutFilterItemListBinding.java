/*
 * Binds a filter list item, a ConstraintLayout holding a category button and a view8 child, to
 * fields. inflate builds the item and passes it to bind. bind requires both children and throws if
 * either is missing.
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

public final class LayoutFilterItemListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonVehicleCategory;

  /**
   * Typed as plain View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View view8;

  public LayoutFilterItemListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonVehicleCategory, @NonNull View view8) {
    this.rootView = rootView;
    this.buttonVehicleCategory = buttonVehicleCategory;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attaching, the root is added as the last child of the parent.
    View root = inflater.inflate(R.layout.layout_filter_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterItemListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // The button is checked first, so if both children are missing the error names
      // buttonVehicleCategory, not view8.
      id = R.id.buttonVehicleCategory;
      AppCompatButton buttonVehicleCategory = ViewBindings.findChildViewById(rootView, id);
      if (buttonVehicleCategory == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      // With only two children, a binding is returned exactly when both lookups succeed and the
      // root is a ConstraintLayout.
      return new LayoutFilterItemListBinding((ConstraintLayout) rootView, buttonVehicleCategory,
          view8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
