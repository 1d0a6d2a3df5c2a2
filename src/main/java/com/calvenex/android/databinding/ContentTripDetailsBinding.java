/*
 * Wraps one inflated trip-details layout and keeps direct references to its map card, the play and
 * pause buttons, the map view, a progress bar, a list, a seek bar and an interval label. A caller
 * gets an instance from inflate, which inflates the layout resource and hands the new root to
 * bind, or from bind alone when the view tree already exists. bind looks up every child by id and
 * stops at the first id it cannot find, so a returned instance has no null field. All fields are
 * final and set once in the constructor, and the object holds no other state.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.here.sdk.mapviewlite.MapViewLite;
import com.calvenex.android.R;

public final class ContentTripDetailsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CardView cardViewTripMap;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of searching for
   * a child, so no separate view with this id sits in the binding.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton fabStartRoutePause;

  @NonNull
  public final FloatingActionButton fabStartRoutePlay;

  @NonNull
  public final MapViewLite hereMapTrip;

  @NonNull
  public final ProgressBar progressBarMap;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SeekBar seekBarRoute;

  @NonNull
  public final TextView txtTripRoutePlayInterval;

  /**
   * Stores the views as given and checks none of them, so a caller that skips bind must supply
   * non-null views that match the layout.
   */
  public ContentTripDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView cardViewTripMap, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FloatingActionButton fabStartRoutePause,
      @NonNull FloatingActionButton fabStartRoutePlay, @NonNull MapViewLite hereMapTrip,
      @NonNull ProgressBar progressBarMap, @NonNull RecyclerView recyclerView,
      @NonNull SeekBar seekBarRoute, @NonNull TextView txtTripRoutePlayInterval) {
    this.rootView = rootView;
    this.cardViewTripMap = cardViewTripMap;
    this.coordinatorLayout = coordinatorLayout;
    this.fabStartRoutePause = fabStartRoutePause;
    this.fabStartRoutePlay = fabStartRoutePlay;
    this.hereMapTrip = hereMapTrip;
    this.progressBarMap = progressBarMap;
    this.recyclerView = recyclerView;
    this.seekBarRoute = seekBarRoute;
    this.txtTripRoutePlayInterval = txtTripRoutePlayInterval;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches afterwards by hand; passing parent still lets its
    // layout parameters apply to the root.
    View root = inflater.inflate(R.layout.content_trip_details, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTripDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id to id before searching, so a break out of this labelled block
    // leaves id at the first missing view, and the lookups after it never run.
    missingId: {
      id = R.id.cardViewTripMap;
      CardView cardViewTripMap = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTripMap == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a CoordinatorLayout, but only after
      // the card lookup above has succeeded.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.fabStartRoutePause;
      FloatingActionButton fabStartRoutePause = ViewBindings.findChildViewById(rootView, id);
      if (fabStartRoutePause == null) {
        break missingId;
      }

      id = R.id.fabStartRoutePlay;
      FloatingActionButton fabStartRoutePlay = ViewBindings.findChildViewById(rootView, id);
      if (fabStartRoutePlay == null) {
        break missingId;
      }

      id = R.id.here_map_trip;
      MapViewLite hereMapTrip = ViewBindings.findChildViewById(rootView, id);
      if (hereMapTrip == null) {
        break missingId;
      }

      id = R.id.progressBarMap;
      ProgressBar progressBarMap = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMap == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seekBarRoute;
      SeekBar seekBarRoute = ViewBindings.findChildViewById(rootView, id);
      if (seekBarRoute == null) {
        break missingId;
      }

      id = R.id.txtTripRoutePlayInterval;
      TextView txtTripRoutePlayInterval = ViewBindings.findChildViewById(rootView, id);
      if (txtTripRoutePlayInterval == null) {
        break missingId;
      }

      return new ContentTripDetailsBinding((CoordinatorLayout) rootView, cardViewTripMap,
          coordinatorLayout, fabStartRoutePause, fabStartRoutePlay, hereMapTrip, progressBarMap,
          recyclerView, seekBarRoute, txtTripRoutePlayInterval);
    }
    // Example: if the map view is absent, id still holds R.id.here_map_trip, and the message ends
    // with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
