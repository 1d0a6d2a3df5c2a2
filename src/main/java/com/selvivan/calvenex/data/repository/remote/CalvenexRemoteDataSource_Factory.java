/*
 * Builds a CalvenexRemoteDataSource from a CalvenexService and a CalvenexDao passed to its
 * constructor, then sets its appPreferences field through
 * CalvenexRemoteDataSource_MembersInjector. get drives that sequence, while create only stores the
 * three providers and newInstance performs just the constructor call.
 */
package com.selvivan.calvenex.data.repository.remote;

import com.selvivan.calvenex.data.api.CalvenexService;
import com.selvivan.calvenex.data.database.CalvenexDao;
import com.selvivan.calvenex.data.preferences.AppPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * There is no scope here, so each get call yields a new CalvenexRemoteDataSource, and each call also
 * asks for the service and DAO again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CalvenexRemoteDataSource_Factory implements Factory<CalvenexRemoteDataSource> {
  public final Provider<CalvenexService> calvenexServiceProvider;

  public final Provider<CalvenexDao> calvenexDaoProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public CalvenexRemoteDataSource_Factory(Provider<CalvenexService> calvenexServiceProvider,
      Provider<CalvenexDao> calvenexDaoProvider, Provider<AppPreferences> appPreferencesProvider) {
    this.calvenexServiceProvider = calvenexServiceProvider;
    this.calvenexDaoProvider = calvenexDaoProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public CalvenexRemoteDataSource get() {
    // Java evaluates arguments left to right, so the service provider is asked before the DAO
    // provider, matching the constructor's parameter order of service first and DAO second.
    CalvenexRemoteDataSource instance = newInstance(calvenexServiceProvider.get(), calvenexDaoProvider.get());
    CalvenexRemoteDataSource_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    return instance;
  }

  public static CalvenexRemoteDataSource_Factory create(Provider<CalvenexService> calvenexServiceProvider,
      Provider<CalvenexDao> calvenexDaoProvider, Provider<AppPreferences> appPreferencesProvider) {
    return new CalvenexRemoteDataSource_Factory(calvenexServiceProvider, calvenexDaoProvider, appPreferencesProvider);
  }

  /**
   * This leaves appPreferences unset, so code that calls it directly rather than through get must
   * inject that field before the object is used.
   */
  public static CalvenexRemoteDataSource newInstance(CalvenexService calvenexService, CalvenexDao calvenexDao) {
    return new CalvenexRemoteDataSource(calvenexService, calvenexDao);
  }
}
