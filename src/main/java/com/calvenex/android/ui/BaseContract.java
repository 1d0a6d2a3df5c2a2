/*
 * Declares the contract between a presenter and its view. View is an empty marker type, and
 * Presenter, typed by its View, attaches and detaches a view and a Lifecycle and exposes a state
 * Bundle.
 */
package com.calvenex.android.ui;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BaseContract {
  public interface View {
  }

  public interface Presenter<V extends View> {
    @Nullable
    V getView();

    @NotNull()
    Bundle getStateBundle();

    boolean isViewAttached();

    void attachView(@NotNull()
    V view);

    void detachView();

    void attachLifecycle(@NotNull()
    Lifecycle lifecycle);

    void detachLifecycle(@NotNull()
    Lifecycle lifecycle);

    void onPresenterDestroy();
  }
}
