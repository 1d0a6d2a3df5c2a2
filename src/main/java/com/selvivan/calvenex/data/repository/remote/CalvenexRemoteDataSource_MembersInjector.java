/*
 * Assigns an AppPreferences value to the appPreferences field of a CalvenexRemoteDataSource that
 * is already built. injectMembers gets that value from the stored provider on each call, while the
 * static injectAppPreferences accepts one already obtained, which is how
 * CalvenexRemoteDataSource_Factory calls it.
 */
package com.selvivan.calvenex.data.repository.remote;

import com.selvivan.calvenex.data.preferences.AppPreferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Sets only appPreferences on a CalvenexRemoteDataSource that already exists.
 */
@QualifierMetadata
@DaggerGenerated
public final class CalvenexRemoteDataSource_MembersInjector implements MembersInjector<CalvenexRemoteDataSource> {
  public final Provider<AppPreferences> appPreferencesProvider;

  public CalvenexRemoteDataSource_MembersInjector(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<CalvenexRemoteDataSource> create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new CalvenexRemoteDataSource_MembersInjector(appPreferencesProvider);
  }

  @Override
  public void injectMembers(CalvenexRemoteDataSource instance) {
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.selvivan.calvenex.data.repository.remote.CalvenexRemoteDataSource.appPreferences")
  public static void injectAppPreferences(CalvenexRemoteDataSource instance,
      AppPreferences appPreferences) {
    // This plain assignment works only because the field is reachable from this package; repeated
    // calls overwrite it, and a null argument is stored unchanged.
    instance.appPreferences = appPreferences;
  }
}
