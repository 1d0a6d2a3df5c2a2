/*
 * Binds the navigation header layout, exposing its round avatar image, two text views and
 * ConstraintLayout root through final fields. The inflate overloads feed bind, which resolves each
 * required child by id in order and throws a NullPointerException naming the first one that is
 * missing. linearLayout2 is not looked up but taken from the root itself, so it and rootView refer
 * to the same object.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NavHeaderViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final TextView textViewUserName;

  @NonNull
  public final TextView textViewVehiclesCount;

  public NavHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imageView, @NonNull ConstraintLayout linearLayout2,
      @NonNull TextView textViewUserName, @NonNull TextView textViewVehiclesCount) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.linearLayout2 = linearLayout2;
    this.textViewUserName = textViewUserName;
    this.textViewVehiclesCount = textViewVehiclesCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets it supply layout params; the attach step below is kept
    // apart so bind gets the header root itself.
    View root = inflater.inflate(R.layout.nav_header_view, parent, false);
    // A true attachToParent needs a non-null parent, or parent.addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      CircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot break out and id keeps the imageView value.
      // The cast requires the root to be a ConstraintLayout.
      ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

      id = R.id.textViewUserName;
      TextView textViewUserName = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserName == null) {
        break missingId;
      }

      id = R.id.textViewVehiclesCount;
      TextView textViewVehiclesCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewVehiclesCount == null) {
        break missingId;
      }

      // The first two arguments are the same object, so binding.linearLayout2 == binding.getRoot()
      // holds for every binding built here.
      return new NavHeaderViewBinding((ConstraintLayout) rootView, imageView, linearLayout2,
          textViewUserName, textViewVehiclesCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
