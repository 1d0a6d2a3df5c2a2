/*
 * Binds the daily-distance row layout, whose root is a ConstraintLayout, to typed references for
 * its date, icon and distance views. inflate creates the view tree from the layout resource and
 * passes its root to bind. bind resolves each child by ID in a fixed order and builds the binding,
 * or throws naming the first ID not found. Unlike the other children, dailyDistanceView is taken
 * from the root itself, so it and rootView refer to one object.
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

public final class AdapterDailyDistanceViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root by cast, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout dailyDistanceView;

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
  public final TextView txtDistanceTravaledKm;

  @NonNull
  public final TextView txtDistanceTravelled;

  @NonNull
  public final TextView txtTravaledKm;

  public AdapterDailyDistanceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dailyDistanceView, @NonNull RelativeLayout dateTimeLayout,
      @NonNull ImageView imageViewExpenseType, @NonNull RelativeLayout layoutDateTime,
      @NonNull RelativeLayout layoutDistanceTravelled, @NonNull TextView textViewTripDate,
      @NonNull TextView txtDistanceTravaledKm, @NonNull TextView txtDistanceTravelled,
      @NonNull TextView txtTravaledKm) {
    this.rootView = rootView;
    this.dailyDistanceView = dailyDistanceView;
    this.dateTimeLayout = dateTimeLayout;
    this.imageViewExpenseType = imageViewExpenseType;
    this.layoutDateTime = layoutDateTime;
    this.layoutDistanceTravelled = layoutDistanceTravelled;
    this.textViewTripDate = textViewTripDate;
    this.txtDistanceTravaledKm = txtDistanceTravaledKm;
    this.txtDistanceTravelled = txtDistanceTravelled;
    this.txtTravaledKm = txtTravaledKm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDailyDistanceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() in its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDailyDistanceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows parent for layout params; attaching is
    // done by addView below when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_daily_distance_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDailyDistanceViewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before testing, so when a break leaves this block, id still holds the
    // ID that came back null, for example R.id.layoutDateTime if only that view is absent.
    missingId: {
      // The root view is used directly for this field instead of a child lookup; the cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout dailyDistanceView = (ConstraintLayout) rootView;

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

      // These IDs must match the layout resource character for character; renaming one side only
      // makes this lookup return null and bind throw.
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

      id = R.id.txtTravaledKm;
      TextView txtTravaledKm = ViewBindings.findChildViewById(rootView, id);
      if (txtTravaledKm == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the first constructor argument and
      // dailyDistanceView are the same root.
      return new AdapterDailyDistanceViewBinding((ConstraintLayout) rootView, dailyDistanceView,
          dateTimeLayout, imageViewExpenseType, layoutDateTime, layoutDistanceTravelled,
          textViewTripDate, txtDistanceTravaledKm, txtDistanceTravelled, txtTravaledKm);
    }
    // Converts the failing numeric ID to its resource name, so the NullPointerException message
    // names the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
