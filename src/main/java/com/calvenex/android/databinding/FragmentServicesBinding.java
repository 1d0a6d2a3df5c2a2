/*
 * Binds the fragment_services layout's floating action button and RecyclerView to final fields.
 * inflate builds the layout and passes its root to bind. bind looks both children up by ID and
 * throws a NullPointerException naming the first one missing, and its cast requires a
 * RelativeLayout root.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calvenex.android.R;

public final class FragmentServicesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fabServicing;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentServicesBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fabServicing, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.fabServicing = fabServicing;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is done below, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
      // The layout ID is fab_servicing while the field is fabServicing; the lookup must use the
      // layout's spelling.
      id = R.id.fab_servicing;
      FloatingActionButton fabServicing = ViewBindings.findChildViewById(rootView, id);
      if (fabServicing == null) {
        break missingId;
      }

      // Searched second, so if both views are absent, the message names fab_servicing.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after both children are found, failing with
      // ClassCastException for any other root type.
      return new FragmentServicesBinding((RelativeLayout) rootView, fabServicing, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
