/*
 * Binds the fragment_sync_hud layout, whose CoordinatorLayout root is also exposed as
 * checkVehicleCoordinatorLayout. The other fields are a ProgressBar and an included layout wrapped
 * in ContentSyncHudBinding. bind casts the root, looks up progressBar then syncHUD by ID, and
 * throws a NullPointerException naming the first missing one. inflate builds the layout and
 * delegates to bind.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class FragmentSyncHudBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout checkVehicleCoordinatorLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ContentSyncHudBinding syncHUD;

  public FragmentSyncHudBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout checkVehicleCoordinatorLayout, @NonNull ProgressBar progressBar,
      @NonNull ContentSyncHudBinding syncHUD) {
    this.rootView = rootView;
    this.checkVehicleCoordinatorLayout = checkVehicleCoordinatorLayout;
    this.progressBar = progressBar;
    this.syncHUD = syncHUD;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncHudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncHudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the attach below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sync_hud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncHudBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
      // The root is cast before any lookup and without setting id, so a non-CoordinatorLayout root
      // fails with ClassCastException first.
      CoordinatorLayout checkVehicleCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.syncHUD;
      // The include is found as a plain View under its include ID, then wrapped by
      // ContentSyncHudBinding.bind; syncHUD stores that nested binding.
      View syncHUD = ViewBindings.findChildViewById(rootView, id);
      if (syncHUD == null) {
        break missingId;
      }
      ContentSyncHudBinding binding_syncHUD = ContentSyncHudBinding.bind(syncHUD);

      // rootView is cast again here, so rootView and checkVehicleCoordinatorLayout are the same
      // object.
      return new FragmentSyncHudBinding((CoordinatorLayout) rootView,
          checkVehicleCoordinatorLayout, progressBar, binding_syncHUD);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
