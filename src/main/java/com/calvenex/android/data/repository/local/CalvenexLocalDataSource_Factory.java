/*
 * Builds a CalvenexLocalDataSource. get() passes a CalvenexDao to the constructor, then sets
 * appPreferences through CalvenexLocalDataSource_MembersInjector. With no scope declared, each
 * get() call makes a new instance.
 */
package com.calvenex.android.data.repository.local;

import com.calvenex.android.data.database.CalvenexDao;
import com.calvenex.android.data.preferences.AppPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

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
    // The constructor sees only the DAO; appPreferences is set afterwards, so it is not available
    // from this factory while the constructor runs.
    CalvenexLocalDataSource instance = newInstance(calvenexDaoProvider.get());
    CalvenexLocalDataSource_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    return instance;
  }

  public static CalvenexLocalDataSource_Factory create(Provider<CalvenexDao> calvenexDaoProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new CalvenexLocalDataSource_Factory(calvenexDaoProvider, appPreferencesProvider);
  }

  /**
   * Constructs without injecting appPreferences, so callers of this alone must set the field
   * themselves.
   */
  public static CalvenexLocalDataSource newInstance(CalvenexDao calvenexDao) {
    return new CalvenexLocalDataSource(calvenexDao);
  }
}
