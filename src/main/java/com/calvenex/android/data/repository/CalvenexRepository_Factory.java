/*
 * Builds a CalvenexRepository from two CalvenexDataSource providers and an AppPreferences
 * provider. get() constructs it with the local and remote sources, then sets its appPreferences
 * field through CalvenexRepository_MembersInjector. No scope is declared, so each get() yields a
 * new repository.
 */
package com.calvenex.android.data.repository;

import com.calvenex.android.data.preferences.AppPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Two providers share the CalvenexDataSource type and are told apart by the Local and Remote
 * qualifiers listed here.
 */
@ScopeMetadata
@QualifierMetadata({"com.calvenex.android.injection.annotations.Local", "com.calvenex.android.injection.annotations.Remote"})
@DaggerGenerated
public final class CalvenexRepository_Factory implements Factory<CalvenexRepository> {
  // The constructor takes the local source first and the remote second, both of the same type, so
  // swapping these providers would still compile but would swap the sources.
  public final Provider<CalvenexDataSource> calvenexLocalDataSourceProvider;

  public final Provider<CalvenexDataSource> calvenexRemoteDataSourceProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public CalvenexRepository_Factory(Provider<CalvenexDataSource> calvenexLocalDataSourceProvider,
      Provider<CalvenexDataSource> calvenexRemoteDataSourceProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.calvenexLocalDataSourceProvider = calvenexLocalDataSourceProvider;
    this.calvenexRemoteDataSourceProvider = calvenexRemoteDataSourceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public CalvenexRepository get() {
    // The constructor runs before the field is set, so CalvenexRepository's constructor cannot
    // rely on appPreferences from this factory.
    CalvenexRepository instance = newInstance(calvenexLocalDataSourceProvider.get(), calvenexRemoteDataSourceProvider.get());
    CalvenexRepository_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    return instance;
  }

  public static CalvenexRepository_Factory create(
      Provider<CalvenexDataSource> calvenexLocalDataSourceProvider,
      Provider<CalvenexDataSource> calvenexRemoteDataSourceProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new CalvenexRepository_Factory(calvenexLocalDataSourceProvider, calvenexRemoteDataSourceProvider, appPreferencesProvider);
  }

  // Leaves appPreferences unset, so a caller using this alone must inject it afterwards.
  public static CalvenexRepository newInstance(CalvenexDataSource calvenexLocalDataSource,
      CalvenexDataSource calvenexRemoteDataSource) {
    return new CalvenexRepository(calvenexLocalDataSource, calvenexRemoteDataSource);
  }
}
