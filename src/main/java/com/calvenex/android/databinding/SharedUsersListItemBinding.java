/*
 * Binds one row of the shared-users list: name, email and share-date text views, a plain View, and
 * a ConstraintLayout root. The inflate overloads hand the row root to bind. bind resolves four
 * children by id in order and throws a NullPointerException naming the first missing one.
 * parentNotificationLayout is the root itself, so it can never be reported missing.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class SharedUsersListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout parentNotificationLayout;

  @NonNull
  public final TextView textViewEmail;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewShareDate;

  @NonNull
  public final View view;

  public SharedUsersListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentNotificationLayout, @NonNull TextView textViewEmail,
      @NonNull TextView textViewName, @NonNull TextView textViewShareDate, @NonNull View view) {
    this.rootView = rootView;
    this.parentNotificationLayout = parentNotificationLayout;
    this.textViewEmail = textViewEmail;
    this.textViewName = textViewName;
    this.textViewShareDate = textViewShareDate;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedUsersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharedUsersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached, so a supplied parent gives layout params while bind still
    // receives the row root.
    View root = inflater.inflate(R.layout.shared_users_list_item, parent, false);
    // Attaching requires a non-null parent; otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedUsersListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Taken from the root before any lookup and before id is assigned. A root of another type
      // fails here with ClassCastException, not the missing-view error. Every break below follows
      // an id assignment, which keeps id definitely assigned for the message.
      ConstraintLayout parentNotificationLayout = (ConstraintLayout) rootView;

      id = R.id.textViewEmail;
      TextView textViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewShareDate;
      TextView textViewShareDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewShareDate == null) {
        break missingId;
      }

      id = R.id.view;
      // Typed as a plain View, so a widget of any class carrying this id passes; only its absence
      // fails the lookup.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // parentNotificationLayout and rootView are passed the same root, so both fields refer to
      // one object.
      return new SharedUsersListItemBinding((ConstraintLayout) rootView, parentNotificationLayout,
          textViewEmail, textViewName, textViewShareDate, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
