/*
 * Holds typed references for the fragment_hbd_details layout under a FrameLayout root: a card
 * view, a MapViewLite from the HERE SDK, a progress bar and a RecyclerView. inflate builds the
 * views and calls bind on the new root. bind looks up the four views in a fixed order and stores
 * each as a plain view; there are no nested bindings here. The first view not found ends bind with
 * a NullPointerException that names its ID.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.here.sdk.mapviewlite.MapViewLite;
import com.calvenex.android.R;

/**
 * Binding for fragment_hbd_details. HDBDetailsFragment also finds the map and the list by ID.
 */
public final class FragmentHbdDetailsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The card found by ID; the map is searched separately under the root rather than through this
   * card.
   */
  @NonNull
  public final CardView cardViewHDBMap;

  /**
   * The field name differs from its resource ID, here_map_hbd_location, and that resource name is
   * what a failed lookup reports.
   */
  @NonNull
  public final MapViewLite hereMapHbdLocation;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentHbdDetailsBinding(@NonNull FrameLayout rootView, @NonNull CardView cardViewHDBMap,
      @NonNull MapViewLite hereMapHbdLocation, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cardViewHDBMap = cardViewHDBMap;
    this.hereMapHbdLocation = hereMapHbdLocation;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHbdDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHbdDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching is done afterwards by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hbd_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHbdDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // The lookups run card, map, progress bar, then list. If the card is present but the map is
    // not, id is R.id.here_map_hbd_location when the block is left, and the card is discarded.
    missingId: {
      id = R.id.cardViewHDBMap;
      CardView cardViewHDBMap = ViewBindings.findChildViewById(rootView, id);
      if (cardViewHDBMap == null) {
        break missingId;
      }

      id = R.id.here_map_hbd_location;
      // findChildViewById is generic, so the result is typed as MapViewLite by assignment. A view
      // with this ID but a different class would fail with a ClassCastException rather than a
      // null.
      MapViewLite hereMapHbdLocation = ViewBindings.findChildViewById(rootView, id);
      if (hereMapHbdLocation == null) {
        break missingId;
      }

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

      // The cast requires the root to be a FrameLayout.
      return new FragmentHbdDetailsBinding((FrameLayout) rootView, cardViewHDBMap,
          hereMapHbdLocation, progressBar, recyclerView);
    }
    // The message uses the resource entry name, for example here_map_hbd_location, not the Java
    // field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
