/*
 * Wraps the user_guide_header view tree in an object with direct references to a heading layout, a
 * title text, a toggle icon and a heading view. inflate builds the tree from the resource and
 * finishes in bind. bind finds three children by ID, takes the root itself as toggleViews, then
 * finds viewHeadings. The first lookup that fails ends in an exception that names its ID.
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

public final class UserGuideHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutHeadingImg;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final ImageView toggleIcons;

  /**
   * Refers to the same object as rootView, because bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final LinearLayout toggleViews;

  /**
   * Typed as plain View, so a view of any class carrying that ID is accepted.
   */
  @NonNull
  public final View viewHeadings;

  public UserGuideHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutHeadingImg, @NonNull TextView titleTxt,
      @NonNull ImageView toggleIcons, @NonNull LinearLayout toggleViews,
      @NonNull View viewHeadings) {
    this.rootView = rootView;
    this.layoutHeadingImg = layoutHeadingImg;
    this.titleTxt = titleTxt;
    this.toggleIcons = toggleIcons;
    this.toggleViews = toggleViews;
    this.viewHeadings = viewHeadings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserGuideHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserGuideHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields LayoutParams without adding the root; addView below
    // performs the attach and needs parent to be non-null.
    View root = inflater.inflate(R.layout.user_guide_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserGuideHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // Each ID is stored before its search so that a break leaves the failing one in id.
      id = R.id.layoutHeadingImg;
      LinearLayout layoutHeadingImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeadingImg == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.toggleIcons;
      ImageView toggleIcons = ViewBindings.findChildViewById(rootView, id);
      if (toggleIcons == null) {
        break missingId;
      }

      // toggleViews is cast from the root before viewHeadings is searched. A root that is not a
      // LinearLayout throws ClassCastException here, even when viewHeadings is also missing. id is
      // not updated because this step cannot break.
      LinearLayout toggleViews = (LinearLayout) rootView;

      id = R.id.viewHeadings;
      View viewHeadings = ViewBindings.findChildViewById(rootView, id);
      if (viewHeadings == null) {
        break missingId;
      }

      // The root is cast again for rootView, the same object already held in toggleViews.
      return new UserGuideHeaderBinding((LinearLayout) rootView, layoutHeadingImg, titleTxt,
          toggleIcons, toggleViews, viewHeadings);
    }
    // Only a break reaches here; the integer ID becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
