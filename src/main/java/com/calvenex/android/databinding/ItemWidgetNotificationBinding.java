/*
 * Binds the item_widget_notification layout: a LinearLayout root with three required TextViews
 * found by id. inflate creates the layout and delegates to bind. bind checks the three ids in
 * order and either constructs the binding or throws, naming the first missing id.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class ItemWidgetNotificationBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so binding a view whose root is another class fails.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView txtPositionName;

  @NonNull
  public final TextView txtPressureUnit;

  @NonNull
  public final TextView txtPressureValue;

  public ItemWidgetNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtPositionName, @NonNull TextView txtPressureUnit,
      @NonNull TextView txtPressureValue) {
    this.rootView = rootView;
    this.txtPositionName = txtPositionName;
    this.txtPressureUnit = txtPressureUnit;
    this.txtPressureValue = txtPressureValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller adds getRoot to a container when needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout root itself; attaching, when requested,
    // happens just after.
    View root = inflater.inflate(R.layout.item_widget_notification, parent, false);
    // With attachToParent true, a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in declared order: if only txtPressureValue is absent, both earlier lookups
      // succeed and id ends as R.id.txtPressureValue.
      id = R.id.txtPositionName;
      TextView txtPositionName = ViewBindings.findChildViewById(rootView, id);
      if (txtPositionName == null) {
        break missingId;
      }

      id = R.id.txtPressureUnit;
      TextView txtPressureUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtPressureUnit == null) {
        break missingId;
      }

      id = R.id.txtPressureValue;
      TextView txtPressureValue = ViewBindings.findChildViewById(rootView, id);
      if (txtPressureValue == null) {
        break missingId;
      }

      return new ItemWidgetNotificationBinding((LinearLayout) rootView, txtPositionName,
          txtPressureUnit, txtPressureValue);
    }
    // The numeric id left by the failed step becomes its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
