/*
 * Holds the views of the adapter_reminder_details layout: a LinearLayout root plus a type label
 * and a value label. inflate funnels into bind, which resolves txt_reminder_type and then
 * txt_value, and throws on the first one that is absent.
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

public final class AdapterReminderDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView txtReminderType;

  @NonNull
  public final TextView txtValue;

  public AdapterReminderDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtReminderType, @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.txtReminderType = txtReminderType;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterReminderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterReminderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. addView runs separately when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_reminder_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterReminderDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txt_reminder_type;
      TextView txtReminderType = ViewBindings.findChildViewById(rootView, id);
      if (txtReminderType == null) {
        break missingId;
      }

      id = R.id.txt_value;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new AdapterReminderDetailsBinding((LinearLayout) rootView, txtReminderType, txtValue);
    }
    // getResourceName turns the failing int ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
