/*
 * Wraps the alert item layout, a ConstraintLayout with a date-time container, two images and two
 * labels, behind typed final fields. The inflate overloads load R.layout.item_hdb_new_view and
 * delegate to bind. bind looks up five children in a fixed order and builds the binding only when
 * all are present. Otherwise it throws a NullPointerException naming the first id that was not
 * found.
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

public final class ItemHdbNewViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout dateTimeLayout;

  @NonNull
  public final ImageView imageViewAlertType;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final TextView txtAlertDateTime;

  @NonNull
  public final TextView txtAlertType;

  public ItemHdbNewViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout dateTimeLayout, @NonNull ImageView imageViewAlertType,
      @NonNull ImageView imageViewArrow, @NonNull TextView txtAlertDateTime,
      @NonNull TextView txtAlertType) {
    this.rootView = rootView;
    this.dateTimeLayout = dateTimeLayout;
    this.imageViewAlertType = imageViewAlertType;
    this.imageViewArrow = imageViewArrow;
    this.txtAlertDateTime = txtAlertDateTime;
    this.txtAlertType = txtAlertType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHdbNewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHdbNewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.item_hdb_new_view, parent, false);
    // A true flag requires a non-null parent, since parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHdbNewViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so with both dateTimeLayout and txtAlertType absent the error
      // names dateTimeLayout.
      id = R.id.dateTimeLayout;
      // The generic result is cast to RelativeLayout at assignment, so a view of another type with
      // this id throws ClassCastException rather than counting as missing.
      RelativeLayout dateTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeLayout == null) {
        break missingId;
      }

      id = R.id.imageViewAlertType;
      ImageView imageViewAlertType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAlertType == null) {
        break missingId;
      }

      id = R.id.imageViewArrow;
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.txtAlertDateTime;
      TextView txtAlertDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtAlertDateTime == null) {
        break missingId;
      }

      id = R.id.txtAlertType;
      TextView txtAlertType = ViewBindings.findChildViewById(rootView, id);
      if (txtAlertType == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemHdbNewViewBinding((ConstraintLayout) rootView, dateTimeLayout,
          imageViewAlertType, imageViewArrow, txtAlertDateTime, txtAlertType);
    }
    // The message uses the package:type/entry form, such as package:id/txtAlertType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
