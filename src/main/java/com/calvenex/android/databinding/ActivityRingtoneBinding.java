/*
 * Binds activity_ringtone by finding its two include roots, include2 and include3, and wrapping
 * them in ContentToolbarBinding and RingtoneBinding, so the included layouts' views are reached
 * through those nested bindings. Both inflate overloads inflate the layout and delegate to bind,
 * which fails with the first missing include's ID.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

/**
 * Binding for activity_ringtone: the toolbar include and the ringtone content include.
 */
public final class ActivityRingtoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ContentToolbarBinding include2;

  @NonNull
  public final RingtoneBinding include3;

  public ActivityRingtoneBinding(@NonNull LinearLayout rootView,
      @NonNull ContentToolbarBinding include2, @NonNull RingtoneBinding include3) {
    this.rootView = rootView;
    this.include2 = include2;
    this.include3 = include3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the new root; attaching is done by addView
    // only when requested.
    View root = inflater.inflate(R.layout.activity_ringtone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRingtoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // id holds the include being searched, so a break reports it; when include2 is absent,
      // include3 is never looked up.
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
      // Created only after include3's root was found, and after the toolbar binding.
      RingtoneBinding binding_include3 = RingtoneBinding.bind(include3);

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityRingtoneBinding((LinearLayout) rootView, binding_include2,
          binding_include3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
