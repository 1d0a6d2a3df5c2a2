/*
 * Builds a CalvenexLocalDataSource from a CalvenexDao and then sets its appPreferences field, in
 * the same construct-then-inject order as the repository factory. get fetches the DAO, calls the
 * constructor through newInstance, and hands the new object and a fresh AppPreferences value to
 * CalvenexLocalDataSource_MembersInjector.
 */
package com.selvivan.calvenex.data.repository.local;

import com.selvivan.calvenex.data.database.CalvenexDao;
import com.selvivan.calvenex.data.preferences.AppPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is listed, so every get call builds a new CalvenexLocalDataSource.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CalvenexLocalDataSource_Factory implements Factory<CalvenexLocalDataSource> {
  public final Provider<CalvenexDao> calvenexDaoProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public CalvenexLocalDataSource_Factory(Provider<CalvenexDao> calvenexDaoProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.calvenexDaoProvider = calvenexDaoProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public CalvenexLocalDataSource get() {
    // Only the DAO goes through the constructor; AppPreferences is fetched after construction, so
    // the constructor cannot read it.
    CalvenexLocalDataSource instance = newInstance(calvenexDaoProvider.get());
    CalvenexLocalDataSource_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    return instance;
  }

  public static CalvenexLocalDataSource_Factory create(Provider<CalvenexDao> calvenexDaoProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new CalvenexLocalDataSource_Factory(calvenexDaoProvider, appPreferencesProvider);
  }

  /**
   * Construction only: appPreferences stays unset.
   */
  public static CalvenexLocalDataSource newInstance(CalvenexDao calvenexDao) {
    return new CalvenexLocalDataSource(calvenexDao);
  }
}
