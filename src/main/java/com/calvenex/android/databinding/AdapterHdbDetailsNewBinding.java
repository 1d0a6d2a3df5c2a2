/*
 * Binds the alert-detail row layout to typed references for an alert-type icon, an arrow icon,
 * alert type and date-time text, and three plain View children. inflate builds the tree from the
 * layout resource and passes its root to bind. bind resolves the seven children by ID in field
 * order and builds the binding, or throws naming the first ID not found. The root must be a
 * ConstraintLayout.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class AdapterHdbDetailsNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * dashView, view and view4 are plain View fields, so any widget class under these IDs is
   * accepted, since bind applies no narrower type to them.
   */
  @NonNull
  public final View dashView;

  @NonNull
  public final ImageView imageViewAlertType;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final TextView txtAlertDateTime;

  @NonNull
  public final TextView txtAlertType;

  @NonNull
  public final View view;

  @NonNull
  public final View view4;

  public AdapterHdbDetailsNewBinding(@NonNull ConstraintLayout rootView, @NonNull View dashView,
      @NonNull ImageView imageViewAlertType, @NonNull ImageView imageViewArrow,
      @NonNull TextView txtAlertDateTime, @NonNull TextView txtAlertType, @NonNull View view,
      @NonNull View view4) {
    this.rootView = rootView;
    this.dashView = dashView;
    this.imageViewAlertType = imageViewAlertType;
    this.imageViewArrow = imageViewArrow;
    this.txtAlertDateTime = txtAlertDateTime;
    this.txtAlertType = txtAlertType;
    this.view = view;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHdbDetailsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHdbDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done below by
    // addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_hdb_details_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHdbDetailsNewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID before the null test, so breaking out of this block leaves id at
    // the first missing view; for example, with imageViewArrow absent, the four later lookups
    // never run.
    missingId: {
      id = R.id.dashView;
      View dashView = ViewBindings.findChildViewById(rootView, id);
      if (dashView == null) {
        break missingId;
      }

      id = R.id.imageViewAlertType;
      ImageView imageViewAlertType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAlertType == null) {
        break missingId;
      }

      id = R.id.imageViewArrow;
      ImageView imageViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.txtAlertDateTime;
      TextView txtAlertDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtAlertDateTime == null) {
        break missingId;
      }

      id = R.id.txtAlertType;
      TextView txtAlertType = ViewBindings.findChildViewById(rootView, id);
      if (txtAlertType == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // All seven children were found; the cast of rootView throws ClassCastException if the
      // layout root is another type.
      return new AdapterHdbDetailsNewBinding((ConstraintLayout) rootView, dashView,
          imageViewAlertType, imageViewArrow, txtAlertDateTime, txtAlertType, view, view4);
    }
    // The resource name, not the raw integer, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
