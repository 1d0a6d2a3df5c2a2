/*
 * Binds the bottomsheet_select_ringtine layout: a LinearLayout root with textView3, cancel and OK
 * labels and view111. It follows the same inflate-then-bind path as the other sheets here. It has
 * no WheelPicker, so bind makes four lookups instead of five.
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

public final class BottomsheetSelectRingtineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewOk;

  /**
   * Typed only as View; bind stores whatever widget carries the view111 ID.
   */
  @NonNull
  public final View view111;

  /**
   * Takes the root and the four children as found by bind; it does not check them for null itself.
   */
  public BottomsheetSelectRingtineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView3, @NonNull TextView textViewCancel, @NonNull TextView textViewOk,
      @NonNull View view111) {
    this.rootView = rootView;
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
  public static BottomsheetSelectRingtineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetSelectRingtineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches: parent only supplies layout parameters, and addView does the
    // attaching when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.bottomsheet_select_ringtine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetSelectRingtineBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // With four lookups in this order, a missing textView3 ends the block at once with id still at
    // its ID, and nothing else is searched.
    missingId: {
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

      return new BottomsheetSelectRingtineBinding((LinearLayout) rootView, textView3, textViewCancel,
          textViewOk, view111);
    }
    // The resource name replaces the numeric ID in the message; only the first missing view is
    // reported even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
