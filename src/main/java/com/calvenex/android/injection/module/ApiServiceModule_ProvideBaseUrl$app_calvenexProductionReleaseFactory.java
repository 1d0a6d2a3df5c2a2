/*
 * Supplies the base URL string from ApiServiceModule: get() calls the static provide method, which
 * asks the module and rejects null. The Named qualifier keeps this String apart from other String
 * bindings such as the database name, which is also a Named String. No scope is recorded, so
 * nothing here caches the value.
 */
package com.calvenex.android.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ApiServiceModule_ProvideBaseUrl$app_calvenexProductionReleaseFactory implements Factory<String> {
  public final ApiServiceModule module;

  public ApiServiceModule_ProvideBaseUrl$app_calvenexProductionReleaseFactory(ApiServiceModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBaseUrl$app_calvenexProductionRelease(module);
  }

  public static ApiServiceModule_ProvideBaseUrl$app_calvenexProductionReleaseFactory create(
      ApiServiceModule module) {
    return new ApiServiceModule_ProvideBaseUrl$app_calvenexProductionReleaseFactory(module);
  }

  /**
   * A null from the module raises NullPointerException here instead of being injected.
   */
  public static String provideBaseUrl$app_calvenexProductionRelease(ApiServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBaseUrl$app_calvenexProductionRelease());
  }
}
