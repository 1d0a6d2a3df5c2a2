/*
 * Sets the appPreferences field of an existing CalvenexRepository. injectMembers pulls the value
 * from a provider on each call, while the static injectAppPreferences takes it directly; the
 * factory uses the static one.
 */
package com.calvenex.android.data.repository;

import com.calvenex.android.data.preferences.AppPreferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Sets the appPreferences field on a CalvenexRepository built outside this factory.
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
    // The provider is asked on every call, so injecting twice may set a different AppPreferences
    // object, depending on how the provider is bound.
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.calvenex.android.data.repository.CalvenexRepository.appPreferences")
  public static void injectAppPreferences(CalvenexRepository instance,
      AppPreferences appPreferences) {
    // This is a direct field write, so the field must stay visible to this package, and a null
    // argument is stored as is.
    instance.appPreferences = appPreferences;
  }
}
