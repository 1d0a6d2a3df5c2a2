/*
 * Binds the expense-detail row layout to typed references: two image views, four text views for
 * title, amount, date and type, and one plain View. inflate turns the layout resource into a view
 * tree and hands the root to bind. bind resolves the seven children by ID in order and builds the
 * binding, or throws for the first one absent. The root must be a ConstraintLayout for the final
 * cast to succeed.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class AdapterExpenseDetailNewViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageViewExpenseType;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView txtAmountValue;

  @NonNull
  public final TextView txtExpenseDate;

  @NonNull
  public final TextView txtExpenseType;

  /**
   * Kept as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View view4;

  public AdapterExpenseDetailNewViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView10, @NonNull ImageView imageViewExpenseType,
      @NonNull TextView textViewTitle, @NonNull TextView txtAmountValue,
      @NonNull TextView txtExpenseDate, @NonNull TextView txtExpenseType, @NonNull View view4) {
    this.rootView = rootView;
    this.imageView10 = imageView10;
    this.imageViewExpenseType = imageViewExpenseType;
    this.textViewTitle = textViewTitle;
    this.txtAmountValue = txtAmountValue;
    this.txtExpenseDate = txtExpenseDate;
    this.txtExpenseType = txtExpenseType;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterExpenseDetailNewViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterExpenseDetailNewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false, then calling addView only when attachToParent is true,
    // keeps both overloads on one path; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_expense_detail_new_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterExpenseDetailNewViewBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and reaches the throw below, with id set
    // to the lookup that failed; lookups run in field order, so with both txtAmountValue and view4
    // absent the message names txtAmountValue.
    missingId: {
      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageViewExpenseType;
      ImageView imageViewExpenseType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExpenseType == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.txtAmountValue;
      TextView txtAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountValue == null) {
        break missingId;
      }

      id = R.id.txtExpenseDate;
      TextView txtExpenseDate = ViewBindings.findChildViewById(rootView, id);
      if (txtExpenseDate == null) {
        break missingId;
      }

      id = R.id.txtExpenseType;
      TextView txtExpenseType = ViewBindings.findChildViewById(rootView, id);
      if (txtExpenseType == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // All seven lookups succeeded here; the cast throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      return new AdapterExpenseDetailNewViewBinding((ConstraintLayout) rootView, imageView10,
          imageViewExpenseType, textViewTitle, txtAmountValue, txtExpenseDate, txtExpenseType,
          view4);
    }
    // The ID is converted to its resource name for the message, so a missing view is reported by
    // name, not by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
