/*
 * Binds the five buttons of the content_tpms_trend_buttons layout to final fields under a
 * LinearLayout root. inflate only builds the view tree, and bind does the lookups, failing on the
 * first absent button and giving that id's resource name. ContentTpmsTrendBinding calls bind on
 * its included trendButtons view, so a missing button here also fails that outer binding.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class ContentTpmsTrendButtonsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonFrontLeft;

  @NonNull
  public final AppCompatButton buttonFrontRight;

  @NonNull
  public final AppCompatButton buttonRearLeft;

  @NonNull
  public final AppCompatButton buttonRearRight;

  @NonNull
  public final AppCompatButton buttonStephani;

  public ContentTpmsTrendButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonFrontLeft, @NonNull AppCompatButton buttonFrontRight,
      @NonNull AppCompatButton buttonRearLeft, @NonNull AppCompatButton buttonRearRight,
      @NonNull AppCompatButton buttonStephani) {
    this.rootView = rootView;
    this.buttonFrontLeft = buttonFrontLeft;
    this.buttonFrontRight = buttonFrontRight;
    this.buttonRearLeft = buttonRearLeft;
    this.buttonRearRight = buttonRearRight;
    this.buttonStephani = buttonStephani;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTpmsTrendButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTpmsTrendButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false; the manual addView below keeps the returned view the inflated root
    // that bind expects.
    View root = inflater.inflate(R.layout.content_tpms_trend_buttons, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTpmsTrendButtonsBinding bind(@NonNull View rootView) {
    int id;
    // The buttons are searched in order from buttonFrontLeft to buttonStephani; the first null
    // breaks out with id still set to that button's id. For example, with only buttonRearRight
    // absent, the message names buttonRearRight.
    missingId: {
      id = R.id.buttonFrontLeft;
      AppCompatButton buttonFrontLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonFrontLeft == null) {
        break missingId;
      }

      id = R.id.buttonFrontRight;
      AppCompatButton buttonFrontRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonFrontRight == null) {
        break missingId;
      }

      id = R.id.buttonRearLeft;
      AppCompatButton buttonRearLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonRearLeft == null) {
        break missingId;
      }

      id = R.id.buttonRearRight;
      AppCompatButton buttonRearRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRearRight == null) {
        break missingId;
      }

      id = R.id.buttonStephani;
      AppCompatButton buttonStephani = ViewBindings.findChildViewById(rootView, id);
      if (buttonStephani == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new ContentTpmsTrendButtonsBinding((LinearLayout) rootView, buttonFrontLeft,
          buttonFrontRight, buttonRearLeft, buttonRearRight, buttonStephani);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
