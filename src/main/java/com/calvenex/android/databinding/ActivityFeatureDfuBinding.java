/*
 * Wraps an inflated activity_feature_dfu tree and gives typed access to its connect button, file
 * progress bar, two text views and nested toolbar binding. Both inflate overloads create the tree
 * and pass its root to bind, which looks each required child up once, in a fixed order, before
 * building the instance. A caller that already holds the tree can call bind directly.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

/**
 * Binding for activity_feature_dfu. DfuActivity also finds the four progress views by ID.
 */
public final class ActivityFeatureDfuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button actionConnect;

  @NonNull
  public final ContentToolbarBinding include2;

  @NonNull
  public final ProgressBar progressbarFile;

  @NonNull
  public final TextView textviewProgress;

  @NonNull
  public final TextView textviewUploading;

  /**
   * Stores the references as given without checks; only bind, after every lookup has succeeded,
   * guarantees they are non-null.
   */
  public ActivityFeatureDfuBinding(@NonNull LinearLayout rootView, @NonNull Button actionConnect,
      @NonNull ContentToolbarBinding include2, @NonNull ProgressBar progressbarFile,
      @NonNull TextView textviewProgress, @NonNull TextView textviewUploading) {
    this.rootView = rootView;
    this.actionConnect = actionConnect;
    this.include2 = include2;
    this.progressbarFile = progressbarFile;
    this.textviewProgress = textviewProgress;
    this.textviewUploading = textviewUploading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeatureDfuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeatureDfuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the new root rather than parent, which is
    // the view bind needs; a non-null parent still supplies the layout params for the root's
    // layout attributes.
    View root = inflater.inflate(R.layout.activity_feature_dfu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeatureDfuBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves it holding the ID that failed, so only
      // the first missing view in this order is reported.
      id = R.id.action_connect;
      Button actionConnect = ViewBindings.findChildViewById(rootView, id);
      if (actionConnect == null) {
        break missingId;
      }

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      ContentToolbarBinding binding_include2 = ContentToolbarBinding.bind(include2);

      id = R.id.progressbar_file;
      ProgressBar progressbarFile = ViewBindings.findChildViewById(rootView, id);
      if (progressbarFile == null) {
        break missingId;
      }

      id = R.id.textviewProgress;
      TextView textviewProgress = ViewBindings.findChildViewById(rootView, id);
      if (textviewProgress == null) {
        break missingId;
      }

      id = R.id.textviewUploading;
      TextView textviewUploading = ViewBindings.findChildViewById(rootView, id);
      if (textviewUploading == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type would throw
      // ClassCastException here.
      return new ActivityFeatureDfuBinding((LinearLayout) rootView, actionConnect, binding_include2,
          progressbarFile, textviewProgress, textviewUploading);
    }
    // getResourceName gives the full resource name, so a missing progress bar yields a message
    // ending in id/progressbar_file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
