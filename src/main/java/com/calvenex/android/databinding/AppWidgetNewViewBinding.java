/*
 * Binds the views of the app_widget_new_view layout to typed, final fields so callers reach each
 * view without repeated lookups. inflate builds the view tree from that layout resource,
 * optionally attaches it to a parent, and hands the root to bind. bind looks up every required
 * child by its R.id in a fixed order, then passes them all to the constructor, which only stores
 * them. If any required id is absent from the tree, bind throws a NullPointerException naming it,
 * so a binding returned by bind or inflate has every field set to a found view.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

/**
 * Holds one field per required view; every field is final and assigned only in the constructor, so
 * a binding's references never change afterwards, even if views are later removed from or added to
 * the tree.
 */
public final class AppWidgetNewViewBinding implements ViewBinding {
  /**
   * The inflated layout's top view; when the binding comes from bind, the same object is also
   * stored in widgetLayout, so both fields point to one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewRefresh;

  @NonNull
  public final RelativeLayout layoutAppDetails;

  /**
   * Each of the five positions FrontLeft, FrontRight, RearLeft, RearRight and Stephanie has its
   * own layout container field here plus a pressure, pressure unit, temperature and tyre position
   * TextView further down, all named with the same suffix.
   */
  @NonNull
  public final RelativeLayout layoutFrontLeft;

  @NonNull
  public final RelativeLayout layoutFrontRight;

  @NonNull
  public final LinearLayout layoutLastUpdated;

  @NonNull
  public final RelativeLayout layoutRearLeft;

  @NonNull
  public final RelativeLayout layoutRearRight;

  @NonNull
  public final RelativeLayout layoutStephanie;

  @NonNull
  public final LinearLayout layoutTpmsView;

  @NonNull
  public final GridView list;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvLastUpdatedDateTime;

  @NonNull
  public final TextView tvPressureFrontLeft;

  @NonNull
  public final TextView tvPressureFrontRight;

  @NonNull
  public final TextView tvPressureRearLeft;

  @NonNull
  public final TextView tvPressureRearRight;

  @NonNull
  public final TextView tvPressureStephanie;

  @NonNull
  public final TextView tvPressureUnitFrontLeft;

  @NonNull
  public final TextView tvPressureUnitFrontRight;

  @NonNull
  public final TextView tvPressureUnitRearLeft;

  @NonNull
  public final TextView tvPressureUnitRearRight;

  @NonNull
  public final TextView tvPressureUnitStephanie;

  @NonNull
  public final TextView tvSelectedVehicleNo;

  @NonNull
  public final TextView tvTemperatureFrontLeft;

  @NonNull
  public final TextView tvTemperatureFrontRight;

  @NonNull
  public final TextView tvTemperatureRearLeft;

  @NonNull
  public final TextView tvTemperatureRearRight;

  @NonNull
  public final TextView tvTemperatureStephanie;

  @NonNull
  public final TextView tvTyrePositionFrontLeft;

  @NonNull
  public final TextView tvTyrePositionFrontRight;

  @NonNull
  public final TextView tvTyrePositionRearLeft;

  @NonNull
  public final TextView tvTyrePositionRearRight;

  @NonNull
  public final TextView tvTyrePositionStephanie;

  @NonNull
  public final TextView tvWidgetTitle;

  /**
   * Not found by id: bind casts the root itself into this field, because
   * ViewBindings.findChildViewById searches only the root's descendants and would never return the
   * root.
   */
  @NonNull
  public final RelativeLayout widgetLayout;

  public AppWidgetNewViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewRefresh, @NonNull RelativeLayout layoutAppDetails,
      @NonNull RelativeLayout layoutFrontLeft, @NonNull RelativeLayout layoutFrontRight,
      @NonNull LinearLayout layoutLastUpdated, @NonNull RelativeLayout layoutRearLeft,
      @NonNull RelativeLayout layoutRearRight, @NonNull RelativeLayout layoutStephanie,
      @NonNull LinearLayout layoutTpmsView, @NonNull GridView list,
      @NonNull ProgressBar progressBar, @NonNull TextView tvLastUpdatedDateTime,
      @NonNull TextView tvPressureFrontLeft, @NonNull TextView tvPressureFrontRight,
      @NonNull TextView tvPressureRearLeft, @NonNull TextView tvPressureRearRight,
      @NonNull TextView tvPressureStephanie, @NonNull TextView tvPressureUnitFrontLeft,
      @NonNull TextView tvPressureUnitFrontRight, @NonNull TextView tvPressureUnitRearLeft,
      @NonNull TextView tvPressureUnitRearRight, @NonNull TextView tvPressureUnitStephanie,
      @NonNull TextView tvSelectedVehicleNo, @NonNull TextView tvTemperatureFrontLeft,
      @NonNull TextView tvTemperatureFrontRight, @NonNull TextView tvTemperatureRearLeft,
      @NonNull TextView tvTemperatureRearRight, @NonNull TextView tvTemperatureStephanie,
      @NonNull TextView tvTyrePositionFrontLeft, @NonNull TextView tvTyrePositionFrontRight,
      @NonNull TextView tvTyrePositionRearLeft, @NonNull TextView tvTyrePositionRearRight,
      @NonNull TextView tvTyrePositionStephanie, @NonNull TextView tvWidgetTitle,
      @NonNull RelativeLayout widgetLayout) {
    // The assignments follow the parameter order, and bind's constructor call mirrors that order
    // position by position, so adding or removing a view means changing the field, the parameter
    // list, this assignment block and that call together.
    this.rootView = rootView;
    this.imageViewRefresh = imageViewRefresh;
    this.layoutAppDetails = layoutAppDetails;
    this.layoutFrontLeft = layoutFrontLeft;
    this.layoutFrontRight = layoutFrontRight;
    this.layoutLastUpdated = layoutLastUpdated;
    this.layoutRearLeft = layoutRearLeft;
    this.layoutRearRight = layoutRearRight;
    this.layoutStephanie = layoutStephanie;
    this.layoutTpmsView = layoutTpmsView;
    this.list = list;
    this.progressBar = progressBar;
    this.tvLastUpdatedDateTime = tvLastUpdatedDateTime;
    this.tvPressureFrontLeft = tvPressureFrontLeft;
    this.tvPressureFrontRight = tvPressureFrontRight;
    this.tvPressureRearLeft = tvPressureRearLeft;
    this.tvPressureRearRight = tvPressureRearRight;
    this.tvPressureStephanie = tvPressureStephanie;
    this.tvPressureUnitFrontLeft = tvPressureUnitFrontLeft;
    this.tvPressureUnitFrontRight = tvPressureUnitFrontRight;
    this.tvPressureUnitRearLeft = tvPressureUnitRearLeft;
    this.tvPressureUnitRearRight = tvPressureUnitRearRight;
    this.tvPressureUnitStephanie = tvPressureUnitStephanie;
    this.tvSelectedVehicleNo = tvSelectedVehicleNo;
    this.tvTemperatureFrontLeft = tvTemperatureFrontLeft;
    this.tvTemperatureFrontRight = tvTemperatureFrontRight;
    this.tvTemperatureRearLeft = tvTemperatureRearLeft;
    this.tvTemperatureRearRight = tvTemperatureRearRight;
    this.tvTemperatureStephanie = tvTemperatureStephanie;
    this.tvTyrePositionFrontLeft = tvTyrePositionFrontLeft;
    this.tvTyrePositionFrontRight = tvTyrePositionFrontRight;
    this.tvTyrePositionRearLeft = tvTyrePositionRearLeft;
    this.tvTyrePositionRearRight = tvTyrePositionRearRight;
    this.tvTyrePositionStephanie = tvTyrePositionStephanie;
    this.tvWidgetTitle = tvWidgetTitle;
    this.widgetLayout = widgetLayout;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the concrete root
   * type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater ignores the root's layout_ attributes from XML and
   * the root stays detached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static AppWidgetNewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static AppWidgetNewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: parent is used only so LayoutInflater can build layout
    // params of the parent's type, and with true it would return the parent instead of the
    // inflated root, which would then be handed to bind.
    View root = inflater.inflate(R.layout.app_widget_new_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static AppWidgetNewViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and stop at the first failure, so when several views are absent
    // only the earliest is reported: with both list and tvPressureRearLeft missing, the search
    // stops at list and the message names list.
    missingId: {
      // findChildViewById is generic and its result is cast at this assignment, so a view with the
      // right id but a different class fails with ClassCastException here, not with the
      // missing-view message.
      id = R.id.imageViewRefresh;
      ImageView imageViewRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRefresh == null) {
        break missingId;
      }

      id = R.id.layoutAppDetails;
      RelativeLayout layoutAppDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppDetails == null) {
        break missingId;
      }

      id = R.id.layoutFrontLeft;
      RelativeLayout layoutFrontLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrontLeft == null) {
        break missingId;
      }

      id = R.id.layoutFrontRight;
      RelativeLayout layoutFrontRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrontRight == null) {
        break missingId;
      }

      id = R.id.layoutLastUpdated;
      LinearLayout layoutLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (layoutLastUpdated == null) {
        break missingId;
      }

      id = R.id.layoutRearLeft;
      RelativeLayout layoutRearLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutRearLeft == null) {
        break missingId;
      }

      id = R.id.layoutRearRight;
      RelativeLayout layoutRearRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRearRight == null) {
        break missingId;
      }

      id = R.id.layoutStephanie;
      RelativeLayout layoutStephanie = ViewBindings.findChildViewById(rootView, id);
      if (layoutStephanie == null) {
        break missingId;
      }

      id = R.id.layoutTpmsView;
      LinearLayout layoutTpmsView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTpmsView == null) {
        break missingId;
      }

      id = R.id.list;
      GridView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvLastUpdatedDateTime;
      TextView tvLastUpdatedDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdatedDateTime == null) {
        break missingId;
      }

      id = R.id.tvPressureFrontLeft;
      TextView tvPressureFrontLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureFrontLeft == null) {
        break missingId;
      }

      id = R.id.tvPressureFrontRight;
      TextView tvPressureFrontRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureFrontRight == null) {
        break missingId;
      }

      id = R.id.tvPressureRearLeft;
      TextView tvPressureRearLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureRearLeft == null) {
        break missingId;
      }

      id = R.id.tvPressureRearRight;
      TextView tvPressureRearRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureRearRight == null) {
        break missingId;
      }

      id = R.id.tvPressureStephanie;
      TextView tvPressureStephanie = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureStephanie == null) {
        break missingId;
      }

      id = R.id.tvPressureUnitFrontLeft;
      TextView tvPressureUnitFrontLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureUnitFrontLeft == null) {
        break missingId;
      }

      id = R.id.tvPressureUnitFrontRight;
      TextView tvPressureUnitFrontRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureUnitFrontRight == null) {
        break missingId;
      }

      id = R.id.tvPressureUnitRearLeft;
      TextView tvPressureUnitRearLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureUnitRearLeft == null) {
        break missingId;
      }

      id = R.id.tvPressureUnitRearRight;
      TextView tvPressureUnitRearRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureUnitRearRight == null) {
        break missingId;
      }

      id = R.id.tvPressureUnitStephanie;
      TextView tvPressureUnitStephanie = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureUnitStephanie == null) {
        break missingId;
      }

      id = R.id.tvSelectedVehicleNo;
      TextView tvSelectedVehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedVehicleNo == null) {
        break missingId;
      }

      id = R.id.tvTemperatureFrontLeft;
      TextView tvTemperatureFrontLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureFrontLeft == null) {
        break missingId;
      }

      id = R.id.tvTemperatureFrontRight;
      TextView tvTemperatureFrontRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureFrontRight == null) {
        break missingId;
      }

      id = R.id.tvTemperatureRearLeft;
      TextView tvTemperatureRearLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureRearLeft == null) {
        break missingId;
      }

      id = R.id.tvTemperatureRearRight;
      TextView tvTemperatureRearRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureRearRight == null) {
        break missingId;
      }

      id = R.id.tvTemperatureStephanie;
      TextView tvTemperatureStephanie = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureStephanie == null) {
        break missingId;
      }

      id = R.id.tvTyrePositionFrontLeft;
      TextView tvTyrePositionFrontLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTyrePositionFrontLeft == null) {
        break missingId;
      }

      id = R.id.tvTyrePositionFrontRight;
      TextView tvTyrePositionFrontRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTyrePositionFrontRight == null) {
        break missingId;
      }

      id = R.id.tvTyrePositionRearLeft;
      TextView tvTyrePositionRearLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTyrePositionRearLeft == null) {
        break missingId;
      }

      id = R.id.tvTyrePositionRearRight;
      TextView tvTyrePositionRearRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTyrePositionRearRight == null) {
        break missingId;
      }

      id = R.id.tvTyrePositionStephanie;
      TextView tvTyrePositionStephanie = ViewBindings.findChildViewById(rootView, id);
      if (tvTyrePositionStephanie == null) {
        break missingId;
      }

      // The XML id here is tv_widget_title, so a missing title is reported under that resource
      // name rather than as tvWidgetTitle.
      id = R.id.tv_widget_title;
      TextView tvWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root class throws ClassCastException here,
      // after all lookups succeeded, rather than the missing-view exception.
      RelativeLayout widgetLayout = (RelativeLayout) rootView;

      // The root goes in twice, as the first argument and as widgetLayout in the last, matching
      // the constructor's first and last parameters.
      return new AppWidgetNewViewBinding((RelativeLayout) rootView, imageViewRefresh,
          layoutAppDetails, layoutFrontLeft, layoutFrontRight, layoutLastUpdated, layoutRearLeft,
          layoutRearRight, layoutStephanie, layoutTpmsView, list, progressBar,
          tvLastUpdatedDateTime, tvPressureFrontLeft, tvPressureFrontRight, tvPressureRearLeft,
          tvPressureRearRight, tvPressureStephanie, tvPressureUnitFrontLeft,
          tvPressureUnitFrontRight, tvPressureUnitRearLeft, tvPressureUnitRearRight,
          tvPressureUnitStephanie, tvSelectedVehicleNo, tvTemperatureFrontLeft,
          tvTemperatureFrontRight, tvTemperatureRearLeft, tvTemperatureRearRight,
          tvTemperatureStephanie, tvTyrePositionFrontLeft, tvTyrePositionFrontRight,
          tvTyrePositionRearLeft, tvTyrePositionRearRight, tvTyrePositionStephanie, tvWidgetTitle,
          widgetLayout);
    }
    // id still holds the last lookup that was tried, which is the one that failed. Its resource
    // name makes the message readable, for example "com.calvenex.android:id/list".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code that wants to handle a missing view must catch that
    // type; concat joins the fixed prefix and the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
