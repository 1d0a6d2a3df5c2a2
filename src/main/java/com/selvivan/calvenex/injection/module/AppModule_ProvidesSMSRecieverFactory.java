/*
 * Provides the CalvenexSMSBroadcastReceiver binding: get() calls the static providesSMSReciever,
 * which calls the AppModule method of the same spelling and checks the result for null.
 */
package com.selvivan.calvenex.injection.module;

import com.selvivan.calvenex.receiver.CalvenexSMSBroadcastReceiver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AppModule_ProvidesSMSRecieverFactory implements Factory<CalvenexSMSBroadcastReceiver> {
  public final AppModule module;

  public AppModule_ProvidesSMSRecieverFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CalvenexSMSBroadcastReceiver get() {
    return providesSMSReciever(module);
  }

  public static AppModule_ProvidesSMSRecieverFactory create(AppModule module) {
    return new AppModule_ProvidesSMSRecieverFactory(module);
  }

  public static CalvenexSMSBroadcastReceiver providesSMSReciever(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesSMSReciever());
  }
}
