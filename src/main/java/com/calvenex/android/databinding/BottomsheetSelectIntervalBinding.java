/*
 * Binds the bottomsheet_select_interval layout: a LinearLayout root holding a WheelPicker,
 * textView3, cancel and OK labels and a plain view111. Its fields, IDs and lookup order match the
 * over-speed sheet binding exactly. The two classes differ only in the layout resource they
 * inflate and in their type.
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

import com.aigestudio.wheelpicker.WheelPicker;
import com.calvenex.android.R;

public final class BottomsheetSelectIntervalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind assigns the result of the generic lookup to this type, so a view of another type under
   * main_wheel_center throws ClassCastException at that lookup.
   */
  @NonNull
  public final WheelPicker mainWheelCenter;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewOk;

  @NonNull
  public final View view111;

  public BottomsheetSelectIntervalBinding(@NonNull LinearLayout rootView,
      @NonNull WheelPicker mainWheelCenter, @NonNull TextView textView3,
      @NonNull TextView textViewCancel, @NonNull TextView textViewOk, @NonNull View view111) {
    this.rootView = rootView;
    this.mainWheelCenter = mainWheelCenter;
    this.textView3 = textView3;
    this.textViewCancel = textViewCancel;
    this.textViewOk = textViewOk;
    this.view111 = view111;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetSelectIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetSelectIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and the root is added by hand, so the value handed to bind is
    // the inflated LinearLayout, never the parent.
    View root = inflater.inflate(R.layout.bottomsheet_select_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetSelectIntervalBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // Lookups stop at the first null; with every view present the block reaches its return and the
    // throwing code below is never run.
    missingId: {
      id = R.id.main_wheel_center;
      WheelPicker mainWheelCenter = ViewBindings.findChildViewById(rootView, id);
      if (mainWheelCenter == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewOk;
      TextView textViewOk = ViewBindings.findChildViewById(rootView, id);
      if (textViewOk == null) {
        break missingId;
      }

      id = R.id.view111;
      View view111 = ViewBindings.findChildViewById(rootView, id);
      if (view111 == null) {
        break missingId;
      }

      // The LinearLayout cast is made only after all five children were found, so a wrong root
      // type surfaces as ClassCastException, not the missing-view message.
      return new BottomsheetSelectIntervalBinding((LinearLayout) rootView, mainWheelCenter,
          textView3, textViewCancel, textViewOk, view111);
    }
    // The resource name stands in for the numeric ID in the message, so the absent view can be
    // located by name in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
