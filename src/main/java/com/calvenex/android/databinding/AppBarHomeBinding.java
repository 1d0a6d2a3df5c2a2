/*
 * Binds the app_bar_home layout: a CoordinatorLayout root holding a content FrameLayout, a
 * ProgressBar, a Toolbar and an included custom toolbar. bind resolves the children in order and
 * turns the included view into its own CustomToolbarBinding, so callers reach the nested views
 * through customToolBar. Any ID absent from the tree ends the search with a NullPointerException
 * naming it.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class AppBarHomeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout contentHomeScreen;

  /**
   * Not looked up by ID: bind stores the root here, so coordinatorLayout and rootView refer to one
   * view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * A nested binding rather than a View; its root is the view found under R.id.customToolBar.
   */
  @NonNull
  public final CustomToolbarBinding customToolBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  public AppBarHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout contentHomeScreen, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull CustomToolbarBinding customToolBar, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentHomeScreen = contentHomeScreen;
    this.coordinatorLayout = coordinatorLayout;
    this.customToolBar = customToolBar;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentHomeScreen;
      FrameLayout contentHomeScreen = ViewBindings.findChildViewById(rootView, id);
      if (contentHomeScreen == null) {
        break missingId;
      }

      // The root cast sits between lookups but needs no ID check, so it cannot trigger the
      // missing-ID path.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.customToolBar;
      View customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }
      // Runs only after the included view was found. Exceptions from the nested bind are not
      // caught here and leave this method as they are.
      CustomToolbarBinding binding_customToolBar = CustomToolbarBinding.bind(customToolBar);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The second cast of rootView returns the same object already held in coordinatorLayout.
      return new AppBarHomeBinding((CoordinatorLayout) rootView, contentHomeScreen,
          coordinatorLayout, binding_customToolBar, progressBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
