/*
 * Maps the fragment_expense layout to typed fields: a floating action button and a RecyclerView
 * under a RelativeLayout root. inflate builds the views and delegates to bind. bind looks up the
 * button first and the list second. It returns a binding holding both, or throws a
 * NullPointerException naming the first ID that is not found beneath the root.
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

/**
 * Binding for fragment_expense. ExpensesDetailsFragment also finds recyclerView by ID.
 */
public final class FragmentExpenseBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout; bind casts the incoming view to this type.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The action button found by ID; this class does not attach any listener to it.
   */
  @NonNull
  public final FloatingActionButton fabAddExpense;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentExpenseBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fabAddExpense, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.fabAddExpense = fabAddExpense;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; addView does so only when asked, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpenseBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // With both views absent, id stays R.id.fabAddExpense, because the block is left before the
    // list is searched.
    missingId: {
      id = R.id.fabAddExpense;
      FloatingActionButton fabAddExpense = ViewBindings.findChildViewById(rootView, id);
      if (fabAddExpense == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A view of another type passed to bind causes a ClassCastException at this cast.
      return new FragmentExpenseBinding((RelativeLayout) rootView, fabAddExpense, recyclerView);
    }
    // The exception message contains the resource name looked up from id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
