/*
 * Holds typed references for the fragment_add_new_vehicle layout: a toolbar include, the
 * add-vehicle form include and a progress bar, all under a LinearLayout root. inflate creates the
 * views and calls bind on the new root. bind resolves the three IDs in order, wrapping the two
 * includes in their own bindings and keeping the progress bar as a plain view. The first ID that
 * cannot be found stops the process with a NullPointerException naming it.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

/**
 * Binding for fragment_add_new_vehicle; layoutAddVehicle is the layout_add_new_vehicle_view
 * include.
 */
public final class FragmentAddNewVehicleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ContentToolbarBinding include2;

  /**
   * Unlike the generic include names, this field keeps the ID's own name, layoutAddVehicle. Its
   * nested binding gives access to the form's widgets.
   */
  @NonNull
  public final LayoutAddNewVehicleViewBinding layoutAddVehicle;

  /**
   * The progress bar lies directly under the root, not inside the form include.
   */
  @NonNull
  public final ProgressBar progressBar;

  public FragmentAddNewVehicleBinding(@NonNull LinearLayout rootView,
      @NonNull ContentToolbarBinding include2,
      @NonNull LayoutAddNewVehicleViewBinding layoutAddVehicle, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.include2 = include2;
    this.layoutAddVehicle = layoutAddVehicle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddNewVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddNewVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the fragment's root. A true
    // attachToParent adds the root afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_new_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddNewVehicleBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // The order of lookups decides which ID gets reported: with the form include and the progress
    // bar both absent, only layoutAddVehicle appears in the message.
    missingId: {
      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      ContentToolbarBinding binding_include2 = ContentToolbarBinding.bind(include2);

      id = R.id.layoutAddVehicle;
      View layoutAddVehicle = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddVehicle == null) {
        break missingId;
      }
      // The nested binding is built before the progress bar is checked, so a later failure
      // discards it.
      LayoutAddNewVehicleViewBinding binding_layoutAddVehicle = LayoutAddNewVehicleViewBinding.bind(layoutAddVehicle);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentAddNewVehicleBinding((LinearLayout) rootView, binding_include2,
          binding_layoutAddVehicle, progressBar);
    }
    // getResourceName yields an entry name such as layoutAddVehicle in its full resource form,
    // which then becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
