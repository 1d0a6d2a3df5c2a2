/*
 * Wraps the history filter layout, a ConstraintLayout with two lists, three images, a text field
 * and three plain views, behind typed final fields. The inflate overloads load
 * R.layout.history_filter_layout and delegate to bind. bind looks up nine children by id in a
 * fixed order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first id that was not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class HistoryFilterLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final ImageView imageViewFilter;

  @NonNull
  public final ImageView imageViewVehicleTypeImage;

  @NonNull
  public final RecyclerView recyclerViewFilterOptions;

  @NonNull
  public final RecyclerView recyclerViewVehicles;

  @NonNull
  public final TextView textViewVehicleRegNo;

  /**
   * Like view2 and backgroundView, kept as a plain View; no narrower cast is applied to it.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  public HistoryFilterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull ImageView imageViewArrow,
      @NonNull ImageView imageViewFilter, @NonNull ImageView imageViewVehicleTypeImage,
      @NonNull RecyclerView recyclerViewFilterOptions,
      @NonNull RecyclerView recyclerViewVehicles, @NonNull TextView textViewVehicleRegNo,
      @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.imageViewArrow = imageViewArrow;
    this.imageViewFilter = imageViewFilter;
    this.imageViewVehicleTypeImage = imageViewVehicleTypeImage;
    this.recyclerViewFilterOptions = recyclerViewFilterOptions;
    this.recyclerViewVehicles = recyclerViewVehicles;
    this.textViewVehicleRegNo = textViewVehicleRegNo;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is handled below.
    View root = inflater.inflate(R.layout.history_filter_layout, parent, false);
    // A true flag requires a non-null parent, since parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryFilterLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order matters for the message: if backgroundView and view2 are both absent, the error
      // names backgroundView.
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.imageViewArrow;
      // The generic result is cast to ImageView at assignment, so a view of another type with this
      // id throws ClassCastException rather than counting as missing.
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.imageViewFilter;
      ImageView imageViewFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFilter == null) {
        break missingId;
      }

      id = R.id.imageViewVehicleTypeImage;
      ImageView imageViewVehicleTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVehicleTypeImage == null) {
        break missingId;
      }

      id = R.id.recyclerViewFilterOptions;
      RecyclerView recyclerViewFilterOptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFilterOptions == null) {
        break missingId;
      }

      id = R.id.recyclerViewVehicles;
      RecyclerView recyclerViewVehicles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVehicles == null) {
        break missingId;
      }

      id = R.id.textViewVehicleRegNo;
      TextView textViewVehicleRegNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewVehicleRegNo == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout fails with ClassCastException for a root of another
      // type, even after all nine lookups succeed.
      return new HistoryFilterLayoutBinding((ConstraintLayout) rootView, backgroundView,
          imageViewArrow, imageViewFilter, imageViewVehicleTypeImage, recyclerViewFilterOptions,
          recyclerViewVehicles, textViewVehicleRegNo, view, view2);
    }
    // getResourceName gives the package:type/entry form, so a missing view2 is reported as
    // package:id/view2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
