/*
 * Gives typed access to the views of the inflated layout_setting_view resource, so callers can
 * reach its buttons, images, rows and labels without looking each one up themselves. Control flows
 * one way: either inflate overload builds the view tree and passes it to bind, or a caller passes
 * an existing tree straight to bind. bind looks up all 49 child views by ID, stops with an
 * exception at the first one that is absent, and otherwise hands them all to the constructor. Each
 * field is final and set once there, so an instance shares no mutable state and always refers to
 * one tree.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class LayoutSettingViewBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind casts the given view to LinearLayout, so
   * the layout's root element has to be one.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * First of eight buttons; like every field below, it is set only by the constructor and, when
   * built through bind, has already been checked to be non-null.
   */
  @NonNull
  public final AppCompatButton buttonAutoTheme;

  @NonNull
  public final AppCompatButton buttonDarkTheme;

  @NonNull
  public final AppCompatButton buttonLightTheme;

  @NonNull
  public final AppCompatButton buttonUnitBar;

  @NonNull
  public final AppCompatButton buttonUnitCentigrade;

  @NonNull
  public final AppCompatButton buttonUnitFahrenheit;

  @NonNull
  public final AppCompatButton buttonUnitKpa;

  @NonNull
  public final AppCompatButton buttonUnitPsi;

  /**
   * First of twelve ImageView fields; their names are taken from the layout's android:id values as
   * written, including any spelling in them.
   */
  @NonNull
  public final ImageView imageViewAlertInterval;

  @NonNull
  public final ImageView imageViewDarkMode;

  @NonNull
  public final ImageView imageViewFloatingNotification;

  @NonNull
  public final ImageView imageViewHudInterval;

  @NonNull
  public final ImageView imageViewOverSpeed;

  @NonNull
  public final ImageView imageViewPressureUnit;

  @NonNull
  public final ImageView imageViewSensor;

  @NonNull
  public final ImageView imageViewSettingBackground;

  @NonNull
  public final ImageView imageViewSettingNotification;

  @NonNull
  public final ImageView imageViewSttingAlert;

  @NonNull
  public final ImageView imageViewTemperatureUnit;

  @NonNull
  public final ImageView imageViewTermsAndPolices;

  /**
   * Four RelativeLayout fields follow; bind looks them up with the RelativeLayout static type, so
   * each matching element must be that class or a subclass.
   */
  @NonNull
  public final RelativeLayout layoutFloatingNotification;

  @NonNull
  public final RelativeLayout layoutHudInterval;

  @NonNull
  public final RelativeLayout layoutNotification;

  @NonNull
  public final RelativeLayout layoutOverSpeed;

  /**
   * Nine LinearLayout fields follow; these are children found by ID, separate from rootView, which
   * is also a LinearLayout but is not searched for by ID.
   */
  @NonNull
  public final LinearLayout layoutTextViewAlertIntervel;

  @NonNull
  public final LinearLayout layoutTextViewBackground;

  @NonNull
  public final LinearLayout layoutTextViewBackgroundSensor;

  @NonNull
  public final LinearLayout layoutTextViewFloatingNotification;

  @NonNull
  public final LinearLayout layoutTextViewHudInterval;

  @NonNull
  public final LinearLayout layoutTextViewNotification;

  @NonNull
  public final LinearLayout layoutTextViewOverSpeed;

  @NonNull
  public final LinearLayout layoutTextViewRingtone;

  @NonNull
  public final LinearLayout layoutTextViewTermsAndPolices;

  /**
   * Thirteen TextView fields follow, textView4 included under its ID as it stands.
   */
  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textViewAlertInterval;

  @NonNull
  public final TextView textViewBackground;

  @NonNull
  public final TextView textViewDarkMode;

  @NonNull
  public final TextView textViewFloatingNotification;

  @NonNull
  public final TextView textViewHudInterval;

  @NonNull
  public final TextView textViewNotification;

  @NonNull
  public final TextView textViewOverSpeed;

  @NonNull
  public final TextView textViewPressureUnitLabel;

  @NonNull
  public final TextView textViewRingtone;

  @NonNull
  public final TextView textViewSelectedALertInterval;

  @NonNull
  public final TextView textViewSensor;

  @NonNull
  public final TextView textViewTemperatureUnitLabel;

  /**
   * Three fields typed only as View, so bind accepts any view class for these IDs and callers get
   * no widget-specific methods without a cast.
   */
  @NonNull
  public final View viewHudInterval;

  @NonNull
  public final View viewNotification;

  @NonNull
  public final View viewOverSpeed;

  /**
   * Stores the 50 references in the order given; it checks nothing itself, so a caller using it
   * directly instead of bind must supply views from the same tree and keep the non-null contract
   * the annotations declare.
   */
  public LayoutSettingViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonAutoTheme, @NonNull AppCompatButton buttonDarkTheme,
      @NonNull AppCompatButton buttonLightTheme, @NonNull AppCompatButton buttonUnitBar,
      @NonNull AppCompatButton buttonUnitCentigrade, @NonNull AppCompatButton buttonUnitFahrenheit,
      @NonNull AppCompatButton buttonUnitKpa, @NonNull AppCompatButton buttonUnitPsi,
      @NonNull ImageView imageViewAlertInterval, @NonNull ImageView imageViewDarkMode,
      @NonNull ImageView imageViewFloatingNotification, @NonNull ImageView imageViewHudInterval,
      @NonNull ImageView imageViewOverSpeed, @NonNull ImageView imageViewPressureUnit,
      @NonNull ImageView imageViewSensor, @NonNull ImageView imageViewSettingBackground,
      @NonNull ImageView imageViewSettingNotification, @NonNull ImageView imageViewSttingAlert,
      @NonNull ImageView imageViewTemperatureUnit, @NonNull ImageView imageViewTermsAndPolices,
      @NonNull RelativeLayout layoutFloatingNotification, @NonNull RelativeLayout layoutHudInterval,
      @NonNull RelativeLayout layoutNotification, @NonNull RelativeLayout layoutOverSpeed,
      @NonNull LinearLayout layoutTextViewAlertIntervel,
      @NonNull LinearLayout layoutTextViewBackground,
      @NonNull LinearLayout layoutTextViewBackgroundSensor,
      @NonNull LinearLayout layoutTextViewFloatingNotification,
      @NonNull LinearLayout layoutTextViewHudInterval,
      @NonNull LinearLayout layoutTextViewNotification,
      @NonNull LinearLayout layoutTextViewOverSpeed, @NonNull LinearLayout layoutTextViewRingtone,
      @NonNull LinearLayout layoutTextViewTermsAndPolices, @NonNull TextView textView4,
      @NonNull TextView textViewAlertInterval, @NonNull TextView textViewBackground,
      @NonNull TextView textViewDarkMode, @NonNull TextView textViewFloatingNotification,
      @NonNull TextView textViewHudInterval, @NonNull TextView textViewNotification,
      @NonNull TextView textViewOverSpeed, @NonNull TextView textViewPressureUnitLabel,
      @NonNull TextView textViewRingtone, @NonNull TextView textViewSelectedALertInterval,
      @NonNull TextView textViewSensor, @NonNull TextView textViewTemperatureUnitLabel,
      @NonNull View viewHudInterval, @NonNull View viewNotification, @NonNull View viewOverSpeed) {
    // Plain assignments in parameter order; since every field is final, this is the only place any
    // reference is set, and the instance never points at another view later.
    this.rootView = rootView;
    this.buttonAutoTheme = buttonAutoTheme;
    this.buttonDarkTheme = buttonDarkTheme;
    this.buttonLightTheme = buttonLightTheme;
    this.buttonUnitBar = buttonUnitBar;
    this.buttonUnitCentigrade = buttonUnitCentigrade;
    this.buttonUnitFahrenheit = buttonUnitFahrenheit;
    this.buttonUnitKpa = buttonUnitKpa;
    this.buttonUnitPsi = buttonUnitPsi;
    this.imageViewAlertInterval = imageViewAlertInterval;
    this.imageViewDarkMode = imageViewDarkMode;
    this.imageViewFloatingNotification = imageViewFloatingNotification;
    this.imageViewHudInterval = imageViewHudInterval;
    this.imageViewOverSpeed = imageViewOverSpeed;
    this.imageViewPressureUnit = imageViewPressureUnit;
    this.imageViewSensor = imageViewSensor;
    this.imageViewSettingBackground = imageViewSettingBackground;
    this.imageViewSettingNotification = imageViewSettingNotification;
    this.imageViewSttingAlert = imageViewSttingAlert;
    this.imageViewTemperatureUnit = imageViewTemperatureUnit;
    this.imageViewTermsAndPolices = imageViewTermsAndPolices;
    this.layoutFloatingNotification = layoutFloatingNotification;
    this.layoutHudInterval = layoutHudInterval;
    this.layoutNotification = layoutNotification;
    this.layoutOverSpeed = layoutOverSpeed;
    this.layoutTextViewAlertIntervel = layoutTextViewAlertIntervel;
    this.layoutTextViewBackground = layoutTextViewBackground;
    this.layoutTextViewBackgroundSensor = layoutTextViewBackgroundSensor;
    this.layoutTextViewFloatingNotification = layoutTextViewFloatingNotification;
    this.layoutTextViewHudInterval = layoutTextViewHudInterval;
    this.layoutTextViewNotification = layoutTextViewNotification;
    this.layoutTextViewOverSpeed = layoutTextViewOverSpeed;
    this.layoutTextViewRingtone = layoutTextViewRingtone;
    this.layoutTextViewTermsAndPolices = layoutTextViewTermsAndPolices;
    this.textView4 = textView4;
    this.textViewAlertInterval = textViewAlertInterval;
    this.textViewBackground = textViewBackground;
    this.textViewDarkMode = textViewDarkMode;
    this.textViewFloatingNotification = textViewFloatingNotification;
    this.textViewHudInterval = textViewHudInterval;
    this.textViewNotification = textViewNotification;
    this.textViewOverSpeed = textViewOverSpeed;
    this.textViewPressureUnitLabel = textViewPressureUnitLabel;
    this.textViewRingtone = textViewRingtone;
    this.textViewSelectedALertInterval = textViewSelectedALertInterval;
    this.textViewSensor = textViewSensor;
    this.textViewTemperatureUnitLabel = textViewTemperatureUnitLabel;
    this.viewHudInterval = viewHudInterval;
    this.viewNotification = viewNotification;
    this.viewOverSpeed = viewOverSpeed;
  }

  /**
   * Satisfies the ViewBinding contract, so generic code holding only a ViewBinding can still get
   * the top view, for example to pass to setContentView or to return from a fragment's view
   * creation.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment; the root then gets no layout
   * parameters from a parent, so any set on it in the layout resource are not applied until it is
   * added to a container.
   */
  @NonNull
  public static LayoutSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it, then binds it; when attachToParent is true,
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static LayoutSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so the returned view is the layout's own root rather
    // than the parent; passing parent still lets the inflater build layout parameters that match
    // that container type.
    View root = inflater.inflate(R.layout.layout_setting_view, parent, false);
    // Attaching here, after inflation, keeps root as the object handed to bind; had the inflater
    // attached it, inflate would have returned the parent and bind would have searched the wrong
    // tree.
    if (attachToParent) {
      parent.addView(root);
    }
    // All ID checks happen in bind, so a layout missing any required view fails here with the
    // NullPointerException from bind, after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Builds a binding from a tree that already exists, such as one inflated elsewhere; a caller
   * that inflated the view itself can use this instead of inflate.
   */
  @NonNull
  public static LayoutSettingViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Labeled block: each break jumps past the successful return straight to the error path below,
    // and id keeps the last ID tried, which is the one that was not found.
    missingId: {
      // Setting id before each lookup is what makes the error message correct; if this assignment
      // came after the check, a failure would report the previous ID instead.
      id = R.id.buttonAutoTheme;
      // findChildViewById searches the views beneath rootView for the given ID and returns the
      // match typed to the variable, or null when none exists; a view with the ID but of an
      // incompatible class fails at this assignment with a ClassCastException rather than taking
      // the missing-ID path.
      AppCompatButton buttonAutoTheme = ViewBindings.findChildViewById(rootView, id);
      // A null here means the layout lacks this ID; the remaining 48 lookups are skipped, since
      // one absent view is enough to refuse the binding.
      if (buttonAutoTheme == null) {
        break missingId;
      }

      id = R.id.buttonDarkTheme;
      AppCompatButton buttonDarkTheme = ViewBindings.findChildViewById(rootView, id);
      if (buttonDarkTheme == null) {
        break missingId;
      }

      id = R.id.buttonLightTheme;
      AppCompatButton buttonLightTheme = ViewBindings.findChildViewById(rootView, id);
      if (buttonLightTheme == null) {
        break missingId;
      }

      id = R.id.buttonUnitBar;
      AppCompatButton buttonUnitBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnitBar == null) {
        break missingId;
      }

      id = R.id.buttonUnitCentigrade;
      AppCompatButton buttonUnitCentigrade = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnitCentigrade == null) {
        break missingId;
      }

      id = R.id.buttonUnitFahrenheit;
      AppCompatButton buttonUnitFahrenheit = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnitFahrenheit == null) {
        break missingId;
      }

      id = R.id.buttonUnitKpa;
      AppCompatButton buttonUnitKpa = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnitKpa == null) {
        break missingId;
      }

      id = R.id.buttonUnitPsi;
      AppCompatButton buttonUnitPsi = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnitPsi == null) {
        break missingId;
      }

      // Lookups run grouped by widget type and alphabetically within each group, matching field
      // order; that order decides which ID is reported when several are missing, e.g. if both
      // imageViewDarkMode and textViewSensor were absent, only imageViewDarkMode would be named.
      id = R.id.imageViewAlertInterval;
      ImageView imageViewAlertInterval = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAlertInterval == null) {
        break missingId;
      }

      id = R.id.imageViewDarkMode;
      ImageView imageViewDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDarkMode == null) {
        break missingId;
      }

      id = R.id.imageViewFloatingNotification;
      ImageView imageViewFloatingNotification = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFloatingNotification == null) {
        break missingId;
      }

      id = R.id.imageViewHudInterval;
      ImageView imageViewHudInterval = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHudInterval == null) {
        break missingId;
      }

      id = R.id.imageViewOverSpeed;
      ImageView imageViewOverSpeed = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOverSpeed == null) {
        break missingId;
      }

      id = R.id.imageViewPressureUnit;
      ImageView imageViewPressureUnit = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPressureUnit == null) {
        break missingId;
      }

      id = R.id.imageViewSensor;
      ImageView imageViewSensor = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSensor == null) {
        break missingId;
      }

      id = R.id.imageViewSettingBackground;
      ImageView imageViewSettingBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSettingBackground == null) {
        break missingId;
      }

      id = R.id.imageViewSettingNotification;
      ImageView imageViewSettingNotification = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSettingNotification == null) {
        break missingId;
      }

      id = R.id.imageViewSttingAlert;
      ImageView imageViewSttingAlert = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSttingAlert == null) {
        break missingId;
      }

      id = R.id.imageViewTemperatureUnit;
      ImageView imageViewTemperatureUnit = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTemperatureUnit == null) {
        break missingId;
      }

      id = R.id.imageViewTermsAndPolices;
      ImageView imageViewTermsAndPolices = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTermsAndPolices == null) {
        break missingId;
      }

      // Same check for the RelativeLayout group; the static type only changes the cast applied to
      // whatever view the search returns.
      id = R.id.layoutFloatingNotification;
      RelativeLayout layoutFloatingNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutFloatingNotification == null) {
        break missingId;
      }

      id = R.id.layoutHudInterval;
      RelativeLayout layoutHudInterval = ViewBindings.findChildViewById(rootView, id);
      if (layoutHudInterval == null) {
        break missingId;
      }

      id = R.id.layoutNotification;
      RelativeLayout layoutNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotification == null) {
        break missingId;
      }

      id = R.id.layoutOverSpeed;
      RelativeLayout layoutOverSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverSpeed == null) {
        break missingId;
      }

      // LinearLayout group; these IDs are looked up among the children, so a match is never
      // confused with rootView even though both share the class.
      id = R.id.layoutTextViewAlertIntervel;
      LinearLayout layoutTextViewAlertIntervel = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextViewAlertIntervel == null) {
        break missingId;
      }

      id = R.id.layoutTextViewBackground;
      LinearLayout layoutTextViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextViewBackground == null) {
        break missingId;
      }

      id = R.id.layoutTextViewBackgroundSensor;
      LinearLayout layoutTextViewBackgroundSensor = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextViewBackgroundSensor == null) {
        break missingId;
      }

      id = R.id.layoutTextViewFloatingNotification;
      LinearLayout layoutTextViewFloatingNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextViewFloatingNotification == null) {
        break missingId;
      }

      id = R.id.layoutTextViewHudInterval;
      LinearLayout layoutTextViewHudInterval = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextViewHudInterval == null) {
        break missingId;
      }

      id = R.id.layoutTextViewNotification;
      LinearLayout layoutTextViewNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextViewNotification == null) {
        break missingId;
      }

      id = R.id.layoutTextViewOverSpeed;
      LinearLayout layoutTextViewOverSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextViewOverSpeed == null) {
        break missingId;
      }

      id = R.id.layoutTextViewRingtone;
      LinearLayout layoutTextViewRingtone = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextViewRingtone == null) {
        break missingId;
      }

      id = R.id.layoutTextViewTermsAndPolices;
      LinearLayout layoutTextViewTermsAndPolices = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextViewTermsAndPolices == null) {
        break missingId;
      }

      // TextView group; a missing textView4 here would be reported after every button, image and
      // layout ID had already been found.
      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textViewAlertInterval;
      TextView textViewAlertInterval = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlertInterval == null) {
        break missingId;
      }

      id = R.id.textViewBackground;
      TextView textViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (textViewBackground == null) {
        break missingId;
      }

      id = R.id.textViewDarkMode;
      TextView textViewDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (textViewDarkMode == null) {
        break missingId;
      }

      id = R.id.textViewFloatingNotification;
      TextView textViewFloatingNotification = ViewBindings.findChildViewById(rootView, id);
      if (textViewFloatingNotification == null) {
        break missingId;
      }

      id = R.id.textViewHudInterval;
      TextView textViewHudInterval = ViewBindings.findChildViewById(rootView, id);
      if (textViewHudInterval == null) {
        break missingId;
      }

      id = R.id.textViewNotification;
      TextView textViewNotification = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotification == null) {
        break missingId;
      }

      id = R.id.textViewOverSpeed;
      TextView textViewOverSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textViewOverSpeed == null) {
        break missingId;
      }

      id = R.id.textViewPressureUnitLabel;
      TextView textViewPressureUnitLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewPressureUnitLabel == null) {
        break missingId;
      }

      id = R.id.textViewRingtone;
      TextView textViewRingtone = ViewBindings.findChildViewById(rootView, id);
      if (textViewRingtone == null) {
        break missingId;
      }

      id = R.id.textViewSelectedALertInterval;
      TextView textViewSelectedALertInterval = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectedALertInterval == null) {
        break missingId;
      }

      id = R.id.textViewSensor;
      TextView textViewSensor = ViewBindings.findChildViewById(rootView, id);
      if (textViewSensor == null) {
        break missingId;
      }

      id = R.id.textViewTemperatureUnitLabel;
      TextView textViewTemperatureUnitLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewTemperatureUnitLabel == null) {
        break missingId;
      }

      // View group; any widget carrying these IDs satisfies the lookup since no narrower type is
      // required.
      id = R.id.viewHudInterval;
      View viewHudInterval = ViewBindings.findChildViewById(rootView, id);
      if (viewHudInterval == null) {
        break missingId;
      }

      id = R.id.viewNotification;
      View viewNotification = ViewBindings.findChildViewById(rootView, id);
      if (viewNotification == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 49 IDs were found, so every constructor
      // argument is non-null.
      id = R.id.viewOverSpeed;
      View viewOverSpeed = ViewBindings.findChildViewById(rootView, id);
      if (viewOverSpeed == null) {
        break missingId;
      }

      // The cast assumes the tree's top view is a LinearLayout; any other root class ends in a
      // ClassCastException here even after all lookups succeed.
      return new LayoutSettingViewBinding((LinearLayout) rootView, buttonAutoTheme, buttonDarkTheme,
          buttonLightTheme, buttonUnitBar, buttonUnitCentigrade, buttonUnitFahrenheit, buttonUnitKpa,
          buttonUnitPsi, imageViewAlertInterval, imageViewDarkMode, imageViewFloatingNotification,
          imageViewHudInterval, imageViewOverSpeed, imageViewPressureUnit, imageViewSensor,
          imageViewSettingBackground, imageViewSettingNotification, imageViewSttingAlert,
          imageViewTemperatureUnit, imageViewTermsAndPolices, layoutFloatingNotification,
          layoutHudInterval, layoutNotification, layoutOverSpeed, layoutTextViewAlertIntervel,
          layoutTextViewBackground, layoutTextViewBackgroundSensor, layoutTextViewFloatingNotification,
          layoutTextViewHudInterval, layoutTextViewNotification, layoutTextViewOverSpeed,
          layoutTextViewRingtone, layoutTextViewTermsAndPolices, textView4, textViewAlertInterval,
          textViewBackground, textViewDarkMode, textViewFloatingNotification, textViewHudInterval,
          textViewNotification, textViewOverSpeed, textViewPressureUnitLabel, textViewRingtone,
          textViewSelectedALertInterval, textViewSensor, textViewTemperatureUnitLabel,
          viewHudInterval, viewNotification, viewOverSpeed);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its full resource name in
    // package:type/entry form, so the message names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals that a non-null view the binding promises is absent; the concat
    // result reads, for instance, "Missing required view with ID: " followed by the full name of
    // buttonLightTheme when that was the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
