/*
 * Supplies the database name as a String binding, asking DatabaseModule on each get() and
 * rejecting a null result.
 */
package com.selvivan.calvenex.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class DatabaseModule_ProvideDatabaseNameFactory implements Factory<String> {
  public final DatabaseModule module;

  public DatabaseModule_ProvideDatabaseNameFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideDatabaseName(module);
  }

  public static DatabaseModule_ProvideDatabaseNameFactory create(DatabaseModule module) {
    return new DatabaseModule_ProvideDatabaseNameFactory(module);
  }

  public static String provideDatabaseName(DatabaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseName());
  }
}
