/*
 * Binds the activity_mobile_setting layout, exposing an ExpandablePlaceHolderView for settings and
 * an included toolbar under a ConstraintLayout root. Both inflate overloads end in bind, which
 * looks up the expandable view first, then the include, and wraps the include in a
 * ContentToolbarBinding. When a lookup fails, the exception names that view's ID.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mindorks.placeholderview.ExpandablePlaceHolderView;
import com.calvenex.android.R;

public final class ActivityMobileSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Comes from the placeholderview library and is found by ID like any platform view.
   */
  @NonNull
  public final ExpandablePlaceHolderView expandableSettingsView;

  @NonNull
  public final ContentToolbarBinding include2;

  public ActivityMobileSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandablePlaceHolderView expandableSettingsView,
      @NonNull ContentToolbarBinding include2) {
    this.rootView = rootView;
    this.expandableSettingsView = expandableSettingsView;
    this.include2 = include2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMobileSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the flag below does that and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_mobile_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so when both views are absent only expandableSettingsView is
      // reported.
      id = R.id.expandableSettingsView;
      ExpandablePlaceHolderView expandableSettingsView = ViewBindings.findChildViewById(rootView, R.id.expandableSettingsView);
      if (expandableSettingsView == null) {
        break missingId;
      }

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, R.id.include2);
      if (include2 == null) {
        break missingId;
      }
      // The include is exposed as a nested binding; any exception from ContentToolbarBinding.bind
      // leaves this method directly.
      ContentToolbarBinding binding_include2 = ContentToolbarBinding.bind(include2);

      return new ActivityMobileSettingBinding((ConstraintLayout) rootView,
          expandableSettingsView, binding_include2);
    }
    // Reached only after a break, with id naming the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
