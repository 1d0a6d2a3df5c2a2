/*
 * Wraps the fragment_logs_list layout: one RecyclerView under a FrameLayout root. inflate builds
 * the views and hands the root to bind. bind returns a binding only if the list is found, and
 * otherwise throws a NullPointerException with the list's resource name.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

/**
 * Binding for fragment_logs_list.
 */
public final class FragmentLogsListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the view it receives to be a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewLogs;

  public FragmentLogsListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewLogs) {
    this.rootView = rootView;
    this.recyclerViewLogs = recyclerViewLogs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the root is added through
    // parent.addView.
    View root = inflater.inflate(R.layout.fragment_logs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // The labelled block exists for the failure path: the only lookup either returns from inside
    // it or breaks out with id set to R.id.recyclerViewLogs.
    missingId: {
      id = R.id.recyclerViewLogs;
      RecyclerView recyclerViewLogs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLogs == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a FrameLayout.
      return new FragmentLogsListBinding((FrameLayout) rootView, recyclerViewLogs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing ID's full resource name becomes the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
