/*
 * Binds the terms and policies content layout, whose root is a LinearLayout holding two section
 * layouts and a text view. inflate builds R.layout.content_terms_polices and hands the root to
 * bind. bind finds the three children by id in a fixed order and constructs the binding only when
 * all exist. Otherwise it throws, naming the first one missing.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class ContentTermsPolicesBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, and bind casts the passed view to that type. Changing the layout's root
   * element to another container makes bind fail with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutPrivacyPolicy;

  @NonNull
  public final LinearLayout layoutTermsAndConditions;

  @NonNull
  public final TextView textViewPrivacy;

  public ContentTermsPolicesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPrivacyPolicy, @NonNull LinearLayout layoutTermsAndConditions,
      @NonNull TextView textViewPrivacy) {
    this.rootView = rootView;
    this.layoutPrivacyPolicy = layoutPrivacyPolicy;
    this.layoutTermsAndConditions = layoutTermsAndConditions;
    this.textViewPrivacy = textViewPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTermsPolicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only shapes layout parameters, then adds the
   * view when attachToParent is true. That case needs a non-null parent.
   */
  @NonNull
  public static ContentTermsPolicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_terms_polices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * layoutPrivacyPolicy is checked before layoutTermsAndConditions and textViewPrivacy. When
   * several are missing, only the first is reported.
   */
  @NonNull
  public static ContentTermsPolicesBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the view that was not found.
    int id;
    missingId: {
      id = R.id.layoutPrivacyPolicy;
      LinearLayout layoutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.layoutTermsAndConditions;
      LinearLayout layoutTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.textViewPrivacy;
      TextView textViewPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacy == null) {
        break missingId;
      }

      return new ContentTermsPolicesBinding((LinearLayout) rootView, layoutPrivacyPolicy,
          layoutTermsAndConditions, textViewPrivacy);
    }
    // Turns the numeric id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
