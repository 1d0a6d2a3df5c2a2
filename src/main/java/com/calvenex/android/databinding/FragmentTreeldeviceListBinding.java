/*
 * Gives typed access to fragment_treeldevice_list: a CoordinatorLayout root, an included toolbar
 * wrapped in its own ContentToolbarBinding, a ProgressBar and a RecyclerView. inflate builds the
 * views and hands the layout root to bind. bind resolves the children in field order and stops at
 * the first one it cannot find. The constructor stores what bind found and nothing else, so all of
 * the checking happens in bind.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

/**
 * Binding for fragment_treeldevice_list; mainContent and rootView are the same view.
 */
public final class FragmentTreeldeviceListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ContentToolbarBinding include2;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentTreeldeviceListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentToolbarBinding include2, @NonNull CoordinatorLayout mainContent,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.include2 = include2;
    this.mainContent = mainContent;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTreeldeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTreeldeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attaching is done by
    // hand afterwards, so bind works on the layout root.
    View root = inflater.inflate(R.layout.fragment_treeldevice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTreeldeviceListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // The included toolbar is found as a plain View by the ID it carries in this layout.
      // ContentToolbarBinding.bind then binds the toolbar's own children from that view.
      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      ContentToolbarBinding binding_include2 = ContentToolbarBinding.bind(include2);

      // mainContent needs no lookup because it is the root cast to CoordinatorLayout. A root of
      // another type fails here with ClassCastException, before progressBar and recyclerView are
      // searched.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      // id is reassigned before each lookup, so a break carries the failing ID. For example, if
      // recyclerView is absent but include2 and progressBar were found, the message names
      // recyclerView.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentTreeldeviceListBinding((CoordinatorLayout) rootView, binding_include2,
          mainContent, progressBar, recyclerView);
    }
    // getResourceName gives the full package:type/entry name of the ID, which makes the message
    // readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
