/*
 * Binds the fragment_reminder layout: a RecyclerView, a plain overlay View and an included layout
 * wrapped in its own HistoryFilterLayoutBinding. inflate builds the layout and calls bind. bind
 * finds each child by ID under the ConstraintLayout root in field order, turns the include into a
 * nested binding, and throws a NullPointerException naming the first ID it cannot find.
 */
package com.calvenex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvenex.android.R;

public final class FragmentReminderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HistoryFilterLayoutBinding include3;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View transparentOverlay;

  public FragmentReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull HistoryFilterLayoutBinding include3, @NonNull RecyclerView recyclerView,
      @NonNull View transparentOverlay) {
    this.rootView = rootView;
    this.include3 = include3;
    this.recyclerView = recyclerView;
    this.transparentOverlay = transparentOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; attaching is done manually below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReminderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.include3;
      // The include is found by the ID set on its include tag, as a plain View. It is then passed
      // to HistoryFilterLayoutBinding.bind, and the include3 field holds that nested binding
      // rather than the View. That call runs before recyclerView is searched.
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }
      HistoryFilterLayoutBinding binding_include3 = HistoryFilterLayoutBinding.bind(include3);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.transparentOverlay;
      // Kept as a plain View, so any View class under this ID satisfies the lookup.
      View transparentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (transparentOverlay == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all three lookups succeed.
      return new FragmentReminderBinding((ConstraintLayout) rootView, binding_include3,
          recyclerView, transparentOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
