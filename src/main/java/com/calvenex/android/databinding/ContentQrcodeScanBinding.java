/*
 * Binds the QR code scan content layout to typed fields. inflate builds
 * R.layout.content_qrcode_scan and passes its root to bind. bind requires the manual-entry button,
 * the content frame and the progress bar by id before it constructs the binding. Otherwise it
 * throws, naming the first missing view. The constructor only stores references, and getRoot
 * returns the ConstraintLayout at the top of the tree.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class ContentQrcodeScanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonAddManually;

  /**
   * Found by the id content_frame, which is spelled differently from this field, so the lookup in
   * bind must follow any rename of either.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ProgressBar progressBar;

  public ContentQrcodeScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonAddManually, @NonNull FrameLayout contentFrame,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.buttonAddManually = buttonAddManually;
    this.contentFrame = contentFrame;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentQrcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent supplies layout parameters only, then adds the view
   * when asked. With attachToParent true the parent must be non-null, since addView is called on
   * it.
   */
  @NonNull
  public static ContentQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_qrcode_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks buttonAddManually, then content_frame, then progressBar, and the first absent one is
   * named in the exception. If all three exist but the root is not a ConstraintLayout, the cast in
   * the return statement throws instead.
   */
  @NonNull
  public static ContentQrcodeScanBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the view that was not found.
    int id;
    missingId: {
      id = R.id.buttonAddManually;
      AppCompatButton buttonAddManually = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddManually == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ContentQrcodeScanBinding((ConstraintLayout) rootView, buttonAddManually,
          contentFrame, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
