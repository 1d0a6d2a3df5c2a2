/*
 * Wraps the user_input_dialog_box layout, exposing its root and the one EditText inside it. The
 * inflate overloads create the tree and pass it to bind, which looks up the EditText by ID and
 * throws an error naming that ID if it is absent.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

/**
 * <p>Use the static {@link #inflate} method to create and bind to an inflated
 * view, {@link #bind} to bind to a previously inflated view, or
 * {@link #getRoot} to get the root view of this binding object.</p>
 */
public final class UserInputDialogBoxBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout customDialogLayoutDesignUserInput;

  @NonNull
  public final EditText userInputDialog;

  public UserInputDialogBoxBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customDialogLayoutDesignUserInput,
      @NonNull EditText userInputDialog) {
    this.rootView = rootView;
    this.customDialogLayoutDesignUserInput = customDialogLayoutDesignUserInput;
    this.userInputDialog = userInputDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInputDialogBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInputDialogBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the inflated view itself. Attaching happens
    // on the next lines only when requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.user_input_dialog_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInputDialogBoxBinding bind(@NonNull View rootView) {
    // This is the root view itself, cast, so customDialogLayoutDesignUserInput and rootView always
    // refer to the same object. A root that is not a LinearLayout fails here with
    // ClassCastException before any lookup.
    LinearLayout customDialogLayoutDesignUserInput = (LinearLayout) rootView;

    int id;
    missingId: {
      // id is assigned inside the call so that, on a null result, the code after the block can
      // turn it into a resource name for the error message.
      EditText userInputDialog = ViewBindings.findChildViewById(rootView, id = R.id.userInputDialog);
      if (userInputDialog == null) {
        break missingId;
      }

      return new UserInputDialogBoxBinding((LinearLayout) rootView,
          customDialogLayoutDesignUserInput, userInputDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
