/*
 * Binds the bottomsheet_help_and_support layout to typed fields: a LinearLayout root, a
 * LinearLayout layoutWhatsApp and eight TextViews, among them textView3 and
 * textViewOdometerUpdate. Inflation goes through inflate into bind. bind checks the nine children
 * one by one and builds the binding only if all are present. The first missing one ends the search
 * with an exception naming its ID.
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

public final class BottomsheetHelpAndSupportBinding implements ViewBinding {
  /**
   * Declared as LinearLayout, matching the cast in bind, so getRoot narrows the ViewBinding return
   * type without callers casting.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutWhatsApp;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textViewCall;

  @NonNull
  public final TextView textViewCallUs;

  @NonNull
  public final TextView textViewMail;

  @NonNull
  public final TextView textViewMailUs;

  @NonNull
  public final TextView textViewOdometerUpdate;

  @NonNull
  public final TextView textViewWhatsApp;

  @NonNull
  public final TextView textViewWhatsAppUs;

  /**
   * Public, so a binding can be built from views found elsewhere; nothing here checks that they
   * come from this layout or are non-null, since the annotations do not check at run time.
   */
  public BottomsheetHelpAndSupportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutWhatsApp, @NonNull TextView textView3,
      @NonNull TextView textViewCall, @NonNull TextView textViewCallUs,
      @NonNull TextView textViewMail, @NonNull TextView textViewMailUs,
      @NonNull TextView textViewOdometerUpdate, @NonNull TextView textViewWhatsApp,
      @NonNull TextView textViewWhatsAppUs) {
    this.rootView = rootView;
    this.layoutWhatsApp = layoutWhatsApp;
    this.textView3 = textView3;
    this.textViewCall = textViewCall;
    this.textViewCallUs = textViewCallUs;
    this.textViewMail = textViewMail;
    this.textViewMailUs = textViewMailUs;
    this.textViewOdometerUpdate = textViewOdometerUpdate;
    this.textViewWhatsApp = textViewWhatsApp;
    this.textViewWhatsAppUs = textViewWhatsAppUs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetHelpAndSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the caller is left to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetHelpAndSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; passing true would
    // return parent instead, which bind would then cast as this layout's root.
    View root = inflater.inflate(R.layout.bottomsheet_help_and_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetHelpAndSupportBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so at a break it names the child that came back null;
    // e.g. if textViewMail alone is missing, the four earlier lookups pass and textViewMail's ID
    // is reported.
    missingId: {
      id = R.id.layoutWhatsApp;
      LinearLayout layoutWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhatsApp == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textViewCall;
      TextView textViewCall = ViewBindings.findChildViewById(rootView, id);
      if (textViewCall == null) {
        break missingId;
      }

      id = R.id.textViewCallUs;
      TextView textViewCallUs = ViewBindings.findChildViewById(rootView, id);
      if (textViewCallUs == null) {
        break missingId;
      }

      id = R.id.textViewMail;
      TextView textViewMail = ViewBindings.findChildViewById(rootView, id);
      if (textViewMail == null) {
        break missingId;
      }

      id = R.id.textViewMailUs;
      TextView textViewMailUs = ViewBindings.findChildViewById(rootView, id);
      if (textViewMailUs == null) {
        break missingId;
      }

      id = R.id.textViewOdometerUpdate;
      TextView textViewOdometerUpdate = ViewBindings.findChildViewById(rootView, id);
      if (textViewOdometerUpdate == null) {
        break missingId;
      }

      id = R.id.textViewWhatsApp;
      TextView textViewWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (textViewWhatsApp == null) {
        break missingId;
      }

      id = R.id.textViewWhatsAppUs;
      TextView textViewWhatsAppUs = ViewBindings.findChildViewById(rootView, id);
      if (textViewWhatsAppUs == null) {
        break missingId;
      }

      // All nine children were found by this point, so every field of the new binding is set.
      return new BottomsheetHelpAndSupportBinding((LinearLayout) rootView, layoutWhatsApp, textView3,
          textViewCall, textViewCallUs, textViewMail, textViewMailUs, textViewOdometerUpdate,
          textViewWhatsApp, textViewWhatsAppUs);
    }
    // getResourceName supplies the readable resource name used in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
