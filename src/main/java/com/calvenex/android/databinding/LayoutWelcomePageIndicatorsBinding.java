/*
 * Wraps the welcome-page indicator layout so callers reach its five indicator images through typed
 * final fields instead of repeated id lookups. Both inflate overloads end in bind, which searches
 * the root's descendants for each required id in turn. It throws a NullPointerException naming the
 * first one that is absent, and otherwise builds a holder around the ConstraintLayout root.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class LayoutWelcomePageIndicatorsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView indicator1;

  @NonNull
  public final ImageView indicator2;

  @NonNull
  public final ImageView indicator3;

  @NonNull
  public final ImageView indicator4;

  @NonNull
  public final ImageView indicator5;

  public LayoutWelcomePageIndicatorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView indicator1, @NonNull ImageView indicator2, @NonNull ImageView indicator3,
      @NonNull ImageView indicator4, @NonNull ImageView indicator5) {
    this.rootView = rootView;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.indicator4 = indicator4;
    this.indicator5 = indicator5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWelcomePageIndicatorsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment means the root receives no parent-derived layout params and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWelcomePageIndicatorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent can still supply layout params; attaching is done
    // separately below so that bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_welcome_page_indicators, parent, false);
    // attachToParent true with a null parent fails on parent.addView, so callers asking to attach
    // must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWelcomePageIndicatorsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups stop at the first null. If indicator2 and indicator4 are both absent, id still
    // holds indicator2 when the block exits, so only that one is reported.
    missingId: {
      id = R.id.indicator1;
      ImageView indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.indicator2;
      ImageView indicator2 = ViewBindings.findChildViewById(rootView, id);
      if (indicator2 == null) {
        break missingId;
      }

      id = R.id.indicator3;
      ImageView indicator3 = ViewBindings.findChildViewById(rootView, id);
      if (indicator3 == null) {
        break missingId;
      }

      id = R.id.indicator4;
      ImageView indicator4 = ViewBindings.findChildViewById(rootView, id);
      if (indicator4 == null) {
        break missingId;
      }

      id = R.id.indicator5;
      ImageView indicator5 = ViewBindings.findChildViewById(rootView, id);
      if (indicator5 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when all five children exist.
      return new LayoutWelcomePageIndicatorsBinding((ConstraintLayout) rootView, indicator1,
          indicator2, indicator3, indicator4, indicator5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name, e.g. "Missing required view with ID:
    // com.calvenex.android:id/indicator3".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
