/*
 * Binds the expenses-details row layout, rooted at a ConstraintLayout, to typed references for its
 * icons, text fields and three plain View children. inflate creates the view tree and passes the
 * root to bind. bind checks ten child IDs in field order and returns a fully populated binding, or
 * throws naming the first one missing. It resembles the expense-detail row binding, with an
 * odometer text view and two extra plain views added, so each layout must keep its IDs in step
 * with its own binding.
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

public final class AdapterExpensesDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * dashView, view and view4 are typed as View, so bind accepts any widget class under those IDs.
   */
  @NonNull
  public final View dashView;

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

  @NonNull
  public final TextView txtOdometerValue;

  @NonNull
  public final View view;

  @NonNull
  public final View view4;

  public AdapterExpensesDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull View dashView,
      @NonNull ImageView imageView10, @NonNull ImageView imageViewExpenseType,
      @NonNull TextView textViewTitle, @NonNull TextView txtAmountValue,
      @NonNull TextView txtExpenseDate, @NonNull TextView txtExpenseType,
      @NonNull TextView txtOdometerValue, @NonNull View view, @NonNull View view4) {
    this.rootView = rootView;
    this.dashView = dashView;
    this.imageView10 = imageView10;
    this.imageViewExpenseType = imageViewExpenseType;
    this.textViewTitle = textViewTitle;
    this.txtAmountValue = txtAmountValue;
    this.txtExpenseDate = txtExpenseDate;
    this.txtExpenseType = txtExpenseType;
    this.txtOdometerValue = txtOdometerValue;
    this.view = view;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterExpensesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the result is unattached until the caller adds
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterExpensesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only shapes layout params; attachToParent true requires a
    // non-null parent because addView is then called on it.
    View root = inflater.inflate(R.layout.adapter_expenses_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterExpensesDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks here with id already set, so only the first missing ID in field
    // order reaches the message; for example, if only txtOdometerValue is absent, the seven
    // earlier lookups succeed and id holds R.id.txtOdometerValue.
    missingId: {
      id = R.id.dashView;
      View dashView = ViewBindings.findChildViewById(rootView, id);
      if (dashView == null) {
        break missingId;
      }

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

      id = R.id.txtOdometerValue;
      TextView txtOdometerValue = ViewBindings.findChildViewById(rootView, id);
      if (txtOdometerValue == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new AdapterExpensesDetailsBinding((ConstraintLayout) rootView, dashView, imageView10,
          imageViewExpenseType, textViewTitle, txtAmountValue, txtExpenseDate, txtExpenseType,
          txtOdometerValue, view, view4);
    }
    // getResourceName maps the integer ID back to its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
