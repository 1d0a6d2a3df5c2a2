/*
 * Holds typed references to the views of the user_guide_info layout, so callers avoid repeated
 * lookups. Both inflate overloads build the view tree and pass it to bind. Bind on its own wraps a
 * tree that already exists, resolving five child IDs in a fixed order and failing on the first one
 * that is absent. Every field is final and set once in the constructor, so a binding keeps the
 * same views for its whole lifetime.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

/**
 * <p>Use the static {@link #inflate} method to create and bind to an inflated
 * view, {@link #bind} to bind to a previously inflated view, or
 * {@link #getRoot} to get the root view of this binding object.</p>
 */
public final class UserGuideInfoBinding implements ViewBinding {
  /**
   * The root view of this binding object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout viewLayout;

  @NonNull
  public final ImageView childImage;

  @NonNull
  public final TextView childName;

  @NonNull
  public final ImageView imageViewPlayVideo;

  @NonNull
  public final RelativeLayout layoutVideoPreview;

  /**
   * Parameters come in a different order from the field declarations, with viewLayout last, so
   * direct callers must follow this order and not the field order.
   */
  public UserGuideInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView childImage,
      @NonNull TextView childName, @NonNull ImageView imageViewPlayVideo,
      @NonNull RelativeLayout layoutVideoPreview, @NonNull LinearLayout viewLayout) {
    this.rootView = rootView;
    this.viewLayout = viewLayout;
    this.childImage = childImage;
    this.childName = childName;
    this.imageViewPlayVideo = imageViewPlayVideo;
    this.layoutVideoPreview = layoutVideoPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserGuideInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserGuideInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflated view itself comes back rather than the parent, while
    // passing parent still lets its layout params be built. The view is added by hand below only
    // when asked, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.user_guide_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserGuideInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each lookup exit early with id still holding the ID that failed. For
    // example, if child_name is absent, id is R.id.child_name and the exception names that
    // resource.
    missingId: {
      id = R.id.child_image;
      ImageView childImage = ViewBindings.findChildViewById(rootView, id);
      if (childImage == null) {
        break missingId;
      }

      id = R.id.child_name;
      TextView childName = ViewBindings.findChildViewById(rootView, id);
      if (childName == null) {
        break missingId;
      }

      id = R.id.imageViewPlayVideo;
      ImageView imageViewPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlayVideo == null) {
        break missingId;
      }

      id = R.id.layoutVideoPreview;
      RelativeLayout layoutVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoPreview == null) {
        break missingId;
      }

      id = R.id.view_layout;
      LinearLayout viewLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewLayout == null) {
        break missingId;
      }

      // The root is cast directly, so a root that is not a LinearLayout throws ClassCastException
      // instead of the missing-view error.
      return new UserGuideInfoBinding((LinearLayout) rootView, childImage, childName,
          imageViewPlayVideo, layoutVideoPreview, viewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
