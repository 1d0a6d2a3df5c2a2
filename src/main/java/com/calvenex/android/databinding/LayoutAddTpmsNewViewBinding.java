/*
 * Binds the add-TPMS layout, a ConstraintLayout with two cards, two images, two text views and a
 * guideline, to typed fields so callers can reach each child without looking it up again. Both
 * inflate overloads build the view tree and pass it to bind, and bind can also be called on a tree
 * that already exists. bind finds each required child in a fixed order and throws at the first
 * absent one, so a binding that is returned has every field set.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class LayoutAddTpmsNewViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView actionAddTPMS;

  @NonNull
  public final CardView actionBuyTPMS;

  @NonNull
  public final TextView addTpmsTextTheme;

  /**
   * Guideline only positions constraints and draws nothing, but bind still requires it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageViewAddTpms;

  @NonNull
  public final ImageView imageViewBuyTpms;

  @NonNull
  public final TextView textViewAddTpms;

  public LayoutAddTpmsNewViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView actionAddTPMS, @NonNull CardView actionBuyTPMS,
      @NonNull TextView addTpmsTextTheme, @NonNull Guideline guideline,
      @NonNull ImageView imageViewAddTpms, @NonNull ImageView imageViewBuyTpms,
      @NonNull TextView textViewAddTpms) {
    this.rootView = rootView;
    this.actionAddTPMS = actionAddTPMS;
    this.actionBuyTPMS = actionBuyTPMS;
    this.addTpmsTextTheme = addTpmsTextTheme;
    this.guideline = guideline;
    this.imageViewAddTpms = imageViewAddTpms;
    this.imageViewBuyTpms = imageViewBuyTpms;
    this.textViewAddTpms = textViewAddTpms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddTpmsNewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddTpmsNewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the parent build the root's layout params from
    // its layout_ attributes; the attach is left to the explicit addView so it happens only on
    // request.
    View root = inflater.inflate(R.layout.layout_add_tpms_new_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddTpmsNewViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // Lookups run in this order, so when several children are absent the error names the first
      // one; with both cards gone, for example, it reports actionAddTPMS.
      id = R.id.actionAddTPMS;
      CardView actionAddTPMS = ViewBindings.findChildViewById(rootView, id);
      if (actionAddTPMS == null) {
        break missingId;
      }

      id = R.id.actionBuyTPMS;
      CardView actionBuyTPMS = ViewBindings.findChildViewById(rootView, id);
      if (actionBuyTPMS == null) {
        break missingId;
      }

      id = R.id.addTpmsTextTheme;
      TextView addTpmsTextTheme = ViewBindings.findChildViewById(rootView, id);
      if (addTpmsTextTheme == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageViewAddTpms;
      ImageView imageViewAddTpms = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddTpms == null) {
        break missingId;
      }

      id = R.id.imageViewBuyTpms;
      ImageView imageViewBuyTpms = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBuyTpms == null) {
        break missingId;
      }

      id = R.id.textViewAddTpms;
      TextView textViewAddTpms = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddTpms == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root fails
      // here with ClassCastException rather than the missing-view error.
      return new LayoutAddTpmsNewViewBinding((ConstraintLayout) rootView, actionAddTPMS,
          actionBuyTPMS, addTpmsTextTheme, guideline, imageViewAddTpms, imageViewBuyTpms,
          textViewAddTpms);
    }
    // Only a break reaches this line, so id still holds the id whose lookup returned null, and
    // getResourceName turns it into a package:type/entry string ending in, for example,
    // id/textViewAddTpms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
