/*
 * Binds the bottom_sheet_qr_code layout, a LinearLayout root with one ImageView imgQrCode, to
 * typed fields. The inflate overloads create the view tree and pass its root to bind, which fails
 * if that ImageView is absent.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class BottomSheetQrCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgQrCode;

  public BottomSheetQrCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgQrCode) {
    this.rootView = rootView;
    this.imgQrCode = imgQrCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetQrCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgQrCode;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means a layout whose root is another view type fails here
      // with a ClassCastException rather than the missing-ID error.
      return new BottomSheetQrCodeBinding((LinearLayout) rootView, imgQrCode);
    }
    // Reached only when the single lookup returned null; getResourceName turns the int ID into its
    // package:type/entry form so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
