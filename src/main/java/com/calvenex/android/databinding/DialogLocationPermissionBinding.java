/*
 * Binds the location-permission dialog layout to final fields: two buttons, a nested
 * RelativeLayout and a LinearLayout, eight text views and one plain view under a RelativeLayout
 * root. inflate turns the layout resource into a detached tree, adds it to a parent only on
 * request, and passes it to bind, which can also be used directly on an existing tree. bind
 * resolves all thirteen children by id in a fixed order and throws NullPointerException naming the
 * first id it cannot find, so a returned instance has no null field. The class keeps no state
 * beyond these references.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class DialogLocationPermissionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnAllowPremission;

  @NonNull
  public final Button btnAppSettings;

  /**
   * A separate RelativeLayout found by id under the root, not the root itself, even though both
   * have the same type.
   */
  @NonNull
  public final RelativeLayout dataProtection;

  @NonNull
  public final LinearLayout layoutSettings;

  @NonNull
  public final TextView texViewDialog2;

  @NonNull
  public final TextView textContentPermission;

  @NonNull
  public final TextView textPrivacyPolicy;

  @NonNull
  public final TextView textViewDataProtection;

  @NonNull
  public final TextView textViewDialog1;

  @NonNull
  public final TextView textViewSkip;

  @NonNull
  public final TextView txtLocationSettings;

  @NonNull
  public final TextView txtTitile;

  @NonNull
  public final View view7;

  /**
   * Accepts the fourteen views as given without checks; only bind makes sure each one exists.
   */
  public DialogLocationPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAllowPremission, @NonNull Button btnAppSettings,
      @NonNull RelativeLayout dataProtection, @NonNull LinearLayout layoutSettings,
      @NonNull TextView texViewDialog2, @NonNull TextView textContentPermission,
      @NonNull TextView textPrivacyPolicy, @NonNull TextView textViewDataProtection,
      @NonNull TextView textViewDialog1, @NonNull TextView textViewSkip,
      @NonNull TextView txtLocationSettings, @NonNull TextView txtTitile, @NonNull View view7) {
    this.rootView = rootView;
    this.btnAllowPremission = btnAllowPremission;
    this.btnAppSettings = btnAppSettings;
    this.dataProtection = dataProtection;
    this.layoutSettings = layoutSettings;
    this.texViewDialog2 = texViewDialog2;
    this.textContentPermission = textContentPermission;
    this.textPrivacyPolicy = textPrivacyPolicy;
    this.textViewDataProtection = textViewDataProtection;
    this.textViewDialog1 = textViewDialog1;
    this.textViewSkip = textViewSkip;
    this.txtLocationSettings = txtLocationSettings;
    this.txtTitile = txtTitile;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout type so callers can use it without a cast.
    return rootView;
  }

  @NonNull
  public static DialogLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; when attachToParent is true the root is added to parent below, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.dialog_location_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break leaves id at the first absent view in this
    // order, and the lookups after it never run.
    missingId: {
      // The resource id is spelled differently from the field name, as text_content_permission is
      // below, so a search of the layout has to use the id form.
      id = R.id.btn_allowPremission;
      Button btnAllowPremission = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowPremission == null) {
        break missingId;
      }

      id = R.id.btnAppSettings;
      Button btnAppSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnAppSettings == null) {
        break missingId;
      }

      id = R.id.dataProtection;
      RelativeLayout dataProtection = ViewBindings.findChildViewById(rootView, id);
      if (dataProtection == null) {
        break missingId;
      }

      id = R.id.layoutSettings;
      LinearLayout layoutSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettings == null) {
        break missingId;
      }

      id = R.id.texViewDialog2;
      TextView texViewDialog2 = ViewBindings.findChildViewById(rootView, id);
      if (texViewDialog2 == null) {
        break missingId;
      }

      id = R.id.text_content_permission;
      TextView textContentPermission = ViewBindings.findChildViewById(rootView, id);
      if (textContentPermission == null) {
        break missingId;
      }

      id = R.id.textPrivacyPolicy;
      TextView textPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.textViewDataProtection;
      TextView textViewDataProtection = ViewBindings.findChildViewById(rootView, id);
      if (textViewDataProtection == null) {
        break missingId;
      }

      id = R.id.textViewDialog1;
      TextView textViewDialog1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialog1 == null) {
        break missingId;
      }

      id = R.id.textViewSkip;
      TextView textViewSkip = ViewBindings.findChildViewById(rootView, id);
      if (textViewSkip == null) {
        break missingId;
      }

      id = R.id.txtLocationSettings;
      TextView txtLocationSettings = ViewBindings.findChildViewById(rootView, id);
      if (txtLocationSettings == null) {
        break missingId;
      }

      id = R.id.txtTitile;
      TextView txtTitile = ViewBindings.findChildViewById(rootView, id);
      if (txtTitile == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found, and a root of another
      // type throws ClassCastException here.
      return new DialogLocationPermissionBinding((RelativeLayout) rootView, btnAllowPremission,
          btnAppSettings, dataProtection, layoutSettings, texViewDialog2, textContentPermission,
          textPrivacyPolicy, textViewDataProtection, textViewDialog1, textViewSkip,
          txtLocationSettings, txtTitile, view7);
    }
    // For example, a layout lacking the skip text yields a message ending in the textViewSkip
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
