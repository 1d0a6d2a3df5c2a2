/*
 * Binds the camera bottom-sheet layout, a LinearLayout holding camera and gallery rows plus an
 * image, to typed fields. inflate creates the tree and passes it to bind, which looks up the three
 * children in order and throws at the first one that is absent.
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

public final class LayoutBottomsheetCameraDialogBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, so getRoot returns that type instead of a ConstraintLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout cameraLayout;

  @NonNull
  public final LinearLayout galleryLayout;

  @NonNull
  public final ImageView imageViewOdometerValue;

  public LayoutBottomsheetCameraDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cameraLayout, @NonNull LinearLayout galleryLayout,
      @NonNull ImageView imageViewOdometerValue) {
    this.rootView = rootView;
    this.cameraLayout = cameraLayout;
    this.galleryLayout = galleryLayout;
    this.imageViewOdometerValue = imageViewOdometerValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomsheetCameraDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomsheetCameraDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens separately below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottomsheet_camera_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomsheetCameraDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // If the root is not a ViewGroup, every lookup returns null, so the first check fails and
      // the error names cameraLayout.
      id = R.id.cameraLayout;
      LinearLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.galleryLayout;
      LinearLayout galleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryLayout == null) {
        break missingId;
      }

      id = R.id.imageViewOdometerValue;
      ImageView imageViewOdometerValue = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOdometerValue == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a tree with any other root type throws
      // ClassCastException here even when all three children were found.
      return new LayoutBottomsheetCameraDialogBinding((LinearLayout) rootView, cameraLayout,
          galleryLayout, imageViewOdometerValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
