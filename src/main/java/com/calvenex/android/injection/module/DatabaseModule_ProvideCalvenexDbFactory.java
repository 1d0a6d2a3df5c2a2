/*
 * Builds the database object on demand by fetching a context and a database name from their
 * providers and passing both to the module's provides method, then null-checking the result. The
 * factory keeps no built instance, so any reuse of one database has to come from how a component
 * wraps it.
 */
package com.calvenex.android.injection.module;

import android.content.Context;

import com.calvenex.android.data.database.CalvenexDb;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here for the component; get() below still calls the module
 * on every invocation.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DatabaseModule_ProvideCalvenexDbFactory implements Factory<CalvenexDb> {
  public final DatabaseModule module;

  public final Provider<Context> contextProvider;

  public final Provider<String> databaseNameProvider;

  public DatabaseModule_ProvideCalvenexDbFactory(
      DatabaseModule module,
      Provider<Context> contextProvider,
      Provider<String> databaseNameProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.databaseNameProvider = databaseNameProvider;
  }

  @Override
  public CalvenexDb get() {
    // Java evaluates arguments left to right, so the context is fetched before the name, and an
    // exception from either provider stops the call before the module runs.
    return provideCalvenexDb(module, contextProvider.get(), databaseNameProvider.get());
  }

  public static DatabaseModule_ProvideCalvenexDbFactory create(
      DatabaseModule module,
      Provider<Context> contextProvider,
      Provider<String> databaseNameProvider) {
    return new DatabaseModule_ProvideCalvenexDbFactory(
        module, contextProvider, databaseNameProvider);
  }

  public static CalvenexDb provideCalvenexDb(
      DatabaseModule instance, Context context, String databaseName) {
    return Preconditions.checkNotNullFromProvides(instance.provideCalvenexDb(context, databaseName));
  }
}
