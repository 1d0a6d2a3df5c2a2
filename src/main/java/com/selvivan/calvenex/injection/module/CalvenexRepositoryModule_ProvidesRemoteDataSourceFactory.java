/*
 * Supplies the CalvenexDataSource bound under the Remote qualifier, which shares its type with the
 * Local binding and is told apart from it only by that qualifier. get() resolves a
 * CalvenexRemoteDataSource, then passes it to the static providesRemoteDataSource, which delegates
 * to CalvenexRepositoryModule and checks the result for null. No instance is stored here, so
 * repeated get() calls go back to the module each time.
 */
package com.selvivan.calvenex.injection.module;

import com.selvivan.calvenex.data.repository.CalvenexDataSource;
import com.selvivan.calvenex.data.repository.remote.CalvenexRemoteDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.selvivan.calvenex.injection.annotations.Remote")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CalvenexRepositoryModule_ProvidesRemoteDataSourceFactory implements Factory<CalvenexDataSource> {
  public final CalvenexRepositoryModule module;

  public final Provider<CalvenexRemoteDataSource> calvenexRemoteDataSourceProvider;

  public CalvenexRepositoryModule_ProvidesRemoteDataSourceFactory(CalvenexRepositoryModule module,
      Provider<CalvenexRemoteDataSource> calvenexRemoteDataSourceProvider) {
    this.module = module;
    this.calvenexRemoteDataSourceProvider = calvenexRemoteDataSourceProvider;
  }

  @Override
  public CalvenexDataSource get() {
    // The remote data source is fetched before the module method runs, so an exception while
    // building it propagates from here and the module is never called.
    return providesRemoteDataSource(module, calvenexRemoteDataSourceProvider.get());
  }

  public static CalvenexRepositoryModule_ProvidesRemoteDataSourceFactory create(
      CalvenexRepositoryModule module,
      Provider<CalvenexRemoteDataSource> calvenexRemoteDataSourceProvider) {
    return new CalvenexRepositoryModule_ProvidesRemoteDataSourceFactory(module, calvenexRemoteDataSourceProvider);
  }

  public static CalvenexDataSource providesRemoteDataSource(CalvenexRepositoryModule instance,
      CalvenexRemoteDataSource calvenexRemoteDataSource) {
    // A null from the module's providesRemoteDataSource becomes a NullPointerException here
    // instead of a null dependency.
    return Preconditions.checkNotNullFromProvides(instance.providesRemoteDataSource(calvenexRemoteDataSource));
  }
}
