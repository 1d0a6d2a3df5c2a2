/*
 * Binds the floating_notification layout: a LinearLayout root containing a GridView, a
 * RelativeLayout, a Switch and a TextView. inflate builds the tree and passes the root to bind,
 * which finds the four children in that order and constructs the binding from them. The first
 * child not found stops bind with a NullPointerException carrying its resource name, so a binding
 * returned by bind has all four references set. The binding attaches no adapter or listener to the
 * GridView or the Switch.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class FloatingNotificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The binding sets no adapter on this GridView.
   */
  @NonNull
  public final GridView gridViewVehicleList;

  @NonNull
  public final RelativeLayout layoutFloating;

  /**
   * Typed as the framework android.widget.Switch, so the view with this id must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final Switch switchFloatingNotification;

  @NonNull
  public final TextView textViewFloating;

  public FloatingNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull GridView gridViewVehicleList, @NonNull RelativeLayout layoutFloating,
      @NonNull Switch switchFloatingNotification, @NonNull TextView textViewFloating) {
    this.rootView = rootView;
    this.gridViewVehicleList = gridViewVehicleList;
    this.layoutFloating = layoutFloating;
    this.switchFloatingNotification = switchFloatingNotification;
    this.textViewFloating = textViewFloating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so this returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.floating_notification, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingNotificationBinding bind(@NonNull View rootView) {
    int id;
    // With layoutFloating missing, gridViewVehicleList is found, id is left at
    // R.id.layoutFloating, and the message names that resource.
    missingId: {
      id = R.id.gridViewVehicleList;
      GridView gridViewVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (gridViewVehicleList == null) {
        break missingId;
      }

      id = R.id.layoutFloating;
      RelativeLayout layoutFloating = ViewBindings.findChildViewById(rootView, id);
      if (layoutFloating == null) {
        break missingId;
      }

      id = R.id.switchFloatingNotification;
      Switch switchFloatingNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchFloatingNotification == null) {
        break missingId;
      }

      id = R.id.textViewFloating;
      TextView textViewFloating = ViewBindings.findChildViewById(rootView, id);
      if (textViewFloating == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; another root type fails here with ClassCastException after
      // all four lookups pass.
      return new FloatingNotificationBinding((LinearLayout) rootView, gridViewVehicleList,
          layoutFloating, switchFloatingNotification, textViewFloating);
    }
    // Reached only through a break, so id is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
