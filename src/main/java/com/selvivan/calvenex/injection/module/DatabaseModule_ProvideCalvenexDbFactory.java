/*
 * Builds the CalvenexDb from two other bindings, a Context and a database name, both held as
 * providers. get() resolves the context first and then the name, since Java evaluates arguments
 * left to right, and passes both to DatabaseModule.provideCalvenexDb.
 */
package com.selvivan.calvenex.injection.module;

import android.content.Context;

import com.selvivan.calvenex.data.database.CalvenexDb;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
public final class DatabaseModule_ProvideCalvenexDbFactory implements Factory<CalvenexDb> {
  public final DatabaseModule module;

  /**
   * Resolved on every get() call; the factory does not keep the Context it receives.
   */
  public final Provider<Context> contextProvider;

  /**
   * Also read anew on each get(), so two calls to get() ask for the name twice.
   */
  public final Provider<String> databaseNameProvider;

  public DatabaseModule_ProvideCalvenexDbFactory(DatabaseModule module,
      Provider<Context> contextProvider, Provider<String> databaseNameProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.databaseNameProvider = databaseNameProvider;
  }

  @Override
  public CalvenexDb get() {
    return provideCalvenexDb(module, contextProvider.get(), databaseNameProvider.get());
  }

  public static DatabaseModule_ProvideCalvenexDbFactory create(DatabaseModule module,
      Provider<Context> contextProvider, Provider<String> databaseNameProvider) {
    return new DatabaseModule_ProvideCalvenexDbFactory(module, contextProvider, databaseNameProvider);
  }

  public static CalvenexDb provideCalvenexDb(DatabaseModule instance, Context context,
      String databaseName) {
    // Throws NullPointerException if the module returns no database; a null context or name is
    // passed on unchecked.
    return Preconditions.checkNotNullFromProvides(instance.provideCalvenexDb(context, databaseName));
  }
}
