/*
 * Builds typed access to the activity_view_expenses layout: a toolbar include and a content
 * include under a LinearLayout root. inflate creates the views and delegates to bind; bind can
 * also be called directly on a root inflated elsewhere. bind resolves both includes in order and
 * wraps each in its own binding. It fails with a NullPointerException naming the first include it
 * cannot find, so a returned instance always has both fields set.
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
 * Binding for activity_view_expenses, shared by the expense, refuelling, service and reminder
 * detail screens; include3 is the content_view_expenses include.
 */
public final class ActivityViewExpensesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ContentToolbarBinding include2;

  /**
   * Every detail screen that uses this layout reads its own widgets through this nested binding.
   */
  @NonNull
  public final ContentViewExpensesBinding include3;

  public ActivityViewExpensesBinding(@NonNull LinearLayout rootView,
      @NonNull ContentToolbarBinding include2, @NonNull ContentViewExpensesBinding include3) {
    this.rootView = rootView;
    this.include2 = include2;
    this.include3 = include3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewExpensesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewExpensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; when attachToParent is true, addView does so instead,
    // and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_view_expenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewExpensesBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Leaving the labelled block by break skips the return. With id = R.id.include3 and include3
    // absent, for example, control falls through to the exception with that ID.
    missingId: {
      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      ContentToolbarBinding binding_include2 = ContentToolbarBinding.bind(include2);

      id = R.id.include3;
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }
      ContentViewExpensesBinding binding_include3 = ContentViewExpensesBinding.bind(include3);

      // The cast assumes the layout's root is a LinearLayout; a view of another type causes a
      // ClassCastException here.
      return new ActivityViewExpensesBinding((LinearLayout) rootView, binding_include2,
          binding_include3);
    }
    // The resource name is looked up only on the failure path, so a successful bind makes no call
    // into Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
