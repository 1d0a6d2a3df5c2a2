/*
 * Binds the item_log layout, whose root must be a ConstraintLayout, to its one required child,
 * textViewLogName. Callers either inflate through one of the inflate overloads or call bind on an
 * existing view; both paths fail with an exception if that child is missing.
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

public final class ItemLogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewLogName;

  public ItemLogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textViewLogName) {
    this.rootView = rootView;
    this.textViewLogName = textViewLogName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With a single lookup, the error path can only ever report textViewLogName.
    missingId: {
      id = R.id.textViewLogName;
      TextView textViewLogName = ViewBindings.findChildViewById(rootView, id);
      if (textViewLogName == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemLogBinding((ConstraintLayout) rootView, textViewLogName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
