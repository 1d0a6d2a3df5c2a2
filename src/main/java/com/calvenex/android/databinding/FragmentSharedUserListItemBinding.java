/*
 * Binds the fragment_shared_user_list_item layout. Its SwipeRevealLayout root holds a delete row,
 * two FrameLayouts and an included item layout. bind resolves each child by ID, wraps the include
 * in a SharedUsersListItemBinding, and reuses the root as swipeLayout. The first ID not found is
 * named in a NullPointerException, and inflate always goes through bind.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;
import com.calvenex.android.ui.customviews.SwipeRevealLayout;

public final class FragmentSharedUserListItemBinding implements ViewBinding {
  @NonNull
  public final SwipeRevealLayout rootView;

  @NonNull
  public final LinearLayout layoutDelete;

  @NonNull
  public final SharedUsersListItemBinding layoutSharedItem;

  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final FrameLayout transparentOverlay;

  public FragmentSharedUserListItemBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull LinearLayout layoutDelete, @NonNull SharedUsersListItemBinding layoutSharedItem,
      @NonNull SwipeRevealLayout swipeLayout, @NonNull FrameLayout topLayout,
      @NonNull FrameLayout transparentOverlay) {
    this.rootView = rootView;
    this.layoutDelete = layoutDelete;
    this.layoutSharedItem = layoutSharedItem;
    this.swipeLayout = swipeLayout;
    this.topLayout = topLayout;
    this.transparentOverlay = transparentOverlay;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharedUserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharedUserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the attach happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_shared_user_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharedUserListItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.layoutDelete;
      LinearLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layoutSharedItem;
      // The include is fetched as a plain View and converted to its nested binding before
      // topLayout is searched; the layoutSharedItem field holds the binding, not the View.
      View layoutSharedItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutSharedItem == null) {
        break missingId;
      }
      SharedUsersListItemBinding binding_layoutSharedItem = SharedUsersListItemBinding.bind(layoutSharedItem);

      // swipeLayout is the root itself, cast rather than searched for, since findChildViewById
      // looks only below the root. rootView and swipeLayout therefore name the same object. This
      // step leaves id unchanged, so a later failure still reports the right name.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      id = R.id.topLayout;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Last lookup; reaching the return means all four searched views and the root cast
      // succeeded.
      id = R.id.transparentOverlay;
      FrameLayout transparentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (transparentOverlay == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, giving the same object already stored as
      // swipeLayout.
      return new FragmentSharedUserListItemBinding((SwipeRevealLayout) rootView, layoutDelete,
          binding_layoutSharedItem, swipeLayout, topLayout, transparentOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
