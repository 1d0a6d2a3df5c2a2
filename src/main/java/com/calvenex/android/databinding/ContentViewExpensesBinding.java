/*
 * Binds one inflated expense-view layout to final fields for a close button, two cards, an image,
 * nine text views and one plain view. inflate turns the layout resource into a view tree and
 * passes it to bind, and bind can also be called on a tree built elsewhere. bind resolves all
 * thirteen children in a fixed order and throws on the first id that is absent, so no field of a
 * returned instance is null. The class holds no state beyond these references, which the
 * constructor sets once.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class ContentViewExpensesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCloseExpense;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageView imageViewRupee;

  @NonNull
  public final TextView textAmountValue;

  @NonNull
  public final TextView textExpenseDate;

  @NonNull
  public final TextView textExpenseType;

  @NonNull
  public final TextView textNotes;

  @NonNull
  public final TextView textOdometer;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView4;

  /**
   * Typed as plain View, so any view type under this id passes the lookup, and only View methods
   * are available without a cast.
   */
  @NonNull
  public final View view6;

  /**
   * Stores the references without checking them; bind is the path that guarantees each one was
   * found under the root.
   */
  public ContentViewExpensesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCloseExpense, @NonNull CardView cardView,
      @NonNull CardView cardView2, @NonNull ImageView imageViewRupee,
      @NonNull TextView textAmountValue, @NonNull TextView textExpenseDate,
      @NonNull TextView textExpenseType, @NonNull TextView textNotes,
      @NonNull TextView textOdometer, @NonNull TextView textView15, @NonNull TextView textView16,
      @NonNull TextView textView4, @NonNull View view6) {
    this.rootView = rootView;
    this.btnCloseExpense = btnCloseExpense;
    this.cardView = cardView;
    this.cardView2 = cardView2;
    this.imageViewRupee = imageViewRupee;
    this.textAmountValue = textAmountValue;
    this.textExpenseDate = textExpenseDate;
    this.textExpenseType = textExpenseType;
    this.textNotes = textNotes;
    this.textOdometer = textOdometer;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView4 = textView4;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type rather than View, so callers need no cast to use
    // layout-specific methods.
    return rootView;
  }

  @NonNull
  public static ContentViewExpensesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentViewExpensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the root is added below only on request, and bind runs on it
    // in both cases.
    View root = inflater.inflate(R.layout.content_view_expenses, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentViewExpensesBinding bind(@NonNull View rootView) {
    int id;
    // The order of these lookups decides which id is reported when several views are missing: the
    // first absent one in this order wins, because id is assigned just before each search and the
    // break skips the rest.
    missingId: {
      id = R.id.btnCloseExpense;
      AppCompatButton btnCloseExpense = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseExpense == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.imageViewRupee;
      ImageView imageViewRupee = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRupee == null) {
        break missingId;
      }

      id = R.id.textAmountValue;
      TextView textAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (textAmountValue == null) {
        break missingId;
      }

      id = R.id.textExpenseDate;
      TextView textExpenseDate = ViewBindings.findChildViewById(rootView, id);
      if (textExpenseDate == null) {
        break missingId;
      }

      id = R.id.textExpenseType;
      TextView textExpenseType = ViewBindings.findChildViewById(rootView, id);
      if (textExpenseType == null) {
        break missingId;
      }

      id = R.id.textNotes;
      TextView textNotes = ViewBindings.findChildViewById(rootView, id);
      if (textNotes == null) {
        break missingId;
      }

      id = R.id.textOdometer;
      TextView textOdometer = ViewBindings.findChildViewById(rootView, id);
      if (textOdometer == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // The root is cast only after all thirteen children are found, so a root of another type
      // throws ClassCastException here rather than the missing-view error.
      return new ContentViewExpensesBinding((ConstraintLayout) rootView, btnCloseExpense, cardView,
          cardView2, imageViewRupee, textAmountValue, textExpenseDate, textExpenseType, textNotes,
          textOdometer, textView15, textView16, textView4, view6);
    }
    // Turns the numeric id left in id into its resource name for the message; for example, a
    // missing close button yields a name ending in btnCloseExpense.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
