/*
 * Binds the faq_heading layout, whose LinearLayout root holds a heading TextView, an image
 * container, a toggle icon and a view named viewHeading. inflate builds the tree, and bind looks
 * up those four children in order. It throws a NullPointerException with the resource name of the
 * first one missing. toggleView is not looked up but filled from the root, so rootView, toggleView
 * and getRoot all refer to one view, and listeners set through either field act on that same view.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class FaqHeadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView headingTxt;

  @NonNull
  public final LinearLayout layoutHeadingImg;

  @NonNull
  public final ImageView toggleIcon;

  /**
   * Filled from the root rather than found by id, so it can never trigger the missing-view error.
   */
  @NonNull
  public final LinearLayout toggleView;

  /**
   * Typed as plain View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View viewHeading;

  public FaqHeadingBinding(@NonNull LinearLayout rootView, @NonNull TextView headingTxt,
      @NonNull LinearLayout layoutHeadingImg, @NonNull ImageView toggleIcon,
      @NonNull LinearLayout toggleView, @NonNull View viewHeading) {
    this.rootView = rootView;
    this.headingTxt = headingTxt;
    this.layoutHeadingImg = layoutHeadingImg;
    this.toggleIcon = toggleIcon;
    this.toggleView = toggleView;
    this.viewHeading = viewHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the returned view is the inflated root itself.
    View root = inflater.inflate(R.layout.faq_heading, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqHeadingBinding bind(@NonNull View rootView) {
    int id;
    // If toggleIcon is missing, headingTxt and layoutHeadingImg are found, id holds
    // R.id.toggleIcon, and the exception names it.
    missingId: {
      id = R.id.headingTxt;
      TextView headingTxt = ViewBindings.findChildViewById(rootView, id);
      if (headingTxt == null) {
        break missingId;
      }

      id = R.id.layoutHeadingImg;
      LinearLayout layoutHeadingImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeadingImg == null) {
        break missingId;
      }

      id = R.id.toggleIcon;
      ImageView toggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleIcon == null) {
        break missingId;
      }

      // The root layout itself serves as the toggle view
      LinearLayout toggleView = (LinearLayout) rootView;

      // The root cast just above runs before this lookup, so a non-LinearLayout root fails with
      // ClassCastException before viewHeading is checked.
      id = R.id.viewHeading;
      View viewHeading = ViewBindings.findChildViewById(rootView, id);
      if (viewHeading == null) {
        break missingId;
      }

      // The first and fifth arguments are the same object.
      return new FaqHeadingBinding((LinearLayout) rootView, headingTxt, layoutHeadingImg, toggleIcon,
          toggleView, viewHeading);
    }
    // id still holds the last id tried, because the toggleView step does not change it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
