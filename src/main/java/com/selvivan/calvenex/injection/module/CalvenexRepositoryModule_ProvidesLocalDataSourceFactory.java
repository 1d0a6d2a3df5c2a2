/*
 * Supplies the CalvenexDataSource bound under the Local qualifier by asking
 * CalvenexRepositoryModule to wrap a CalvenexLocalDataSource. get() first resolves the local data
 * source from its provider, then hands it to the static providesLocalDataSource, which calls the
 * module and rejects a null result. The factory holds no built instance, so the singleton scope
 * recorded in its annotation is not applied by this class itself.
 */
package com.selvivan.calvenex.injection.module;

import com.selvivan.calvenex.data.repository.CalvenexDataSource;
import com.selvivan.calvenex.data.repository.local.CalvenexLocalDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.selvivan.calvenex.injection.annotations.Local")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CalvenexRepositoryModule_ProvidesLocalDataSourceFactory implements Factory<CalvenexDataSource> {
  public final CalvenexRepositoryModule module;

  // Resolved again on every get() call, so each call receives whatever instance this provider
  // hands out at that moment.
  public final Provider<CalvenexLocalDataSource> calvenexLocalDataSourceProvider;

  public CalvenexRepositoryModule_ProvidesLocalDataSourceFactory(CalvenexRepositoryModule module,
      Provider<CalvenexLocalDataSource> calvenexLocalDataSourceProvider) {
    this.module = module;
    this.calvenexLocalDataSourceProvider = calvenexLocalDataSourceProvider;
  }

  @Override
  public CalvenexDataSource get() {
    return providesLocalDataSource(module, calvenexLocalDataSourceProvider.get());
  }

  public static CalvenexRepositoryModule_ProvidesLocalDataSourceFactory create(
      CalvenexRepositoryModule module,
      Provider<CalvenexLocalDataSource> calvenexLocalDataSourceProvider) {
    return new CalvenexRepositoryModule_ProvidesLocalDataSourceFactory(module, calvenexLocalDataSourceProvider);
  }

  public static CalvenexDataSource providesLocalDataSource(CalvenexRepositoryModule instance,
      CalvenexLocalDataSource calvenexLocalDataSource) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null data source never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesLocalDataSource(calvenexLocalDataSource));
  }
}
