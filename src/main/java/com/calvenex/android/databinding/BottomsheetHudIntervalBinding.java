/*
 * Binds the bottomsheet_hud_interval layout to typed fields: a LinearLayout root, a battery
 * ProgressBar, a RadioGroup, two RadioButtons, a Material Slider, eight TextViews and a plain View
 * named view111. inflate builds the tree and passes its root to bind. bind resolves the fourteen
 * children in declaration order and constructs the binding only once all are found, throwing for
 * the first ID that is absent.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.calvenex.android.R;

public final class BottomsheetHudIntervalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBarBattery;

  @NonNull
  public final RadioGroup radioGroupBuzzer;

  @NonNull
  public final RadioButton rbBuzzerDisable;

  @NonNull
  public final RadioButton rbBuzzerEnable;

  /**
   * Though named seekBarHudInterval, the field's type is the Material Components Slider, so it
   * exposes the Slider API rather than SeekBar's.
   */
  @NonNull
  public final Slider seekBarHudInterval;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textViewBattery;

  @NonNull
  public final TextView textViewBuzzer;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewInterval;

  @NonNull
  public final TextView textViewOk;

  @NonNull
  public final TextView txtHudBatteryLife;

  @NonNull
  public final TextView txtHudInterval;

  /**
   * Typed as plain View, so only View members are available; bind accepts any view class found
   * under that ID.
   */
  @NonNull
  public final View view111;

  /**
   * Takes the root and fourteen children in the same order bind passes them; swapping two
   * arguments of the same type would compile but bind the wrong views.
   */
  public BottomsheetHudIntervalBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBarBattery, @NonNull RadioGroup radioGroupBuzzer,
      @NonNull RadioButton rbBuzzerDisable, @NonNull RadioButton rbBuzzerEnable,
      @NonNull Slider seekBarHudInterval, @NonNull TextView textView3,
      @NonNull TextView textViewBattery, @NonNull TextView textViewBuzzer,
      @NonNull TextView textViewCancel, @NonNull TextView textViewInterval,
      @NonNull TextView textViewOk, @NonNull TextView txtHudBatteryLife,
      @NonNull TextView txtHudInterval, @NonNull View view111) {
    this.rootView = rootView;
    this.progressBarBattery = progressBarBattery;
    this.radioGroupBuzzer = radioGroupBuzzer;
    this.rbBuzzerDisable = rbBuzzerDisable;
    this.rbBuzzerEnable = rbBuzzerEnable;
    this.seekBarHudInterval = seekBarHudInterval;
    this.textView3 = textView3;
    this.textViewBattery = textViewBattery;
    this.textViewBuzzer = textViewBuzzer;
    this.textViewCancel = textViewCancel;
    this.textViewInterval = textViewInterval;
    this.textViewOk = textViewOk;
    this.txtHudBatteryLife = txtHudBatteryLife;
    this.txtHudInterval = txtHudInterval;
    this.view111 = view111;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetHudIntervalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container, so the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetHudIntervalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_hud_interval, parent, false);
    // When attachToParent is true the root is added after inflation, so parent must not be null on
    // that path; bind then works on the inflated root either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetHudIntervalBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment precedes its lookup, so a break leaves id at the view that was missing;
    // e.g. with seekBarHudInterval absent, the four lookups before it succeed and the message
    // names that Slider's ID.
    missingId: {
      id = R.id.progressBarBattery;
      ProgressBar progressBarBattery = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBattery == null) {
        break missingId;
      }

      id = R.id.radioGroupBuzzer;
      RadioGroup radioGroupBuzzer = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupBuzzer == null) {
        break missingId;
      }

      id = R.id.rbBuzzerDisable;
      RadioButton rbBuzzerDisable = ViewBindings.findChildViewById(rootView, id);
      if (rbBuzzerDisable == null) {
        break missingId;
      }

      id = R.id.rbBuzzerEnable;
      RadioButton rbBuzzerEnable = ViewBindings.findChildViewById(rootView, id);
      if (rbBuzzerEnable == null) {
        break missingId;
      }

      id = R.id.seekBarHudInterval;
      // The generic findChildViewById takes Slider from the assignment, so a view with this ID of
      // another class fails with ClassCastException rather than taking the missing-ID path.
      Slider seekBarHudInterval = ViewBindings.findChildViewById(rootView, id);
      if (seekBarHudInterval == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textViewBattery;
      TextView textViewBattery = ViewBindings.findChildViewById(rootView, id);
      if (textViewBattery == null) {
        break missingId;
      }

      id = R.id.textViewBuzzer;
      TextView textViewBuzzer = ViewBindings.findChildViewById(rootView, id);
      if (textViewBuzzer == null) {
        break missingId;
      }

      id = R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewInterval;
      TextView textViewInterval = ViewBindings.findChildViewById(rootView, id);
      if (textViewInterval == null) {
        break missingId;
      }

      id = R.id.textViewOk;
      TextView textViewOk = ViewBindings.findChildViewById(rootView, id);
      if (textViewOk == null) {
        break missingId;
      }

      id = R.id.txtHudBatteryLife;
      TextView txtHudBatteryLife = ViewBindings.findChildViewById(rootView, id);
      if (txtHudBatteryLife == null) {
        break missingId;
      }

      id = R.id.txtHudInterval;
      TextView txtHudInterval = ViewBindings.findChildViewById(rootView, id);
      if (txtHudInterval == null) {
        break missingId;
      }

      id = R.id.view111;
      // Even a plain View is required: a null here also aborts the whole bind.
      View view111 = ViewBindings.findChildViewById(rootView, id);
      if (view111 == null) {
        break missingId;
      }

      // Reached only with all fourteen children found; the cast needs the inflated root to be a
      // LinearLayout.
      return new BottomsheetHudIntervalBinding((LinearLayout) rootView, progressBarBattery,
          radioGroupBuzzer, rbBuzzerDisable, rbBuzzerEnable, seekBarHudInterval, textView3,
          textViewBattery, textViewBuzzer, textViewCancel, textViewInterval, textViewOk,
          txtHudBatteryLife, txtHudInterval, view111);
    }
    // getResourceName converts the int ID to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
