/*
 * Supplies the CalvenexApplication binding from AppModule, the same type the HTTP client factory
 * takes through its app provider. get() forwards to the static provide method, which calls the
 * module and throws NullPointerException on null.
 */
package com.calvenex.android.injection.module;

import com.calvenex.android.CalvenexApplication;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvidesApplicationFactory implements Factory<CalvenexApplication> {
  /**
   * The only state held; the application object itself is fetched from the module on every get().
   */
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
    return Preconditions.checkNotNullFromProvides(instance.providesApplication());
  }
}
