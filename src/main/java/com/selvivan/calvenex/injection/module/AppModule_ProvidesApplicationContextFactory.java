/*
 * Supplies the application Context by sending each get() through the static
 * providesApplicationContext, which asks the AppModule and rejects a null result.
 */
package com.selvivan.calvenex.injection.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AppModule_ProvidesApplicationContextFactory implements Factory<Context> {
  public final AppModule module;

  public AppModule_ProvidesApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesApplicationContext(module);
  }

  public static AppModule_ProvidesApplicationContextFactory create(AppModule module) {
    return new AppModule_ProvidesApplicationContextFactory(module);
  }

  public static Context providesApplicationContext(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesApplicationContext());
  }
}
