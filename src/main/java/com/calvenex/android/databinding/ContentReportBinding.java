/*
 * Binds the report content layout, whose ConstraintLayout root holds a horizontal and a vertical
 * scroll view. inflate builds R.layout.content_report and passes the root to bind. bind finds both
 * scroll views by id and only then constructs the binding. If either is absent, it throws with
 * that view's resource name.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class ContentReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ScrollView scrollView;

  public ContentReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout parameters during inflation. The view is added to
   * it afterwards if attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ContentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * horizontalScrollView is checked first. If both scroll views are missing, the exception names
   * only it, and scrollView is never looked up.
   */
  @NonNull
  public static ContentReportBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the view that was not found.
    int id;
    missingId: {
      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type fails
      // here even though both children were found.
      return new ContentReportBinding((ConstraintLayout) rootView, horizontalScrollView, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
