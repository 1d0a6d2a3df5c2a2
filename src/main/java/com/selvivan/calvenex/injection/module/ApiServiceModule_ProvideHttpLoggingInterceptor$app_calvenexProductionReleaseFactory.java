/*
 * Supplies the HttpLoggingInterceptor created by the module's
 * provideHttpLoggingInterceptor$app_calvenexProductionRelease, which is the type the OkHttpClient
 * factory in this package asks for through httpInterceptorProvider. get forwards to the static
 * helper, which throws a NullPointerException through Preconditions.checkNotNullFromProvides if
 * the module returns null.
 */
package com.selvivan.calvenex.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.logging.HttpLoggingInterceptor;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApiServiceModule_ProvideHttpLoggingInterceptor$app_calvenexProductionReleaseFactory implements Factory<HttpLoggingInterceptor> {
  public final ApiServiceModule module;

  public ApiServiceModule_ProvideHttpLoggingInterceptor$app_calvenexProductionReleaseFactory(
      ApiServiceModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // The Singleton scope mark is only metadata here, and this call runs the module method each
    // time it is reached.
    return provideHttpLoggingInterceptor$app_calvenexProductionRelease(module);
  }

  public static ApiServiceModule_ProvideHttpLoggingInterceptor$app_calvenexProductionReleaseFactory create(
      ApiServiceModule module) {
    return new ApiServiceModule_ProvideHttpLoggingInterceptor$app_calvenexProductionReleaseFactory(module);
  }

  public static HttpLoggingInterceptor provideHttpLoggingInterceptor$app_calvenexProductionRelease(
      ApiServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpLoggingInterceptor$app_calvenexProductionRelease());
  }
}
