/*
 * Binds the add-reminder screen layout to typed references. inflate loads
 * R.layout.activity_add_reminder and passes the root to bind. bind finds the addReminder child and
 * the toolbar, then wraps addReminder in an ActivityAddRemindersBinding so the reminder form's
 * views are reached through that nested object. A missing view stops bind with a
 * NullPointerException naming its resource id.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class ActivityAddReminderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * ActivityAddRemindersBinding, with a trailing s, wraps only the addReminder child. This class,
   * without the s, wraps the whole screen.
   */
  @NonNull
  public final ActivityAddRemindersBinding addReminder;

  @NonNull
  public final Toolbar toolbar;

  public ActivityAddReminderBinding(@NonNull LinearLayout rootView,
      @NonNull ActivityAddRemindersBinding addReminder, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addReminder = addReminder;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. attachToParent true needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_add_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddReminderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addReminder;
      View addReminder = ViewBindings.findChildViewById(rootView, id);
      if (addReminder == null) {
        break missingId;
      }
      // The nested bind runs before the toolbar check, so its own failures surface first even when
      // toolbar is also absent.
      ActivityAddRemindersBinding binding_addReminder = ActivityAddRemindersBinding.bind(addReminder);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the screen root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityAddReminderBinding((LinearLayout) rootView, binding_addReminder, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If toolbar is the missing view, the message ends with the toolbar id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
