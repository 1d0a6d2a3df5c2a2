/*
 * Middle tier between AppComponent and the activity and fragment components. Its @ConfigPersistent
 * bindings from PresenterModule are shared by every ActivityComponent and FragmentComponent made
 * from the same instance.
 */
package com.calvenex.android.injection;

import com.calvenex.android.injection.annotations.ConfigPersistent;
import com.calvenex.android.injection.module.ActivityModule;
import com.calvenex.android.injection.module.FragmentModule;
import com.calvenex.android.injection.module.PresenterModule;

import dagger.Subcomponent;

import org.jetbrains.annotations.NotNull;

/**
 * Subcomponent built from [PresenterModule] that creates the activity and
 * fragment components.
 */
@ConfigPersistent
@Subcomponent(modules = { PresenterModule.class })
public interface ConfigPersistentComponent {
  @NotNull
  ActivityComponent plus(@NotNull ActivityModule activityModule);
  @NotNull
  FragmentComponent plus(@NotNull FragmentModule fragmentModule);
}
