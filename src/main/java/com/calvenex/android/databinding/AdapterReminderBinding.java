/*
 * Wraps the adapter_reminder layout so callers reach its root LinearLayout and three TextViews
 * through final fields instead of repeated findViewById calls. Both inflate overloads end in bind,
 * which looks each child up by ID once and either builds the holder or throws, naming the first ID
 * it could not find.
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

public final class AdapterReminderBinding implements ViewBinding {
  /**
   * The same View object handed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView txtLastOdometer;

  @NonNull
  public final TextView txtReminderDate;

  @NonNull
  public final TextView txtReminderType;

  public AdapterReminderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtLastOdometer, @NonNull TextView txtReminderDate,
      @NonNull TextView txtReminderType) {
    this.rootView = rootView;
    this.txtLastOdometer = txtLastOdometer;
    this.txtReminderDate = txtReminderDate;
    this.txtReminderType = txtReminderType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params, and
    // attaching is then done by hand below. A true flag with a null parent therefore fails at
    // addView.
    View root = inflater.inflate(R.layout.adapter_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterReminderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id at
    // the first missing view, and the code after the block can name it.
    missingId: {
      id = R.id.txt_last_odometer;
      TextView txtLastOdometer = ViewBindings.findChildViewById(rootView, id);
      if (txtLastOdometer == null) {
        break missingId;
      }

      id = R.id.txt_reminder_date;
      TextView txtReminderDate = ViewBindings.findChildViewById(rootView, id);
      if (txtReminderDate == null) {
        break missingId;
      }

      id = R.id.txt_reminder_type;
      TextView txtReminderType = ViewBindings.findChildViewById(rootView, id);
      if (txtReminderType == null) {
        break missingId;
      }

      return new AdapterReminderBinding((LinearLayout) rootView, txtLastOdometer, txtReminderDate,
          txtReminderType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
