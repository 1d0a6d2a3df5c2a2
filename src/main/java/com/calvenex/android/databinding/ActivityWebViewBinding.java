/*
 * Exposes the views of the activity_web_view layout: a toolbar include, a progress bar and a
 * WebView, all under a LinearLayout root. inflate builds the tree and passes its root to bind.
 * bind looks up the toolbar include, the progress bar and the WebView in that order, wrapping only
 * the include in a nested binding. It then reuses the root for webViewLayout. If a lookup fails,
 * bind throws with the missing ID's resource name.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

/**
 * Binding for activity_web_view; webViewLayout and rootView are the same view.
 */
public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ContentToolbarBinding include2;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Found by ID under the root; bind fails before construction if it is absent.
   */
  @NonNull
  public final WebView webView;

  /**
   * Holds the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout webViewLayout;

  public ActivityWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull ContentToolbarBinding include2, @NonNull ProgressBar progressBar,
      @NonNull WebView webView, @NonNull LinearLayout webViewLayout) {
    this.rootView = rootView;
    this.include2 = include2;
    this.progressBar = progressBar;
    this.webView = webView;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, provides layout params; attaching happens only through addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Only three lookups can fail: include2, progressBar and webView. The id variable names
    // whichever of these was searched last when the block is left.
    missingId: {
      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      ContentToolbarBinding binding_include2 = ContentToolbarBinding.bind(include2);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // No search is made for this field: it is the root itself, so it can never be the missing
      // view. The same cast that builds rootView also applies here.
      LinearLayout webViewLayout = (LinearLayout) rootView;

      return new ActivityWebViewBinding((LinearLayout) rootView, binding_include2, progressBar,
          webView, webViewLayout);
    }
    // Converts the stored ID to its "package:type/entry" name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
