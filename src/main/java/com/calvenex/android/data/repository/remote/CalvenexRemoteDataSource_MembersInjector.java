/*
 * Sets the appPreferences field on a CalvenexRemoteDataSource that already exists. injectMembers
 * pulls a value from the stored provider, while the static injectAppPreferences takes a value
 * directly, which is how the factory uses it right after construction.
 */
package com.calvenex.android.data.repository.remote;

import com.calvenex.android.data.preferences.AppPreferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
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
    // The provider is queried again on every injection, so two instances get the same
    // AppPreferences only if the provider returns a shared one.
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  // Assigns the field directly, so the field must stay accessible from this package; the
  // annotation records its fully qualified name.
  @InjectedFieldSignature("com.calvenex.android.data.repository.remote.CalvenexRemoteDataSource.appPreferences")
  public static void injectAppPreferences(CalvenexRemoteDataSource instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
