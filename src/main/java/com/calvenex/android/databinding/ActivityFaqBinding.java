/*
 * Binds the FAQ screen, which holds an ExpandablePlaceHolderView from the placeholderview library
 * and an included toolbar layout. bind requires both. It looks up the expandable view and the
 * include by ID, wraps the include in ContentToolbarBinding, and returns the binding. Otherwise it
 * throws with the name of the first missing ID.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mindorks.placeholderview.ExpandablePlaceHolderView;
import com.calvenex.android.R;

public final class ActivityFaqBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as the library view, so the layout must use that class under R.id.expandableView.
   * Another class fails in bind with ClassCastException.
   */
  @NonNull
  public final ExpandablePlaceHolderView expandableView;

  @NonNull
  public final ContentToolbarBinding include2;

  public ActivityFaqBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandablePlaceHolderView expandableView, @NonNull ContentToolbarBinding include2) {
    this.rootView = rootView;
    this.expandableView = expandableView;
    this.include2 = include2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.expandableView;
      ExpandablePlaceHolderView expandableView = ViewBindings.findChildViewById(rootView, id);
      if (expandableView == null) {
        break missingId;
      }

      // Uses the same include ID and toolbar binding as the alert-list binding, so both screens
      // reach the toolbar through a field named include2.
      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      ContentToolbarBinding binding_include2 = ContentToolbarBinding.bind(include2);

      // The root cast assumes a ConstraintLayout at the top of activity_faq.
      return new ActivityFaqBinding((ConstraintLayout) rootView, expandableView, binding_include2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
