/*
 * Hands out AppPreferences by passing each get() to the AppModule's providesAppPreferences method,
 * through the static helper below.
 */
package com.selvivan.calvenex.injection.module;

import com.selvivan.calvenex.data.preferences.AppPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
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

  public static AppPreferences providesAppPreferences(AppModule instance) {
    // Rejects a null return with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesAppPreferences());
  }
}
