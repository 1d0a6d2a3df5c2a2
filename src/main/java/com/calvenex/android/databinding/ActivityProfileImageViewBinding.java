/*
 * Binds the activity_profile_image_view tree. bind looks up nine required children under the
 * LinearLayout root: two LinearLayout rows, three ImageViews, a ProgressBar, two TextViews and the
 * toolbar include. It wraps the include in its own binding and hands everything to the
 * constructor. Both inflate overloads build the tree and delegate to bind, so every entry point
 * shares the same ordered lookup and fails on the first ID it cannot find.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

/**
 * Binding for activity_profile_image_view. fabAddProfileImage and fabDelete are the clickable
 * rows that hold the add/edit and delete icons with their labels.
 */
public final class ActivityProfileImageViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout fabAddProfileImage;

  @NonNull
  public final LinearLayout fabDelete;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewAddProfile;

  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final ContentToolbarBinding include2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewAddProfile;

  @NonNull
  public final TextView textViewDelete;

  /**
   * Takes ten parameters in the same order as the fields; bind passes them already null-checked,
   * and nothing here checks them again.
   */
  public ActivityProfileImageViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fabAddProfileImage, @NonNull LinearLayout fabDelete,
      @NonNull ImageView imageView, @NonNull ImageView imageViewAddProfile,
      @NonNull ImageView imageViewDelete, @NonNull ContentToolbarBinding include2,
      @NonNull ProgressBar progressBar, @NonNull TextView textViewAddProfile,
      @NonNull TextView textViewDelete) {
    this.rootView = rootView;
    this.fabAddProfileImage = fabAddProfileImage;
    this.fabDelete = fabDelete;
    this.imageView = imageView;
    this.imageViewAddProfile = imageViewAddProfile;
    this.imageViewDelete = imageViewDelete;
    this.include2 = include2;
    this.progressBar = progressBar;
    this.textViewAddProfile = textViewAddProfile;
    this.textViewDelete = textViewDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the new root; passing parent still lets the
    // root's layout attributes take the parent's layout params.
    View root = inflater.inflate(R.layout.activity_profile_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileImageViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Every lookup assigns id first, so after a break id names the view that was missing; a
      // layout lacking both imageView and textViewDelete reports only imageView, because imageView
      // comes earlier in this order.
      id = R.id.fabAddProfileImage;
      // The generic lookup's result is cast to LinearLayout on assignment, so a view of another
      // type under this ID throws ClassCastException instead of being reported as missing.
      LinearLayout fabAddProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (fabAddProfileImage == null) {
        break missingId;
      }

      id = R.id.fabDelete;
      LinearLayout fabDelete = ViewBindings.findChildViewById(rootView, id);
      if (fabDelete == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewAddProfile;
      ImageView imageViewAddProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddProfile == null) {
        break missingId;
      }

      id = R.id.imageViewDelete;
      ImageView imageViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDelete == null) {
        break missingId;
      }

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // The toolbar binding is built right after its include root is found, before progressBar and
      // the two TextViews are searched.
      ContentToolbarBinding binding_include2 = ContentToolbarBinding.bind(include2);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textViewAddProfile;
      TextView textViewAddProfile = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddProfile == null) {
        break missingId;
      }

      id = R.id.textViewDelete;
      TextView textViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (textViewDelete == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null; the cast requires the layout root
      // to be a LinearLayout.
      return new ActivityProfileImageViewBinding((LinearLayout) rootView, fabAddProfileImage,
          fabDelete, imageView, imageViewAddProfile, imageViewDelete, binding_include2, progressBar,
          textViewAddProfile, textViewDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
