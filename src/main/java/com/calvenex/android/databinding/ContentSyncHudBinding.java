/*
 * Binds the sync HUD content layout so callers can reach its buttons, texts, image and two plain
 * views directly. inflate builds R.layout.content_sync_hud and hands the root to bind. bind
 * resolves eight child ids in a fixed order, then passes the views to the constructor, which only
 * stores them. A missing child stops bind at once with a NullPointerException carrying that
 * child's resource name. Every reference is final and fixed for the life of the binding.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class ContentSyncHudBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget carrying this id satisfies bind. Callers need a cast to use
   * type-specific methods; the same holds for actionAddConnectedOverlay.
   */
  @NonNull
  public final View actionAddConnected;

  @NonNull
  public final View actionAddConnectedOverlay;

  /**
   * The two AppCompatButton fields are looked up as AppCompatButton. If the layout holds a
   * different class under either id, the assignment fails with a ClassCastException rather than
   * the missing-view message.
   */
  @NonNull
  public final AppCompatButton buttonUpdateFirmware;

  @NonNull
  public final ImageView imageViewAddConnected;

  @NonNull
  public final AppCompatButton sendPairingInformation;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textViewSyncHudDescription;

  @NonNull
  public final TextView textViewSyncHudTitle;

  /**
   * Stores the references unchecked. Only bind confirms that each one was actually found in the
   * layout.
   */
  public ContentSyncHudBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionAddConnected, @NonNull View actionAddConnectedOverlay,
      @NonNull AppCompatButton buttonUpdateFirmware, @NonNull ImageView imageViewAddConnected,
      @NonNull AppCompatButton sendPairingInformation, @NonNull TextView textView14,
      @NonNull TextView textViewSyncHudDescription, @NonNull TextView textViewSyncHudTitle) {
    this.rootView = rootView;
    this.actionAddConnected = actionAddConnected;
    this.actionAddConnectedOverlay = actionAddConnectedOverlay;
    this.buttonUpdateFirmware = buttonUpdateFirmware;
    this.imageViewAddConnected = imageViewAddConnected;
    this.sendPairingInformation = sendPairingInformation;
    this.textView14 = textView14;
    this.textViewSyncHudDescription = textViewSyncHudDescription;
    this.textViewSyncHudTitle = textViewSyncHudTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSyncHudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly, so bind always receives the layout's root. Attaching
   * happens afterwards via addView, which throws if attachToParent is true and parent is null.
   */
  @NonNull
  public static ContentSyncHudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_sync_hud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the eight ids from actionAddConnected to textViewSyncHudTitle. For example, if
   * sendPairingInformation is absent, the break leaves id equal to R.id.sendPairingInformation.
   * The message then names that resource, and the last three ids are never checked.
   */
  @NonNull
  public static ContentSyncHudBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the view that was not found.
    int id;
    missingId: {
      id = R.id.actionAddConnected;
      View actionAddConnected = ViewBindings.findChildViewById(rootView, id);
      if (actionAddConnected == null) {
        break missingId;
      }

      id = R.id.actionAddConnectedOverlay;
      View actionAddConnectedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (actionAddConnectedOverlay == null) {
        break missingId;
      }

      id = R.id.buttonUpdateFirmware;
      AppCompatButton buttonUpdateFirmware = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdateFirmware == null) {
        break missingId;
      }

      id = R.id.imageViewAddConnected;
      ImageView imageViewAddConnected = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddConnected == null) {
        break missingId;
      }

      id = R.id.sendPairingInformation;
      AppCompatButton sendPairingInformation = ViewBindings.findChildViewById(rootView, id);
      if (sendPairingInformation == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textViewSyncHudDescription;
      TextView textViewSyncHudDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewSyncHudDescription == null) {
        break missingId;
      }

      id = R.id.textViewSyncHudTitle;
      TextView textViewSyncHudTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSyncHudTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null. The root must also be a
      // ConstraintLayout for this cast to succeed.
      return new ContentSyncHudBinding((ConstraintLayout) rootView, actionAddConnected,
          actionAddConnectedOverlay, buttonUpdateFirmware, imageViewAddConnected,
          sendPairingInformation, textView14, textViewSyncHudDescription, textViewSyncHudTitle);
    }
    // Uses the root's resources to turn the id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
