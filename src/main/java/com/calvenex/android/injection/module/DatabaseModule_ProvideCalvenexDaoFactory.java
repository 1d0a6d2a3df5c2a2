/*
 * Supplies the database access object by reading the database from its provider and handing it to
 * the module's provides method, so the DAO is only built when get() runs. The static create() and
 * provideCalvenexDao() helpers let a component either keep a factory or call the provides step
 * directly.
 */
package com.calvenex.android.injection.module;

import com.calvenex.android.data.database.CalvenexDao;
import com.calvenex.android.data.database.CalvenexDb;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DatabaseModule_ProvideCalvenexDaoFactory implements Factory<CalvenexDao> {
  public final DatabaseModule module;

  public final Provider<CalvenexDb> calvenexDbProvider;

  public DatabaseModule_ProvideCalvenexDaoFactory(
      DatabaseModule module, Provider<CalvenexDb> calvenexDbProvider) {
    this.module = module;
    this.calvenexDbProvider = calvenexDbProvider;
  }

  @Override
  public CalvenexDao get() {
    return provideCalvenexDao(module, calvenexDbProvider.get());
  }

  public static DatabaseModule_ProvideCalvenexDaoFactory create(
      DatabaseModule module, Provider<CalvenexDb> calvenexDbProvider) {
    return new DatabaseModule_ProvideCalvenexDaoFactory(module, calvenexDbProvider);
  }

  public static CalvenexDao provideCalvenexDao(DatabaseModule instance, CalvenexDb calvenexDb) {
    // Throws a NullPointerException if the module method returns null, so this factory never hands
    // out a null DAO.
    return Preconditions.checkNotNullFromProvides(instance.provideCalvenexDao(calvenexDb));
  }
}
