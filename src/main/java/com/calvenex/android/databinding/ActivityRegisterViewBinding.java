/*
 * Binds the activity_register_view tree, whose root is a ScrollView, to nineteen typed fields: an
 * AppCompatButton, two image buttons, four EditTexts, the Facebook SDK LoginButton, two
 * ImageViews, a nested ConstraintLayout, a progress bar and seven TextViews. bind searches for
 * each field's ID in alphabetical field order and stops at the first one it cannot find, throwing
 * with that ID's resource name. Otherwise it hands all nineteen references to the constructor.
 * Both inflate overloads create the tree and then call bind, so a caller may also bind a tree that
 * was inflated elsewhere.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.calvenex.android.R;

/**
 * Binding for activity_register_view, the login and registration form. Every child of
 * parentConstraintLayout has an ID, as ConstraintSet.clone requires.
 */
public final class ActivityRegisterViewBinding implements ViewBinding {
  /**
   * The root is a ScrollView; the form's ConstraintLayout is found beneath it and exposed
   * separately as parentConstraintLayout.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatImageButton buttonFacebookLogin;

  @NonNull
  public final AppCompatImageButton buttonGoogleLogin;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextMobile;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final LoginButton fbLoginButton;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageViewPassword;

  /**
   * Found by ID under the ScrollView root; it is a different view from rootView, which is what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parentConstraintLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewAlreadyHaveAccount;

  @NonNull
  public final TextView textViewDataProtection;

  @NonNull
  public final TextView textViewForgotPassword;

  @NonNull
  public final TextView textViewHelp;

  @NonNull
  public final TextView textViewLogin;

  @NonNull
  public final TextView textViewSignInWithSocialMedia;

  @NonNull
  public final TextView textViewSignUp;

  /**
   * Twenty parameters match the fields in order; nothing is validated here, so any caller other
   * than bind must itself pass non-null views.
   */
  public ActivityRegisterViewBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton button,
      @NonNull AppCompatImageButton buttonFacebookLogin,
      @NonNull AppCompatImageButton buttonGoogleLogin, @NonNull EditText editTextEmail,
      @NonNull EditText editTextMobile, @NonNull EditText editTextName,
      @NonNull EditText editTextPassword, @NonNull LoginButton fbLoginButton,
      @NonNull ImageView imageView2, @NonNull ImageView imageViewPassword,
      @NonNull ConstraintLayout parentConstraintLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView textViewAlreadyHaveAccount, @NonNull TextView textViewDataProtection,
      @NonNull TextView textViewForgotPassword, @NonNull TextView textViewHelp,
      @NonNull TextView textViewLogin, @NonNull TextView textViewSignInWithSocialMedia,
      @NonNull TextView textViewSignUp) {
    this.rootView = rootView;
    this.button = button;
    this.buttonFacebookLogin = buttonFacebookLogin;
    this.buttonGoogleLogin = buttonGoogleLogin;
    this.editTextEmail = editTextEmail;
    this.editTextMobile = editTextMobile;
    this.editTextName = editTextName;
    this.editTextPassword = editTextPassword;
    this.fbLoginButton = fbLoginButton;
    this.imageView2 = imageView2;
    this.imageViewPassword = imageViewPassword;
    this.parentConstraintLayout = parentConstraintLayout;
    this.progressBar = progressBar;
    this.textViewAlreadyHaveAccount = textViewAlreadyHaveAccount;
    this.textViewDataProtection = textViewDataProtection;
    this.textViewForgotPassword = textViewForgotPassword;
    this.textViewHelp = textViewHelp;
    this.textViewLogin = textViewLogin;
    this.textViewSignInWithSocialMedia = textViewSignInWithSocialMedia;
    this.textViewSignUp = textViewSignUp;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the ScrollView itself; when attachToParent is
    // true, addView adds the root to parent afterward.
    View root = inflater.inflate(R.layout.activity_register_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // id is reassigned before each of the nineteen lookups, so when a check breaks out it names
      // the view that failed. For example, if editTextMobile and textViewHelp were both absent,
      // the search stops at editTextMobile and textViewHelp is never looked for.
      id = R.id.button;
      // Assigning the generic lookup to AppCompatButton casts it, so a view of another class under
      // this ID throws ClassCastException rather than breaking out.
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonFacebookLogin;
      AppCompatImageButton buttonFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonFacebookLogin == null) {
        break missingId;
      }

      id = R.id.buttonGoogleLogin;
      AppCompatImageButton buttonGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoogleLogin == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextMobile;
      EditText editTextMobile = ViewBindings.findChildViewById(rootView, id);
      if (editTextMobile == null) {
        break missingId;
      }

      id = R.id.editTextName;
      EditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.editTextPassword;
      EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.fbLoginButton;
      // The lookup is typed as the Facebook SDK LoginButton, so the layout must declare that class
      // under fbLoginButton.
      LoginButton fbLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (fbLoginButton == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageViewPassword;
      ImageView imageViewPassword = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPassword == null) {
        break missingId;
      }

      id = R.id.parentConstraintLayout;
      // The nested ConstraintLayout is searched like any other child; if it is absent, bind fails
      // here before looking for progressBar or any TextView.
      ConstraintLayout parentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textViewAlreadyHaveAccount;
      TextView textViewAlreadyHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlreadyHaveAccount == null) {
        break missingId;
      }

      id = R.id.textViewDataProtection;
      TextView textViewDataProtection = ViewBindings.findChildViewById(rootView, id);
      if (textViewDataProtection == null) {
        break missingId;
      }

      id = R.id.textViewForgotPassword;
      TextView textViewForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewForgotPassword == null) {
        break missingId;
      }

      id = R.id.textViewHelp;
      TextView textViewHelp = ViewBindings.findChildViewById(rootView, id);
      if (textViewHelp == null) {
        break missingId;
      }

      id = R.id.textViewLogin;
      TextView textViewLogin = ViewBindings.findChildViewById(rootView, id);
      if (textViewLogin == null) {
        break missingId;
      }

      id = R.id.textViewSignInWithSocialMedia;
      TextView textViewSignInWithSocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (textViewSignInWithSocialMedia == null) {
        break missingId;
      }

      id = R.id.textViewSignUp;
      TextView textViewSignUp = ViewBindings.findChildViewById(rootView, id);
      if (textViewSignUp == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast requires the layout's root to
      // be a ScrollView.
      return new ActivityRegisterViewBinding((ScrollView) rootView, button, buttonFacebookLogin,
          buttonGoogleLogin, editTextEmail, editTextMobile, editTextName, editTextPassword,
          fbLoginButton, imageView2, imageViewPassword, parentConstraintLayout, progressBar,
          textViewAlreadyHaveAccount, textViewDataProtection, textViewForgotPassword, textViewHelp,
          textViewLogin, textViewSignInWithSocialMedia, textViewSignUp);
    }
    // Resolves the failed numeric ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException even though no dereference failed, so code catching
    // a missing-view error must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
