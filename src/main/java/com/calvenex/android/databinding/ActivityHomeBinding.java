/*
 * Binds the activity_home layout, whose root is a DrawerLayout holding a navigation drawer, an
 * included app bar, a LinearLayout and two labels. inflate always passes the new root to bind,
 * which walks the required IDs in a fixed order and stops at the first one it cannot find. The
 * included app bar is exposed as its own AppBarHomeBinding, built from the view found under the
 * appBar ID. rootView and drawerLayout end up holding the same DrawerLayout object.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.calvenex.android.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final AppBarHomeBinding appBar;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView textVersionName;

  @NonNull
  public final TextView textViewTermsAndConditions;

  /**
   * Takes already-resolved views and the nested app bar binding; nothing here checks them, so bind
   * is the safe way to obtain an instance.
   */
  public ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull AppBarHomeBinding appBar,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout linearLayout4,
      @NonNull NavigationView navView, @NonNull TextView textVersionName,
      @NonNull TextView textViewTermsAndConditions) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.drawerLayout = drawerLayout;
    this.linearLayout4 = linearLayout4;
    this.navView = navView;
    this.textVersionName = textVersionName;
    this.textViewTermsAndConditions = textViewTermsAndConditions;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so attaching happens once, below, and only when the flag asks for
    // it; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it names the view that caused the
    // failure.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, R.id.appBar);
      if (appBar == null) {
        break missingId;
      }
      // The app bar comes from an include, so its view is wrapped in its own binding type; any
      // exception AppBarHomeBinding.bind raises leaves this method without reaching the missing-ID
      // message.
      AppBarHomeBinding binding_appBar = AppBarHomeBinding.bind(appBar);

      // The drawer is the layout root itself, so it needs no lookup or null check and is simply
      // cast; a root that is not a DrawerLayout throws ClassCastException here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, R.id.linearLayout4);
      if (linearLayout4 == null) {
        break missingId;
      }

      // The layout ID nav_view is stored in the field navView.
      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, R.id.nav_view);
      if (navView == null) {
        break missingId;
      }

      id = R.id.textVersionName;
      TextView textVersionName = ViewBindings.findChildViewById(rootView, R.id.textVersionName);
      if (textVersionName == null) {
        break missingId;
      }

      id = R.id.textViewTermsAndConditions;
      TextView textViewTermsAndConditions = ViewBindings.findChildViewById(rootView, R.id.textViewTermsAndConditions);
      if (textViewTermsAndConditions == null) {
        break missingId;
      }

      return new ActivityHomeBinding((DrawerLayout) rootView, binding_appBar, drawerLayout,
          linearLayout4, navView, textVersionName, textViewTermsAndConditions);
    }
    // Reached only by a break from the block above, with id still holding the ID of the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
