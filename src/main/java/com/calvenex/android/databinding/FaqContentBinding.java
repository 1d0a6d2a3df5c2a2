/*
 * Binds the faq_content layout: a LinearLayout root with one required TextView, captionTxt. bind
 * finds that view after inflate and stores it in the binding, and throws a NullPointerException
 * naming its id if the layout lacks it.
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

public final class FaqContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView captionTxt;

  public FaqContentBinding(@NonNull LinearLayout rootView, @NonNull TextView captionTxt) {
    this.rootView = rootView;
    this.captionTxt = captionTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the step below so this call returns the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.faq_content, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.captionTxt;
      TextView captionTxt = ViewBindings.findChildViewById(rootView, id);
      if (captionTxt == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root type fails here with ClassCastException.
      return new FaqContentBinding((LinearLayout) rootView, captionTxt);
    }
    // Only one lookup comes before this point, so the message can only name the captionTxt id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
