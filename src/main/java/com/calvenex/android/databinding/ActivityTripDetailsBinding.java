/*
 * Maps the activity_trip_details layout to typed fields: a toolbar include, the trip content
 * include and a progress bar under a LinearLayout root. Callers get an instance either from
 * inflate, which builds the tree and then calls bind, or from bind on an existing root. bind
 * checks the three IDs in a fixed order and stops at the first one missing. It reports that ID by
 * resource name in a NullPointerException rather than returning a partly filled binding.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

/**
 * Binding for activity_trip_details; include3 is the content_trip_details include.
 */
public final class ActivityTripDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ContentToolbarBinding include2;

  @NonNull
  public final ContentTripDetailsBinding include3;

  /**
   * The progress bar sits directly under the root, outside both includes, so bind looks it up on
   * rootView itself.
   */
  @NonNull
  public final ProgressBar progressBar;

  public ActivityTripDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ContentToolbarBinding include2, @NonNull ContentTripDetailsBinding include3,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.include2 = include2;
    this.include3 = include3;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so that attaching happens in exactly one place below;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_trip_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // findChildViewById searches below rootView and returns null when nothing matches. Setting id
    // just before each search lets a break carry the failed ID out of the block without a separate
    // flag.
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
      // The nested binding is built as soon as its include is found, before the progress bar is
      // checked. A missing progress bar therefore still throws after the include bindings were
      // made.
      ContentTripDetailsBinding binding_include3 = ContentTripDetailsBinding.bind(include3);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityTripDetailsBinding((LinearLayout) rootView, binding_include2,
          binding_include3, progressBar);
    }
    // Turns the numeric ID into its resource name, so the message shows, for example, an entry
    // named progressBar instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
