/*
 * Supplies an RxBleClient to the graph by calling the AppModule's providesRxBleClient on each
 * get().
 */
package com.selvivan.calvenex.injection.module;

import com.polidea.rxandroidble2.RxBleClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AppModule_ProvidesRxBleClientFactory implements Factory<RxBleClient> {
  public final AppModule module;

  public AppModule_ProvidesRxBleClientFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RxBleClient get() {
    return providesRxBleClient(module);
  }

  /**
   * Equivalent to the constructor; the module reference is stored once and reused for every later
   * get().
   */
  public static AppModule_ProvidesRxBleClientFactory create(AppModule module) {
    return new AppModule_ProvidesRxBleClientFactory(module);
  }

  public static RxBleClient providesRxBleClient(AppModule instance) {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesRxBleClient());
  }
}
