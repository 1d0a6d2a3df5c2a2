/*
 * Builds CalvenexRemoteDataSource objects for Dagger in two steps: the service and the DAO go
 * through the constructor, then appPreferences is written into the new object's field by
 * CalvenexRemoteDataSource_MembersInjector. The three providers are stored when the factory is
 * made and are only read when get() runs. Each get() call constructs a fresh data source, while
 * whether the service, DAO and preferences objects are shared depends on the providers passed in.
 */
package com.calvenex.android.data.repository.remote;

import com.calvenex.android.data.api.CalvenexService;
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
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
    // Only the two constructor dependencies are resolved here, because newInstance skips field
    // injection.
    CalvenexRemoteDataSource instance = newInstance(calvenexServiceProvider.get(), calvenexDaoProvider.get());
    // This has to run after construction, because the field belongs to the instance; leaving it
    // out would leave appPreferences at whatever the class itself initializes it to.
    CalvenexRemoteDataSource_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    return instance;
  }

  // Wraps the providers without calling them, so no dependency is created until get() is called.
  public static CalvenexRemoteDataSource_Factory create(Provider<CalvenexService> calvenexServiceProvider,
      Provider<CalvenexDao> calvenexDaoProvider, Provider<AppPreferences> appPreferencesProvider) {
    return new CalvenexRemoteDataSource_Factory(calvenexServiceProvider, calvenexDaoProvider, appPreferencesProvider);
  }

  // Builds the object without field injection, so a caller using this directly must set
  // appPreferences itself, for example through
  // CalvenexRemoteDataSource_MembersInjector.injectAppPreferences.
  public static CalvenexRemoteDataSource newInstance(CalvenexService calvenexService, CalvenexDao calvenexDao) {
    return new CalvenexRemoteDataSource(calvenexService, calvenexDao);
  }
}
