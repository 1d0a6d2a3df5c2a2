/*
 * Binds the welcome screen layout to typed view references. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind looks up each required child by ID and either
 * returns a binding holding them all or throws when one is absent. The nested indicator layout is
 * exposed as its own binding object rather than as a raw view, and every field is final and set
 * once in the constructor.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.calvenex.android.R;

public final class ActivityWelcomeScreenBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final Group group;

  /**
   * The included layout's root is not stored as a plain View; bind wraps it in the indicator
   * binding, so callers reach its children through include.
   */
  @NonNull
  public final LayoutWelcomePageIndicatorsBinding include;

  @NonNull
  public final TextView textViewLoading;

  @NonNull
  public final TextView textViewSkip;

  @NonNull
  public final ViewPager viewPager;

  public ActivityWelcomeScreenBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton button,
      @NonNull Group group, @NonNull LayoutWelcomePageIndicatorsBinding include,
      @NonNull TextView textViewLoading, @NonNull TextView textViewSkip,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.button = button;
    this.group = group;
    this.include = include;
    this.textViewLoading = textViewLoading;
    this.textViewSkip = textViewSkip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the inflated root gets no layout params from a container
    // and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the root by hand below lets parent supply layout params during
    // inflation, while attaching stays under attachToParent; a true flag therefore requires a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_welcome_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break out of this labeled block leaves id naming
    // the first missing view, checked in declaration order.
    missingId: {
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include root is found before its own children are bound, so a missing include ID is
      // reported here rather than by the nested binding.
      LayoutWelcomePageIndicatorsBinding binding_include = LayoutWelcomePageIndicatorsBinding.bind(include);

      id = R.id.textViewLoading;
      TextView textViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoading == null) {
        break missingId;
      }

      id = R.id.textViewSkip;
      TextView textViewSkip = ViewBindings.findChildViewById(rootView, id);
      if (textViewSkip == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; any other root type raises
      // ClassCastException even when every child was found.
      return new ActivityWelcomeScreenBinding((ScrollView) rootView, button, group,
          binding_include, textViewLoading, textViewSkip, viewPager);
    }
    // getResourceName turns the numeric ID into its full package:id/name form for the message, for
    // example one ending in id/textViewSkip when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
