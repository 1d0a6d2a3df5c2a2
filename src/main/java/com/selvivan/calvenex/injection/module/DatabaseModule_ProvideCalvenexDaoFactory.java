package com.selvivan.calvenex.injection.module;

import com.selvivan.calvenex.data.database.CalvenexDao;
import com.selvivan.calvenex.data.database.CalvenexDb;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The DAO factory depends on a CalvenexDb provider. It is marked Singleton, so the component caches
 * the DAO.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class DatabaseModule_ProvideCalvenexDaoFactory implements Factory<CalvenexDao> {
  public final DatabaseModule module;

  public final Provider<CalvenexDb> calvenexDbProvider;

  public DatabaseModule_ProvideCalvenexDaoFactory(DatabaseModule module,
      Provider<CalvenexDb> calvenexDbProvider) {
    this.module = module;
    this.calvenexDbProvider = calvenexDbProvider;
  }

  /**
   * The database is resolved lazily on each get(). It is fetched only when a DAO is needed, not
   * when this factory is constructed.
   */
  @Override
  public CalvenexDao get() {
    return provideCalvenexDao(module, calvenexDbProvider.get());
  }

  public static DatabaseModule_ProvideCalvenexDaoFactory create(DatabaseModule module,
      Provider<CalvenexDb> calvenexDbProvider) {
    return new DatabaseModule_ProvideCalvenexDaoFactory(module, calvenexDbProvider);
  }

  /**
   * Throws NullPointerException if provideCalvenexDao returns null. The database passed in is
   * whatever the CalvenexDb provider yields.
   */
  public static CalvenexDao provideCalvenexDao(DatabaseModule instance, CalvenexDb calvenexDb) {
    return Preconditions.checkNotNullFromProvides(instance.provideCalvenexDao(calvenexDb));
  }
}
