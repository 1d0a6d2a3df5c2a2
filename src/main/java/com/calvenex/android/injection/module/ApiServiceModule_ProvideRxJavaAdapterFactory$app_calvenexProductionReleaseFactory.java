/*
 * Supplies the Retrofit CallAdapter.Factory binding: get() passes the module to the static provide
 * method, which asks ApiServiceModule for the adapter factory and throws NullPointerException on
 * null. It has no provider fields, so building it depends on nothing else in the graph. The
 * Singleton scope is metadata only; the factory caches nothing.
 */
package com.calvenex.android.injection.module;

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
    return provideRxJavaAdapterFactory$app_calvenexProductionRelease(module);
  }

  public static ApiServiceModule_ProvideRxJavaAdapterFactory$app_calvenexProductionReleaseFactory create(
      ApiServiceModule module) {
    return new ApiServiceModule_ProvideRxJavaAdapterFactory$app_calvenexProductionReleaseFactory(module);
  }

  /**
   * Takes the module explicitly so it can be called without creating a factory.
   */
  public static CallAdapter.Factory provideRxJavaAdapterFactory$app_calvenexProductionRelease(
      ApiServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRxJavaAdapterFactory$app_calvenexProductionRelease());
  }
}
