/*
 * Gives typed access to the views of the dialog_update_purchase_type layout: a radio group with
 * two radio buttons, three AutoCompleteTextView fields, a button, two nested RelativeLayouts and
 * four text views. inflate builds the tree and passes its root to bind. bind looks up all thirteen
 * children by id in declaration order and hands them to the constructor. A missing id stops the
 * sequence at that point and raises a NullPointerException carrying the resource name. The root
 * view must be a RelativeLayout because of the cast before construction.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class DialogUpdatePurchaseTypeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * First of three AutoCompleteTextView fields; the binding sets no adapter, threshold or text on
   * any of them.
   */
  @NonNull
  public final AutoCompleteTextView autoCompleteCustomerCode;

  @NonNull
  public final AutoCompleteTextView autoCompleteDealerShop;

  @NonNull
  public final AutoCompleteTextView autoCompleteDistrictName;

  @NonNull
  public final Button btnAppSettings;

  @NonNull
  public final RelativeLayout layoutPurchaseDealer;

  @NonNull
  public final RelativeLayout layoutSettings;

  /**
   * Held separately from radioPurchaseDealer and radioPurchaseOnline; the binding wires no
   * listener or checked state between the group and the buttons.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioPurchaseDealer;

  @NonNull
  public final RadioButton radioPurchaseOnline;

  @NonNull
  public final TextView textDialog;

  @NonNull
  public final TextView textViewOr;

  @NonNull
  public final TextView textViewSkip;

  @NonNull
  public final TextView txtTitile;

  /**
   * Performs no lookup or check; the non-null guarantee for these views comes from bind, not from
   * this constructor.
   */
  public DialogUpdatePurchaseTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteCustomerCode,
      @NonNull AutoCompleteTextView autoCompleteDealerShop,
      @NonNull AutoCompleteTextView autoCompleteDistrictName, @NonNull Button btnAppSettings,
      @NonNull RelativeLayout layoutPurchaseDealer, @NonNull RelativeLayout layoutSettings,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioPurchaseDealer,
      @NonNull RadioButton radioPurchaseOnline, @NonNull TextView textDialog,
      @NonNull TextView textViewOr, @NonNull TextView textViewSkip, @NonNull TextView txtTitile) {
    this.rootView = rootView;
    this.autoCompleteCustomerCode = autoCompleteCustomerCode;
    this.autoCompleteDealerShop = autoCompleteDealerShop;
    this.autoCompleteDistrictName = autoCompleteDistrictName;
    this.btnAppSettings = btnAppSettings;
    this.layoutPurchaseDealer = layoutPurchaseDealer;
    this.layoutSettings = layoutSettings;
    this.radioGroup = radioGroup;
    this.radioPurchaseDealer = radioPurchaseDealer;
    this.radioPurchaseOnline = radioPurchaseOnline;
    this.textDialog = textDialog;
    this.textViewOr = textViewOr;
    this.textViewSkip = textViewSkip;
    this.txtTitile = txtTitile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment.
   */
  @NonNull
  public static DialogUpdatePurchaseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdatePurchaseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the step below, so this call returns the inflated root itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.dialog_update_purchase_type, parent, false);
    // A true attachToParent with a null parent would fail at addView, so the two must be passed
    // together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdatePurchaseTypeBinding bind(@NonNull View rootView) {
    // Always set just before each lookup, so it matches the view that caused a break.
    int id;
    // If textViewOr is missing, the ten lookups before it succeed, id holds R.id.textViewOr, and
    // control skips the return and goes to the exception.
    missingId: {
      id = R.id.autoCompleteCustomerCode;
      AutoCompleteTextView autoCompleteCustomerCode = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteCustomerCode == null) {
        break missingId;
      }

      id = R.id.autoCompleteDealerShop;
      AutoCompleteTextView autoCompleteDealerShop = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteDealerShop == null) {
        break missingId;
      }

      id = R.id.autoCompleteDistrictName;
      AutoCompleteTextView autoCompleteDistrictName = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteDistrictName == null) {
        break missingId;
      }

      id = R.id.btnAppSettings;
      Button btnAppSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnAppSettings == null) {
        break missingId;
      }

      id = R.id.layoutPurchaseDealer;
      RelativeLayout layoutPurchaseDealer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurchaseDealer == null) {
        break missingId;
      }

      id = R.id.layoutSettings;
      RelativeLayout layoutSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettings == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioPurchaseDealer;
      RadioButton radioPurchaseDealer = ViewBindings.findChildViewById(rootView, id);
      if (radioPurchaseDealer == null) {
        break missingId;
      }

      id = R.id.radioPurchaseOnline;
      RadioButton radioPurchaseOnline = ViewBindings.findChildViewById(rootView, id);
      if (radioPurchaseOnline == null) {
        break missingId;
      }

      // This id is text_dialog with an underscore while the other ids here are camelCase; the
      // field name is still textDialog.
      id = R.id.text_dialog;
      TextView textDialog = ViewBindings.findChildViewById(rootView, id);
      if (textDialog == null) {
        break missingId;
      }

      id = R.id.textViewOr;
      TextView textViewOr = ViewBindings.findChildViewById(rootView, id);
      if (textViewOr == null) {
        break missingId;
      }

      id = R.id.textViewSkip;
      TextView textViewSkip = ViewBindings.findChildViewById(rootView, id);
      if (textViewSkip == null) {
        break missingId;
      }

      id = R.id.txtTitile;
      TextView txtTitile = ViewBindings.findChildViewById(rootView, id);
      if (txtTitile == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here; any other root type fails with ClassCastException
      // after all lookups have passed.
      return new DialogUpdatePurchaseTypeBinding((RelativeLayout) rootView, autoCompleteCustomerCode,
          autoCompleteDealerShop, autoCompleteDistrictName, btnAppSettings, layoutPurchaseDealer,
          layoutSettings, radioGroup, radioPurchaseDealer, radioPurchaseOnline, textDialog,
          textViewOr, textViewSkip, txtTitile);
    }
    // Converts the failing numeric id to its resource name so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
