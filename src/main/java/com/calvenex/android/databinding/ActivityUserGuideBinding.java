/*
 * Wraps the activity_user_guide layout: a LinearLayout root holding a toolbar include and a guide
 * content include. inflate creates the view tree and passes its root to bind. bind locates the
 * toolbar include first and the content include second, wrapping each in its own binding. If
 * either cannot be found under the root, bind throws a NullPointerException whose message carries
 * that include's resource name.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

/**
 * Binding for activity_user_guide: the toolbar include and the user_guide content include.
 */
public final class ActivityUserGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ContentToolbarBinding include2;

  /**
   * The nested binding for the guide content; its own fields are reached through this object
   * rather than through this class.
   */
  @NonNull
  public final UserGuideBinding include3;

  public ActivityUserGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ContentToolbarBinding include2, @NonNull UserGuideBinding include3) {
    this.rootView = rootView;
    this.include2 = include2;
    this.include3 = include3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take the parent's layout params.
    // Adding the view is left to the branch below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // The lookups run in a fixed order: include2 before include3. When both are missing, only
    // include2 is reported.
    missingId: {
      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      ContentToolbarBinding binding_include2 = ContentToolbarBinding.bind(include2);

      id = R.id.include3;
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }
      UserGuideBinding binding_include3 = UserGuideBinding.bind(include3);

      return new ActivityUserGuideBinding((LinearLayout) rootView, binding_include2,
          binding_include3);
    }
    // Reached only by a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
