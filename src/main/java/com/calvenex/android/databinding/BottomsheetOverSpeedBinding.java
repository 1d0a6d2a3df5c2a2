/*
 * Holds typed references to a bottom sheet with a LinearLayout root, a WheelPicker, textView3,
 * cancel and OK labels and view111. inflate builds the tree from the bottomsheet_over_speed layout
 * and hands it to bind. bind looks up the five children in order and throws on the first one
 * missing, so a returned instance is always complete.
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

public final class BottomsheetOverSpeedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up by the ID main_wheel_center, whose underscores become camel case in the field name.
   */
  @NonNull
  public final WheelPicker mainWheelCenter;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewOk;

  /**
   * Declared as plain View, so bind accepts any widget under this ID and no narrower methods are
   * available without a cast.
   */
  @NonNull
  public final View view111;

  public BottomsheetOverSpeedBinding(@NonNull LinearLayout rootView,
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
  public static BottomsheetOverSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetOverSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is done separately with addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottomsheet_over_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetOverSpeedBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // If, say, textViewCancel is absent, the third check breaks out with id holding its ID,
    // textViewOk and view111 are never searched, and the code after the block throws.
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

      // The LinearLayout cast runs only after every lookup succeeded, so a root of another type
      // raises ClassCastException here.
      return new BottomsheetOverSpeedBinding((LinearLayout) rootView, mainWheelCenter, textView3,
          textViewCancel, textViewOk, view111);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
