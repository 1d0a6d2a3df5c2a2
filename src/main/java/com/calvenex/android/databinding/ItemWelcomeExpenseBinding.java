/*
 * Holds typed references to the ConstraintLayout root of the item_welcome_expense layout and its
 * five required child views. The inflate overloads create the layout and hand the root to bind.
 * bind resolves each child by id, stops at the first one it cannot find and reports it, and builds
 * the binding only when all five were found. Callers then read the views through the public final
 * fields or getRoot.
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

public final class ItemWelcomeExpenseBinding implements ViewBinding {
  /**
   * Set by casting the view given to bind, so that view must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewExpenseType;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView txtExpenseDate;

  @NonNull
  public final TextView txtExpenseType;

  /**
   * Typed only as View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View view4;

  public ItemWelcomeExpenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewExpenseType, @NonNull TextView textViewTitle,
      @NonNull TextView txtExpenseDate, @NonNull TextView txtExpenseType, @NonNull View view4) {
    this.rootView = rootView;
    this.imageViewExpenseType = imageViewExpenseType;
    this.textViewTitle = textViewTitle;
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
  public static ItemWelcomeExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelcomeExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root even when attaching is
    // requested; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_welcome_expense, parent, false);
    // A true flag with a null parent makes addView throw, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelcomeExpenseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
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
      // view4 is looked up last, so a layout missing both txtExpenseType and view4 reports
      // txtExpenseType.
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views, which is what lets every
      // field carry NonNull.
      return new ItemWelcomeExpenseBinding((ConstraintLayout) rootView, imageViewExpenseType,
          textViewTitle, txtExpenseDate, txtExpenseType, view4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
