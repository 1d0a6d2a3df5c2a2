/*
 * Connects the add-expenses screen layout to typed view references. inflate builds the tree from
 * R.layout.activity_add_expenses and hands its root to bind. bind looks up each required child by
 * id, wraps the addExpenses child in its own binding, and returns one object holding them all. A
 * missing child ends bind with a NullPointerException, so no binding is built with null fields.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.calvenex.android.R;

public final class ActivityAddExpensesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds a binding built by LayoutAddNewExpenseViewBinding.bind over the addExpenses child view,
   * not the bare View.
   */
  @NonNull
  public final LayoutAddNewExpenseViewBinding addExpenses;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar toolbar;

  public ActivityAddExpensesBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAddNewExpenseViewBinding addExpenses, @NonNull AppBarLayout appBarLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addExpenses = addExpenses;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddExpensesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddExpensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a given parent only supplies layout params. Attaching
    // happens just below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_expenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddExpensesBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order. If appBarLayout and toolbar are both absent, the message names
      // appBarLayout, because it is checked first.
      id = R.id.addExpenses;
      View addExpenses = ViewBindings.findChildViewById(rootView, id);
      if (addExpenses == null) {
        break missingId;
      }
      LayoutAddNewExpenseViewBinding binding_addExpenses = LayoutAddNewExpenseViewBinding.bind(addExpenses);

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAddExpensesBinding((LinearLayout) rootView, binding_addExpenses,
          appBarLayout, toolbar);
    }
    // Reports the id by resource name, for example "com.calvenex.android:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
