/*
 * Binds a sample layout made of a vehicle-type image, a text view and a LinearLayout root. The
 * inflate overloads hand the root to bind. bind resolves the two looked-up children in order and
 * throws a NullPointerException naming the first one absent. layoutSampleData is never searched
 * for; it is the root itself, so it always equals rootView.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class SampleViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewVehicleTypeImage;

  @NonNull
  public final LinearLayout layoutSampleData;

  @NonNull
  public final TextView sampleText;

  public SampleViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewVehicleTypeImage, @NonNull LinearLayout layoutSampleData,
      @NonNull TextView sampleText) {
    this.rootView = rootView;
    this.imageViewVehicleTypeImage = imageViewVehicleTypeImage;
    this.layoutSampleData = layoutSampleData;
    this.sampleText = sampleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SampleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SampleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still lets a given parent supply layout params for the sample
    // root.
    View root = inflater.inflate(R.layout.sample_view, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SampleViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageViewVehicleTypeImage;
      ImageView imageViewVehicleTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVehicleTypeImage == null) {
        break missingId;
      }

      // No lookup, so this cannot fail and id stays at the image's id. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout layoutSampleData = (LinearLayout) rootView;

      // The sampleText field is found under the resource id sample_text, so a missing view is
      // reported with that underscored name, not the field name.
      id = R.id.sample_text;
      TextView sampleText = ViewBindings.findChildViewById(rootView, id);
      if (sampleText == null) {
        break missingId;
      }

      return new SampleViewBinding((LinearLayout) rootView, imageViewVehicleTypeImage,
          layoutSampleData, sampleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
