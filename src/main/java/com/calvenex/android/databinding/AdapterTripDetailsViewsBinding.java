/*
 * Holds the views of the adapter_trip_details_views layout, whose ConstraintLayout root contains
 * date/time and distance sections and an expense-type image. The inflate overloads create the view
 * tree and pass it to bind, which checks seven child IDs in order and throws on the first missing
 * one. The root is exposed twice, as rootView and as dailyDistanceView, because bind casts the
 * root itself for that field instead of looking it up.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class AdapterTripDetailsViewsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not a child: bind assigns the root view here, so this field and rootView are the same object,
   * and changes made through one show on the other.
   */
  @NonNull
  public final ConstraintLayout dailyDistanceView;

  /**
   * dateTimeLayout and layoutDateTime are separate views found under distinct IDs, and both must
   * exist for bind to succeed.
   */
  @NonNull
  public final RelativeLayout dateTimeLayout;

  @NonNull
  public final ImageView imageViewExpenseType;

  @NonNull
  public final RelativeLayout layoutDateTime;

  @NonNull
  public final RelativeLayout layoutDistanceTravelled;

  @NonNull
  public final TextView textViewTripDate;

  @NonNull
  public final TextView textViewTripTime;

  /**
   * bind finds this under R.id.txtDistanceTravaledKm with that exact spelling, so the layout ID
   * must match it.
   */
  @NonNull
  public final TextView txtDistanceTravaledKm;

  @NonNull
  public final TextView txtDistanceTravelled;

  public AdapterTripDetailsViewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dailyDistanceView, @NonNull RelativeLayout dateTimeLayout,
      @NonNull ImageView imageViewExpenseType, @NonNull RelativeLayout layoutDateTime,
      @NonNull RelativeLayout layoutDistanceTravelled, @NonNull TextView textViewTripDate,
      @NonNull TextView textViewTripTime, @NonNull TextView txtDistanceTravaledKm,
      @NonNull TextView txtDistanceTravelled) {
    this.rootView = rootView;
    this.dailyDistanceView = dailyDistanceView;
    this.dateTimeLayout = dateTimeLayout;
    this.imageViewExpenseType = imageViewExpenseType;
    this.layoutDateTime = layoutDateTime;
    this.layoutDistanceTravelled = layoutDistanceTravelled;
    this.textViewTripDate = textViewTripDate;
    this.textViewTripTime = textViewTripTime;
    this.txtDistanceTravaledKm = txtDistanceTravaledKm;
    this.txtDistanceTravelled = txtDistanceTravelled;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTripDetailsViewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTripDetailsViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind runs on the new root alone. When attachToParent is
    // true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.adapter_trip_details_views, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTripDetailsViewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before any lookup and is not checked against an ID. A root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-ID
      // message.
      ConstraintLayout dailyDistanceView = (ConstraintLayout) rootView;

      // From here on, each find sets id first, so after a break the code below the block reads the
      // ID that was not found.
      id = R.id.dateTimeLayout;
      RelativeLayout dateTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeLayout == null) {
        break missingId;
      }

      id = R.id.imageViewExpenseType;
      ImageView imageViewExpenseType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExpenseType == null) {
        break missingId;
      }

      id = R.id.layoutDateTime;
      RelativeLayout layoutDateTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutDateTime == null) {
        break missingId;
      }

      id = R.id.layoutDistanceTravelled;
      RelativeLayout layoutDistanceTravelled = ViewBindings.findChildViewById(rootView, id);
      if (layoutDistanceTravelled == null) {
        break missingId;
      }

      id = R.id.textViewTripDate;
      TextView textViewTripDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewTripDate == null) {
        break missingId;
      }

      id = R.id.textViewTripTime;
      TextView textViewTripTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTripTime == null) {
        break missingId;
      }

      id = R.id.txtDistanceTravaledKm;
      TextView txtDistanceTravaledKm = ViewBindings.findChildViewById(rootView, id);
      if (txtDistanceTravaledKm == null) {
        break missingId;
      }

      id = R.id.txtDistanceTravelled;
      TextView txtDistanceTravelled = ViewBindings.findChildViewById(rootView, id);
      if (txtDistanceTravelled == null) {
        break missingId;
      }

      // rootView is cast a second time here, and both casts yield the same ConstraintLayout that
      // dailyDistanceView already holds.
      return new AdapterTripDetailsViewsBinding((ConstraintLayout) rootView, dailyDistanceView,
          dateTimeLayout, imageViewExpenseType, layoutDateTime, layoutDistanceTravelled,
          textViewTripDate, textViewTripTime, txtDistanceTravaledKm, txtDistanceTravelled);
    }
    // Example: if textViewTripTime is absent, id still holds R.id.textViewTripTime and the message
    // ends with its resource name. Later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
