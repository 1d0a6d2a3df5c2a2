/*
 * Supplies the Converter.Factory for Retrofit by calling the module's
 * provideGsonConverterFactory$app_calvenexProductionRelease. get forwards to the static method,
 * which turns a null return into a NullPointerException through
 * Preconditions.checkNotNullFromProvides.
 */
package com.selvivan.calvenex.injection.module;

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
  /**
   * The module instance is kept because the provide method is an instance method of
   * ApiServiceModule, not a static one.
   */
  public final ApiServiceModule module;

  public ApiServiceModule_ProvideGsonConverterFactory$app_calvenexProductionReleaseFactory(
      ApiServiceModule module) {
    this.module = module;
  }

  @Override
  public Converter.Factory get() {
    // Nothing is cached here even though the binding is marked Singleton, so every get calls the
    // module method again.
    return provideGsonConverterFactory$app_calvenexProductionRelease(module);
  }

  public static ApiServiceModule_ProvideGsonConverterFactory$app_calvenexProductionReleaseFactory create(
      ApiServiceModule module) {
    return new ApiServiceModule_ProvideGsonConverterFactory$app_calvenexProductionReleaseFactory(module);
  }

  public static Converter.Factory provideGsonConverterFactory$app_calvenexProductionRelease(
      ApiServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGsonConverterFactory$app_calvenexProductionRelease());
  }
}
