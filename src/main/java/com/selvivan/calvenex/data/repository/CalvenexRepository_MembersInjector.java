/*
 * Holds an AppPreferences provider and writes one value from it into a CalvenexRepository.
 * injectMembers asks the provider once per call and passes the result to the static
 * injectAppPreferences, which CalvenexRepository_Factory also calls directly with a value it has
 * already fetched.
 */
package com.selvivan.calvenex.data.repository;

import com.selvivan.calvenex.data.preferences.AppPreferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Sets only the appPreferences field of an already built CalvenexRepository.
 */
@QualifierMetadata
@DaggerGenerated
public final class CalvenexRepository_MembersInjector implements MembersInjector<CalvenexRepository> {
  public final Provider<AppPreferences> appPreferencesProvider;

  public CalvenexRepository_MembersInjector(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<CalvenexRepository> create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new CalvenexRepository_MembersInjector(appPreferencesProvider);
  }

  @Override
  public void injectMembers(CalvenexRepository instance) {
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.selvivan.calvenex.data.repository.CalvenexRepository.appPreferences")
  public static void injectAppPreferences(CalvenexRepository instance,
      AppPreferences appPreferences) {
    // This is a plain field write, which works only because the field is not private; a second
    // call replaces the earlier value.
    instance.appPreferences = appPreferences;
  }
}
