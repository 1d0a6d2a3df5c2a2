/*
 * Binds the add_expenses_bottomsheet_dailog layout: a CardView root with three LinearLayout action
 * rows, a close image, a cross container and a first-menu container. Both inflate overloads create
 * the tree and pass it to bind. bind checks six IDs in field order and either returns a holder
 * with all of them or throws, naming the first missing ID.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class AddExpensesBottomsheetDailogBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to CardView; getRoot returns it.
   */
  @NonNull
  public final CardView rootView;

  /**
   * fabExpense, fabRefuel and fabReminder are typed as LinearLayout, so callers get layout
   * containers, not button widgets.
   */
  @NonNull
  public final LinearLayout fabExpense;

  @NonNull
  public final LinearLayout fabRefuel;

  @NonNull
  public final LinearLayout fabReminder;

  /**
   * imageViewCloseDialog and layoutCross are looked up separately, so both IDs must be present
   * even if one sits inside the other.
   */
  @NonNull
  public final ImageView imageViewCloseDialog;

  @NonNull
  public final LinearLayout layoutCross;

  @NonNull
  public final LinearLayout layoutFirstMenuList;

  public AddExpensesBottomsheetDailogBinding(@NonNull CardView rootView,
      @NonNull LinearLayout fabExpense, @NonNull LinearLayout fabRefuel,
      @NonNull LinearLayout fabReminder, @NonNull ImageView imageViewCloseDialog,
      @NonNull LinearLayout layoutCross, @NonNull LinearLayout layoutFirstMenuList) {
    this.rootView = rootView;
    this.fabExpense = fabExpense;
    this.fabRefuel = fabRefuel;
    this.fabReminder = fabReminder;
    this.imageViewCloseDialog = imageViewCloseDialog;
    this.layoutCross = layoutCross;
    this.layoutFirstMenuList = layoutFirstMenuList;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddExpensesBottomsheetDailogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddExpensesBottomsheetDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_expenses_bottomsheet_dailog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddExpensesBottomsheetDailogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run fabExpense, fabRefuel, fabReminder, imageViewCloseDialog, layoutCross,
    // layoutFirstMenuList, and id is reassigned before each. A missing fabRefuel stops the search
    // there, and the message names fabRefuel even if later IDs are also absent.
    missingId: {
      id = R.id.fabExpense;
      LinearLayout fabExpense = ViewBindings.findChildViewById(rootView, id);
      if (fabExpense == null) {
        break missingId;
      }

      id = R.id.fabRefuel;
      LinearLayout fabRefuel = ViewBindings.findChildViewById(rootView, id);
      if (fabRefuel == null) {
        break missingId;
      }

      id = R.id.fabReminder;
      LinearLayout fabReminder = ViewBindings.findChildViewById(rootView, id);
      if (fabReminder == null) {
        break missingId;
      }

      id = R.id.imageViewCloseDialog;
      ImageView imageViewCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseDialog == null) {
        break missingId;
      }

      id = R.id.layoutCross;
      LinearLayout layoutCross = ViewBindings.findChildViewById(rootView, id);
      if (layoutCross == null) {
        break missingId;
      }

      id = R.id.layoutFirstMenuList;
      LinearLayout layoutFirstMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstMenuList == null) {
        break missingId;
      }

      // The CardView cast assumes the layout's root type. Any other root throws ClassCastException
      // here, after all six lookups have passed.
      return new AddExpensesBottomsheetDailogBinding((CardView) rootView, fabExpense, fabRefuel,
          fabReminder, imageViewCloseDialog, layoutCross, layoutFirstMenuList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
