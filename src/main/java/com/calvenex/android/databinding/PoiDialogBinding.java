/*
 * Binds the POI dialog layout so callers get its two DashboardActionView entries and its close
 * icon as typed final fields. Both inflate overloads end in bind. It resolves the three children
 * in order and throws a NullPointerException naming the first one that is absent; otherwise it
 * wraps the ConstraintLayout root.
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
import com.calvenex.android.ui.customviews.DashboardActionView;

public final class PoiDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DashboardActionView actionPOI;

  @NonNull
  public final DashboardActionView actionWhereToRefuel;

  @NonNull
  public final ImageView closeIcon;

  public PoiDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull DashboardActionView actionPOI,
      @NonNull DashboardActionView actionWhereToRefuel, @NonNull ImageView closeIcon) {
    this.rootView = rootView;
    this.actionPOI = actionPOI;
    this.actionWhereToRefuel = actionWhereToRefuel;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here lets a given parent supply layout params while bind still receives the
    // dialog root, not the parent.
    View root = inflater.inflate(R.layout.poi_dialog, parent, false);
    // Callers passing attachToParent true must also pass a non-null parent, since addView is
    // called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order decides which id is reported. With actionPOI present but both
      // actionWhereToRefuel and closeIcon absent, the error names actionWhereToRefuel and
      // closeIcon is never searched.
      id = R.id.actionPOI;
      DashboardActionView actionPOI = ViewBindings.findChildViewById(rootView, id);
      if (actionPOI == null) {
        break missingId;
      }

      id = R.id.actionWhereToRefuel;
      DashboardActionView actionWhereToRefuel = ViewBindings.findChildViewById(rootView, id);
      if (actionWhereToRefuel == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null. The cast still throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new PoiDialogBinding((ConstraintLayout) rootView, actionPOI, actionWhereToRefuel,
          closeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
