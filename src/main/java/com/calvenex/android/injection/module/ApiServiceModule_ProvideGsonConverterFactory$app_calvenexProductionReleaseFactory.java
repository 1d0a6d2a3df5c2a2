/*
 * Supplies the Retrofit Converter.Factory binding from ApiServiceModule with no other
 * dependencies. get() passes the module to the static provide method, which asks it for the
 * factory and throws NullPointerException on null. The Singleton scope is metadata only; this
 * class stores no instance, so any reuse depends on what wraps it.
 */
package com.calvenex.android.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Converter;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApiServiceModule_ProvideGsonConverterFactory$app_calvenexProductionReleaseFactory implements Factory<Converter.Factory> {
  public final ApiServiceModule module;

  public ApiServiceModule_ProvideGsonConverterFactory$app_calvenexProductionReleaseFactory(
      ApiServiceModule module) {
    this.module = module;
  }

  @Override
  public Converter.Factory get() {
    return provideGsonConverterFactory$app_calvenexProductionRelease(module);
  }

  public static ApiServiceModule_ProvideGsonConverterFactory$app_calvenexProductionReleaseFactory create(
      ApiServiceModule module) {
    return new ApiServiceModule_ProvideGsonConverterFactory$app_calvenexProductionReleaseFactory(module);
  }

  /**
   * Callable directly without a factory instance, for code that holds the module and wants the
   * same null check.
   */
  public static Converter.Factory provideGsonConverterFactory$app_calvenexProductionRelease(
      ApiServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGsonConverterFactory$app_calvenexProductionRelease());
  }
}
