/*
 * Fills the appPreferences field of a CalvenexLocalDataSource that already exists. The value comes
 * from the provider in injectMembers, or is passed in through the static injectAppPreferences that
 * CalvenexLocalDataSource_Factory calls.
 */
package com.calvenex.android.data.repository.local;

import com.calvenex.android.data.preferences.AppPreferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Injects appPreferences into a CalvenexLocalDataSource built outside this factory.
 */
@QualifierMetadata
@DaggerGenerated
public final class CalvenexLocalDataSource_MembersInjector implements MembersInjector<CalvenexLocalDataSource> {
  /**
   * Read only when injectMembers runs, not at construction, so the AppPreferences is resolved anew
   * for each injection.
   */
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

  @InjectedFieldSignature("com.calvenex.android.data.repository.local.CalvenexLocalDataSource.appPreferences")
  public static void injectAppPreferences(CalvenexLocalDataSource instance,
      AppPreferences appPreferences) {
    // Overwrites whatever the field held, and stores null if null is passed.
    instance.appPreferences = appPreferences;
  }
}
