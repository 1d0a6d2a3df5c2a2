/*
 * Binds the app_intro_layout_3 layout to typed fields: its ConstraintLayout root, one image view
 * and three text views. Both inflate overloads inflate the layout and delegate to bind, which can
 * also wrap a view the caller already has. bind checks each child before building the object, so a
 * constructed instance always carries every view. The fields are final and set once in the
 * constructor.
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

public final class AppIntroLayout3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewIntro;

  @NonNull
  public final TextView textViewTitleAppName;

  @NonNull
  public final TextView textViewTitleDesc;

  @NonNull
  public final TextView textViewTitleWelcome;

  public AppIntroLayout3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewIntro, @NonNull TextView textViewTitleAppName,
      @NonNull TextView textViewTitleDesc, @NonNull TextView textViewTitleWelcome) {
    this.rootView = rootView;
    this.imageViewIntro = imageViewIntro;
    this.textViewTitleAppName = textViewTitleAppName;
    this.textViewTitleDesc = textViewTitleDesc;
    this.textViewTitleWelcome = textViewTitleWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppIntroLayout3Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent there is nothing to supply layout params, so the inflated root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppIntroLayout3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted. The addView below does the
    // attaching, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.app_intro_layout_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppIntroLayout3Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The labeled block runs the lookups in field order and stops at the first null. The id left
    // in id at that point is the one the message below reports.
    missingId: {
      id = R.id.imageViewIntro;
      ImageView imageViewIntro = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIntro == null) {
        break missingId;
      }

      id = R.id.textViewTitleAppName;
      TextView textViewTitleAppName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleAppName == null) {
        break missingId;
      }

      id = R.id.textViewTitleDesc;
      TextView textViewTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleDesc == null) {
        break missingId;
      }

      id = R.id.textViewTitleWelcome;
      TextView textViewTitleWelcome = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleWelcome == null) {
        break missingId;
      }

      return new AppIntroLayout3Binding((ConstraintLayout) rootView, imageViewIntro,
          textViewTitleAppName, textViewTitleDesc, textViewTitleWelcome);
    }
    // getResourceName returns the full form package:type/entry, so a missing title view is
    // reported as a name ending in id/textViewTitleWelcome.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
