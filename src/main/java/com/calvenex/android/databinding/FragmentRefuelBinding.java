/*
 * Binds the fragment_refuel layout's floating action button and RecyclerView to final fields.
 * inflate builds the layout and hands its root to bind. bind looks both children up by ID and
 * throws a NullPointerException naming the first one not found, and its cast requires a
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

public final class FragmentRefuelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddRefuel;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentRefuelBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fabAddRefuel, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.fabAddRefuel = fabAddRefuel;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRefuelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRefuelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater apply parent-based layout params
    // without attaching; attaching is done below, and attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_refuel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefuelBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    // fabAddRefuel is searched before recyclerView, so if both are absent, the message names
    // fabAddRefuel only.
    missingId: {
      id = R.id.fabAddRefuel;
      FloatingActionButton fabAddRefuel = ViewBindings.findChildViewById(rootView, id);
      if (fabAddRefuel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast runs after both lookups succeed; a top view that is not a RelativeLayout
      // fails here with ClassCastException.
      return new FragmentRefuelBinding((RelativeLayout) rootView, fabAddRefuel, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
