/*
 * Holds typed references to the two views of the dialog_vehilce_added_success layout, an ImageView
 * and a TextView, under a ConstraintLayout root. inflate builds that layout and passes the root to
 * bind, which looks up imageView5 and then textView5. The first of these not found ends the lookup
 * with a NullPointerException naming its id.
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

public final class DialogVehilceAddedSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView textView5;

  public DialogVehilceAddedSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView5, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVehilceAddedSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVehilceAddedSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately so the inflated
    // root is what gets bound.
    View root = inflater.inflate(R.layout.dialog_vehilce_added_success, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVehilceAddedSuccessBinding bind(@NonNull View rootView) {
    int id;
    // If imageView5 is present but textView5 is not, id is left at R.id.textView5 and that name
    // goes into the message.
    missingId: {
      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so the layout's top view must be that class or a
      // subclass.
      return new DialogVehilceAddedSuccessBinding((ConstraintLayout) rootView, imageView5, textView5
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
