/*
 * Binds the adapter_services_details card, whose CardView root holds four TextViews for amount,
 * odometer, date and type. Callers get it from either inflate overload or from bind on a view they
 * already have. All three paths end in the same ID checks, so an instance returned by them has
 * every field non-null.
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

public final class AdapterServicesDetailsBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, narrowed to CardView.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView txtAmountValue;

  @NonNull
  public final TextView txtOdometerValue;

  @NonNull
  public final TextView txtServiceDate;

  @NonNull
  public final TextView txtServiceType;

  public AdapterServicesDetailsBinding(@NonNull CardView rootView,
      @NonNull TextView txtAmountValue, @NonNull TextView txtOdometerValue,
      @NonNull TextView txtServiceDate, @NonNull TextView txtServiceType) {
    this.rootView = rootView;
    this.txtAmountValue = txtAmountValue;
    this.txtOdometerValue = txtOdometerValue;
    this.txtServiceDate = txtServiceDate;
    this.txtServiceType = txtServiceType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterServicesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterServicesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_services_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterServicesDetailsBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in a fixed order: amount, odometer, date, type. If both amount and date are
    // absent, the message names txtAmountValue, because the block exits at the first null.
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

      id = R.id.txtServiceDate;
      TextView txtServiceDate = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceDate == null) {
        break missingId;
      }

      id = R.id.txtServiceType;
      TextView txtServiceType = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceType == null) {
        break missingId;
      }

      return new AdapterServicesDetailsBinding((CardView) rootView, txtAmountValue,
          txtOdometerValue, txtServiceDate, txtServiceType);
    }
    // The exception type is NullPointerException even though the failure is a missing view, so
    // callers catching by type must use that class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
