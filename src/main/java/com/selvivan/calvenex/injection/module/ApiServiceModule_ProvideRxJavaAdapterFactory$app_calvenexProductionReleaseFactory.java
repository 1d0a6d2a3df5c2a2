/*
 * Supplies the CallAdapter.Factory from the module's
 * provideRxJavaAdapterFactory$app_calvenexProductionRelease, the type the Retrofit factory in this
 * package takes through its callAdapterFactoryProvider. get forwards to the static helper, which
 * turns a null return into a NullPointerException through Preconditions.checkNotNullFromProvides.
 */
package com.selvivan.calvenex.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.CallAdapter;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApiServiceModule_ProvideRxJavaAdapterFactory$app_calvenexProductionReleaseFactory implements Factory<CallAdapter.Factory> {
  public final ApiServiceModule module;

  public ApiServiceModule_ProvideRxJavaAdapterFactory$app_calvenexProductionReleaseFactory(
      ApiServiceModule module) {
    this.module = module;
  }

  @Override
  public CallAdapter.Factory get() {
    // This class caches no result, so each get calls the module method again unless the component
    // wraps the factory.
    return provideRxJavaAdapterFactory$app_calvenexProductionRelease(module);
  }

  public static ApiServiceModule_ProvideRxJavaAdapterFactory$app_calvenexProductionReleaseFactory create(
      ApiServiceModule module) {
    return new ApiServiceModule_ProvideRxJavaAdapterFactory$app_calvenexProductionReleaseFactory(module);
  }

  public static CallAdapter.Factory provideRxJavaAdapterFactory$app_calvenexProductionRelease(
      ApiServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRxJavaAdapterFactory$app_calvenexProductionRelease());
  }
}
