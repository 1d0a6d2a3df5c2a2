/*
 * Binds the dialog_poi_types layout to typed fields. inflate builds the view tree from that layout
 * and hands its root to bind, which finds each required child by id and passes them all to the
 * constructor. The resulting object holds one final reference per view, so callers reach the
 * button, the list container and the seven text views without repeated lookups. Lookups run in a
 * fixed order and stop at the first view not found, which becomes a NullPointerException naming
 * that id. The root must be a LinearLayout, because bind casts it before construction.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class DialogPoiTypesBinding implements ViewBinding {
  /**
   * Top view of the inflated tree; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnSearchLocation;

  @NonNull
  public final LinearLayout layoutTypesList;

  @NonNull
  public final TextView textCarDealer;

  @NonNull
  public final TextView textCarRepair;

  @NonNull
  public final TextView textCarWash;

  @NonNull
  public final TextView textInsuranceAgency;

  @NonNull
  public final TextView textRental;

  @NonNull
  public final TextView textSelectedType;

  @NonNull
  public final TextView txtGasStation;

  /**
   * Only stores references, with no lookup or null check; the existence check for every view
   * happens in bind.
   */
  public DialogPoiTypesBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearchLocation,
      @NonNull LinearLayout layoutTypesList, @NonNull TextView textCarDealer,
      @NonNull TextView textCarRepair, @NonNull TextView textCarWash,
      @NonNull TextView textInsuranceAgency, @NonNull TextView textRental,
      @NonNull TextView textSelectedType, @NonNull TextView txtGasStation) {
    this.rootView = rootView;
    this.btnSearchLocation = btnSearchLocation;
    this.layoutTypesList = layoutTypesList;
    this.textCarDealer = textCarDealer;
    this.textCarRepair = textCarRepair;
    this.textCarWash = textCarWash;
    this.textInsuranceAgency = textInsuranceAgency;
    this.textRental = textRental;
    this.textSelectedType = textSelectedType;
    this.txtGasStation = txtGasStation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static DialogPoiTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPoiTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching, so LayoutInflater returns the inflated root rather
    // than the parent; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.dialog_poi_types, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPoiTypesBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after an early exit it still names the view that
    // was not found.
    int id;
    // Each lookup breaks out of this labeled block on null, and only reaching its end returns a
    // binding. For example, if text_car_wash is absent, the first four lookups succeed, id is left
    // at R.id.text_car_wash, and the exception names that resource.
    missingId: {
      id = R.id.btn_search_location;
      Button btnSearchLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchLocation == null) {
        break missingId;
      }

      id = R.id.layout_types_list;
      LinearLayout layoutTypesList = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypesList == null) {
        break missingId;
      }

      id = R.id.text_car_dealer;
      TextView textCarDealer = ViewBindings.findChildViewById(rootView, id);
      if (textCarDealer == null) {
        break missingId;
      }

      id = R.id.text_car_repair;
      TextView textCarRepair = ViewBindings.findChildViewById(rootView, id);
      if (textCarRepair == null) {
        break missingId;
      }

      id = R.id.text_car_wash;
      TextView textCarWash = ViewBindings.findChildViewById(rootView, id);
      if (textCarWash == null) {
        break missingId;
      }

      id = R.id.text_insurance_agency;
      TextView textInsuranceAgency = ViewBindings.findChildViewById(rootView, id);
      if (textInsuranceAgency == null) {
        break missingId;
      }

      id = R.id.text_rental;
      TextView textRental = ViewBindings.findChildViewById(rootView, id);
      if (textRental == null) {
        break missingId;
      }

      id = R.id.text_selected_type;
      TextView textSelectedType = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedType == null) {
        break missingId;
      }

      id = R.id.txt_gas_station;
      TextView txtGasStation = ViewBindings.findChildViewById(rootView, id);
      if (txtGasStation == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout whose top view is another type fails here with
      // ClassCastException.
      return new DialogPoiTypesBinding((LinearLayout) rootView, btnSearchLocation,
          layoutTypesList, textCarDealer, textCarRepair, textCarWash, textInsuranceAgency,
          textRental, textSelectedType, txtGasStation);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
