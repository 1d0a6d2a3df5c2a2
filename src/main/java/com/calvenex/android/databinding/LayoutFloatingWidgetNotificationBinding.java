/*
 * Binds the floating notification widget, a FrameLayout root with a close button, a
 * collapsed-state RelativeLayout, a container, a dots LinearLayout and a ViewPager2, to typed
 * fields. inflate builds the tree and passes it to bind. bind looks up each child by id in order
 * and throws at the first miss, except for rootContainer1, which bind takes directly from the
 * root.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calvenex.android.R;

public final class LayoutFloatingWidgetNotificationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RelativeLayout collapseView;

  @NonNull
  public final RelativeLayout rootContainer;

  /**
   * Refers to the same object as rootView; both fields hold the root FrameLayout.
   */
  @NonNull
  public final FrameLayout rootContainer1;

  @NonNull
  public final LinearLayout sliderDots;

  @NonNull
  public final ViewPager2 viewPager2;

  public LayoutFloatingWidgetNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeBtn, @NonNull RelativeLayout collapseView,
      @NonNull RelativeLayout rootContainer, @NonNull FrameLayout rootContainer1,
      @NonNull LinearLayout sliderDots, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.collapseView = collapseView;
    this.rootContainer = rootContainer;
    this.rootContainer1 = rootContainer1;
    this.sliderDots = sliderDots;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingWidgetNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingWidgetNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_floating_widget_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingWidgetNotificationBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // Resource ids here use underscores while the fields use camel case, so close_btn backs
      // closeBtn; searches by field name will not find the id.
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.collapse_view;
      RelativeLayout collapseView = ViewBindings.findChildViewById(rootView, id);
      if (collapseView == null) {
        break missingId;
      }

      id = R.id.root_container;
      RelativeLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      // The root cannot be found by a child lookup, because the lookup searches only views under
      // the root, so it is cast directly and needs no null check. id is not reassigned here, so
      // this step can never be the one an error names.
      FrameLayout rootContainer1 = (FrameLayout) rootView;

      id = R.id.sliderDots;
      LinearLayout sliderDots = ViewBindings.findChildViewById(rootView, id);
      if (sliderDots == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      // The last lookup; if only the pager is missing, the message names viewPager2 after all the
      // earlier checks have passed.
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new LayoutFloatingWidgetNotificationBinding((FrameLayout) rootView, closeBtn,
          collapseView, rootContainer, rootContainer1, sliderDots, viewPager2);
    }
    // getResourceName gives the package-qualified name, such as one ending in id/sliderDots, so a
    // maintainer can match it to the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
