/*
 * Holds the user_guide view tree: a LinearLayout root and the one ExpandablePlaceHolderView found
 * beneath it. Both inflate overloads build the tree from the resource and pass it to bind. bind
 * either returns a filled instance or throws naming the missing ID.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mindorks.placeholderview.ExpandablePlaceHolderView;
import com.calvenex.android.R;

public final class UserGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ExpandablePlaceHolderView expandablePlaceHolder;

  public UserGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandablePlaceHolderView expandablePlaceHolder) {
    this.rootView = rootView;
    this.expandablePlaceHolder = expandablePlaceHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams. Attaching happens below and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // There is only one lookup, so expandablePlaceHolder is the only ID that can be reported
      // missing.
      id = R.id.expandablePlaceHolder;
      ExpandablePlaceHolderView expandablePlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (expandablePlaceHolder == null) {
        break missingId;
      }

      // The root cast comes after the lookup and throws ClassCastException if the bound view is
      // not a LinearLayout.
      return new UserGuideBinding((LinearLayout) rootView, expandablePlaceHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
