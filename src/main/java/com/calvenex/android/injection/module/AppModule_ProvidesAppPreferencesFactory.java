/*
 * Supplies AppPreferences from AppModule: get() forwards to the static provide method, which calls
 * the module and throws NullPointerException if it returns null. The recorded Singleton scope does
 * not make this class cache anything; it holds only the module.
 */
package com.calvenex.android.injection.module;

import com.calvenex.android.data.preferences.AppPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvidesAppPreferencesFactory implements Factory<AppPreferences> {
  public final AppModule module;

  public AppModule_ProvidesAppPreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppPreferences get() {
    return providesAppPreferences(module);
  }

  public static AppModule_ProvidesAppPreferencesFactory create(AppModule module) {
    return new AppModule_ProvidesAppPreferencesFactory(module);
  }

  /**
   * Any exception thrown by the module method propagates out unchanged.
   */
  public static AppPreferences providesAppPreferences(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesAppPreferences());
  }
}
