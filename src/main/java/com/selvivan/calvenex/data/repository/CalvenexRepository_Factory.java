/*
 * Builds a CalvenexRepository in two steps: get takes one local and one remote CalvenexDataSource
 * from the stored providers and passes them to the constructor through newInstance, then sets the
 * appPreferences field through CalvenexRepository_MembersInjector. create only wraps the three
 * providers, so no provider is asked for a value until get runs. Each get call asks all three
 * providers again and returns a new repository.
 */
package com.selvivan.calvenex.data.repository;

import com.selvivan.calvenex.data.preferences.AppPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Binds the Local and Remote qualifiers, so both CalvenexDataSource providers are distinct bindings
 * and must be kept in this order, local first.
 */
@ScopeMetadata
@QualifierMetadata({"com.selvivan.calvenex.injection.annotations.Local", "com.selvivan.calvenex.injection.annotations.Remote"})
@DaggerGenerated
public final class CalvenexRepository_Factory implements Factory<CalvenexRepository> {
  public final Provider<CalvenexDataSource> calvenexLocalDataSourceProvider;

  public final Provider<CalvenexDataSource> calvenexRemoteDataSourceProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public CalvenexRepository_Factory(
      Provider<CalvenexDataSource> calvenexLocalDataSourceProvider,
      Provider<CalvenexDataSource> calvenexRemoteDataSourceProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.calvenexLocalDataSourceProvider = calvenexLocalDataSourceProvider;
    this.calvenexRemoteDataSourceProvider = calvenexRemoteDataSourceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public CalvenexRepository get() {
    // The local provider's value fills the first constructor parameter and the remote one the
    // second; both have the type CalvenexDataSource, so swapping the two providers still compiles
    // but hands each source to the wrong parameter.
    CalvenexRepository instance = newInstance(calvenexLocalDataSourceProvider.get(), calvenexRemoteDataSourceProvider.get());
    // Field injection runs after construction, so appPreferences is still unset while the
    // CalvenexRepository constructor runs.
    CalvenexRepository_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    return instance;
  }

  public static CalvenexRepository_Factory create(
      Provider<CalvenexDataSource> calvenexLocalDataSourceProvider,
      Provider<CalvenexDataSource> calvenexRemoteDataSourceProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new CalvenexRepository_Factory(calvenexLocalDataSourceProvider, calvenexRemoteDataSourceProvider, appPreferencesProvider);
  }

  // newInstance only calls the constructor and leaves appPreferences unset, so code that calls it
  // directly instead of get must inject that field itself.
  public static CalvenexRepository newInstance(CalvenexDataSource calvenexLocalDataSource,
      CalvenexDataSource calvenexRemoteDataSource) {
    return new CalvenexRepository(calvenexLocalDataSource, calvenexRemoteDataSource);
  }
}
