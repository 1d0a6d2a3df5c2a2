/*
 * Yields the CalvenexApplication that AppModule returns; get(), create and the static provider
 * form a chain that ends in one module call.
 */
package com.selvivan.calvenex.injection.module;

import com.selvivan.calvenex.CalvenexApplication;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AppModule_ProvidesApplicationFactory implements Factory<CalvenexApplication> {
  public final AppModule module;

  public AppModule_ProvidesApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CalvenexApplication get() {
    return providesApplication(module);
  }

  public static AppModule_ProvidesApplicationFactory create(AppModule module) {
    return new AppModule_ProvidesApplicationFactory(module);
  }

  public static CalvenexApplication providesApplication(AppModule instance) {
    // A null application from the module throws NullPointerException here, so dependants never
    // receive a missing application; the Singleton scope above is left for the component to
    // enforce.
    return Preconditions.checkNotNullFromProvides(instance.providesApplication());
  }
}
