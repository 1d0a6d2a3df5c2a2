/*
 * Binds the bottomsheet_add_maintenance_bottomsheet_item layout to typed fields: a CardView root,
 * six LinearLayouts from fabAddTpms to fabReminder, three ImageViews, two more LinearLayouts and a
 * TextView. inflate creates the tree and hands its root to bind. bind resolves all twelve children
 * in declaration order and only then calls the constructor, so a binding it returns has every
 * field found in the layout. getRoot gives the view to show.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class BottomsheetAddMaintenanceBottomsheetItemBinding implements ViewBinding {
  /**
   * Typed as CardView so getRoot can return it without a cast; it is the same object passed to
   * bind.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout fabAddTpms;

  @NonNull
  public final LinearLayout fabExpense;

  @NonNull
  public final LinearLayout fabHistory;

  @NonNull
  public final LinearLayout fabOdometer;

  @NonNull
  public final LinearLayout fabRefueling;

  @NonNull
  public final LinearLayout fabReminder;

  @NonNull
  public final ImageView imageViewCloseDialog;

  @NonNull
  public final ImageView imageViewOdometerValue;

  @NonNull
  public final ImageView imageViewTpmsView;

  @NonNull
  public final LinearLayout layoutCross;

  @NonNull
  public final LinearLayout layoutFirstMenuList;

  @NonNull
  public final TextView textViewAddDevice;

  /**
   * Stores the root and the twelve child views without any lookup or null check; bind is the path
   * that confirms each one was found.
   */
  public BottomsheetAddMaintenanceBottomsheetItemBinding(@NonNull CardView rootView,
      @NonNull LinearLayout fabAddTpms, @NonNull LinearLayout fabExpense,
      @NonNull LinearLayout fabHistory, @NonNull LinearLayout fabOdometer,
      @NonNull LinearLayout fabRefueling, @NonNull LinearLayout fabReminder,
      @NonNull ImageView imageViewCloseDialog, @NonNull ImageView imageViewOdometerValue,
      @NonNull ImageView imageViewTpmsView, @NonNull LinearLayout layoutCross,
      @NonNull LinearLayout layoutFirstMenuList, @NonNull TextView textViewAddDevice) {
    this.rootView = rootView;
    this.fabAddTpms = fabAddTpms;
    this.fabExpense = fabExpense;
    this.fabHistory = fabHistory;
    this.fabOdometer = fabOdometer;
    this.fabRefueling = fabRefueling;
    this.fabReminder = fabReminder;
    this.imageViewCloseDialog = imageViewCloseDialog;
    this.imageViewOdometerValue = imageViewOdometerValue;
    this.imageViewTpmsView = imageViewTpmsView;
    this.layoutCross = layoutCross;
    this.layoutFirstMenuList = layoutFirstMenuList;
    this.textViewAddDevice = textViewAddDevice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetAddMaintenanceBottomsheetItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to resolve against, and
    // the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetAddMaintenanceBottomsheetItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here; the view joins it through addView
    // below, and bind still receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.bottomsheet_add_maintenance_bottomsheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetAddMaintenanceBottomsheetItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: any null lookup breaks to the code after it
    // with id still set to that view's ID. Lookups run in field order, so with both fabExpense and
    // layoutCross absent, fabExpense is reported because it is checked first.
    missingId: {
      id = R.id.fabAddTpms;
      // findChildViewById returns null rather than throwing when no descendant carries the ID,
      // which is what lets each check below route to the shared error.
      LinearLayout fabAddTpms = ViewBindings.findChildViewById(rootView, id);
      if (fabAddTpms == null) {
        break missingId;
      }

      id = R.id.fabExpense;
      LinearLayout fabExpense = ViewBindings.findChildViewById(rootView, id);
      if (fabExpense == null) {
        break missingId;
      }

      id = R.id.fabHistory;
      LinearLayout fabHistory = ViewBindings.findChildViewById(rootView, id);
      if (fabHistory == null) {
        break missingId;
      }

      id = R.id.fabOdometer;
      LinearLayout fabOdometer = ViewBindings.findChildViewById(rootView, id);
      if (fabOdometer == null) {
        break missingId;
      }

      id = R.id.fabRefueling;
      LinearLayout fabRefueling = ViewBindings.findChildViewById(rootView, id);
      if (fabRefueling == null) {
        break missingId;
      }

      id = R.id.fabReminder;
      LinearLayout fabReminder = ViewBindings.findChildViewById(rootView, id);
      if (fabReminder == null) {
        break missingId;
      }

      id = R.id.imageViewCloseDialog;
      ImageView imageViewCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCloseDialog == null) {
        break missingId;
      }

      id = R.id.imageViewOdometerValue;
      ImageView imageViewOdometerValue = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOdometerValue == null) {
        break missingId;
      }

      id = R.id.imageViewTpmsView;
      ImageView imageViewTpmsView = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTpmsView == null) {
        break missingId;
      }

      id = R.id.layoutCross;
      LinearLayout layoutCross = ViewBindings.findChildViewById(rootView, id);
      if (layoutCross == null) {
        break missingId;
      }

      id = R.id.layoutFirstMenuList;
      LinearLayout layoutFirstMenuList = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstMenuList == null) {
        break missingId;
      }

      id = R.id.textViewAddDevice;
      TextView textViewAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddDevice == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded; the CardView cast throws
      // ClassCastException if the layout root is some other type.
      return new BottomsheetAddMaintenanceBottomsheetItemBinding((CardView) rootView, fabAddTpms,
          fabExpense, fabHistory, fabOdometer, fabRefueling, fabReminder, imageViewCloseDialog,
          imageViewOdometerValue, imageViewTpmsView, layoutCross, layoutFirstMenuList,
          textViewAddDevice);
    }
    // The message uses the resource name from getResourceName, in package:type/entry form, not the
    // raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
