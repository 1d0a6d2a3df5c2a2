/*
 * Supplies the RxBleClient binding from AppModule: get() forwards to the static provide method,
 * which asks the module for the client and throws NullPointerException if it returns null.
 * Singleton is recorded only as metadata, and this class keeps no client of its own.
 */
package com.calvenex.android.injection.module;

import com.polidea.rxandroidble2.RxBleClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvidesRxBleClientFactory implements Factory<RxBleClient> {
  public final AppModule module;

  public AppModule_ProvidesRxBleClientFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RxBleClient get() {
    return providesRxBleClient(module);
  }

  public static AppModule_ProvidesRxBleClientFactory create(AppModule module) {
    return new AppModule_ProvidesRxBleClientFactory(module);
  }

  public static RxBleClient providesRxBleClient(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesRxBleClient());
  }
}
