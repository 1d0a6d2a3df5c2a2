/*
 * Supplies the database file name as a Named String binding. The static provide method ignores the
 * module and returns a fixed literal, so changing the module's method does not change what is
 * injected through this path; the value is never null, and no scope is recorded.
 */
package com.calvenex.android.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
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
    return Preconditions.checkNotNullFromProvides("com.calvenex.android1.db");
  }
}
