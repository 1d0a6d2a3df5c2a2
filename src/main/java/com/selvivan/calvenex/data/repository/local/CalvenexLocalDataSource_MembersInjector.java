/*
 * Writes an AppPreferences value into the appPreferences field of a CalvenexLocalDataSource.
 * injectMembers fetches that value from the stored provider on every call, while the static
 * injectAppPreferences takes the value directly, which lets CalvenexLocalDataSource_Factory use it
 * right after construction.
 */
package com.selvivan.calvenex.data.repository.local;

import com.selvivan.calvenex.data.preferences.AppPreferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Injects the appPreferences field of a CalvenexLocalDataSource that is already constructed.
 */
@QualifierMetadata
@DaggerGenerated
public final class CalvenexLocalDataSource_MembersInjector implements MembersInjector<CalvenexLocalDataSource> {
  public final Provider<AppPreferences> appPreferencesProvider;

  public CalvenexLocalDataSource_MembersInjector(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<CalvenexLocalDataSource> create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new CalvenexLocalDataSource_MembersInjector(appPreferencesProvider);
  }

  @Override
  public void injectMembers(CalvenexLocalDataSource instance) {
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.selvivan.calvenex.data.repository.local.CalvenexLocalDataSource.appPreferences")
  public static void injectAppPreferences(CalvenexLocalDataSource instance,
      AppPreferences appPreferences) {
    // This is a direct field assignment, so the field cannot be private; calling it again
    // overwrites the previous value, and a null argument is stored as is.
    instance.appPreferences = appPreferences;
  }
}
