/*
 * Binds the fragment_configure_tire layout: a LinearLayout root with a tire form include and a
 * toolbar include. inflate builds the views and hands the root to bind. bind searches for the form
 * include before the toolbar include, which is the reverse of the toolbar-first order used
 * elsewhere. It wraps each include in its own binding, and throws a NullPointerException naming
 * the first ID it cannot find.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

/**
 * Binding for fragment_configure_tire; addTire is the layout_add_new_tire include.
 */
public final class FragmentConfigureTireBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding for the tire form; the form's widgets are read through it.
   */
  @NonNull
  public final LayoutAddNewTireBinding addTire;

  @NonNull
  public final ContentToolbarBinding include2;

  public FragmentConfigureTireBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAddNewTireBinding addTire, @NonNull ContentToolbarBinding include2) {
    this.rootView = rootView;
    this.addTire = addTire;
    this.include2 = include2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigureTireBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigureTireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is attached by addView here rather than by the
    // inflater; parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_configure_tire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigureTireBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Because addTire is looked up first, a layout missing both includes reports addTire and not
    // include2.
    missingId: {
      id = R.id.addTire;
      View addTire = ViewBindings.findChildViewById(rootView, id);
      if (addTire == null) {
        break missingId;
      }
      LayoutAddNewTireBinding binding_addTire = LayoutAddNewTireBinding.bind(addTire);

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      ContentToolbarBinding binding_include2 = ContentToolbarBinding.bind(include2);

      // The arguments follow the constructor's order, addTire then include2, which differs from
      // the field order in most sibling bindings.
      return new FragmentConfigureTireBinding((LinearLayout) rootView, binding_addTire,
          binding_include2);
    }
    // Reached only after a break, with id holding the include that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
