/*
 * Binds the refueling row layout, whose root is a CardView, to its four text views for amount,
 * odometer, date and type. inflate builds the view tree and hands the root to bind, which finds
 * each text view by ID and either returns the binding or throws naming the first ID missing.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class AdapterRefuelingDetailsBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView txtAmountValue;

  @NonNull
  public final TextView txtOdometerValue;

  @NonNull
  public final TextView txtRefuelDate;

  @NonNull
  public final TextView txtRefuelType;

  public AdapterRefuelingDetailsBinding(@NonNull CardView rootView,
      @NonNull TextView txtAmountValue, @NonNull TextView txtOdometerValue,
      @NonNull TextView txtRefuelDate, @NonNull TextView txtRefuelType) {
    this.rootView = rootView;
    this.txtAmountValue = txtAmountValue;
    this.txtOdometerValue = txtOdometerValue;
    this.txtRefuelDate = txtRefuelDate;
    this.txtRefuelType = txtRefuelType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRefuelingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRefuelingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent shape layout params without attaching; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.adapter_refueling_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRefuelingDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break here carries the failing ID to the throw; with
    // txtRefuelDate absent, txtRefuelType is never looked up.
    missingId: {
      id = R.id.txtAmountValue;
      TextView txtAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountValue == null) {
        break missingId;
      }

      id = R.id.txtOdometerValue;
      TextView txtOdometerValue = ViewBindings.findChildViewById(rootView, id);
      if (txtOdometerValue == null) {
        break missingId;
      }

      id = R.id.txtRefuelDate;
      TextView txtRefuelDate = ViewBindings.findChildViewById(rootView, id);
      if (txtRefuelDate == null) {
        break missingId;
      }

      id = R.id.txtRefuelType;
      TextView txtRefuelType = ViewBindings.findChildViewById(rootView, id);
      if (txtRefuelType == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type throws ClassCastException at this cast.
      return new AdapterRefuelingDetailsBinding((CardView) rootView, txtAmountValue,
          txtOdometerValue, txtRefuelDate, txtRefuelType);
    }
    // Turns the failing ID into its resource name, so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
