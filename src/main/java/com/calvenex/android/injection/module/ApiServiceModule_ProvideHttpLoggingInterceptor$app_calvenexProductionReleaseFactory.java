/*
 * Supplies the HttpLoggingInterceptor binding by asking ApiServiceModule for it through the static
 * provide method and rejecting a null result with NullPointerException. No dependency is needed
 * besides the module. The Singleton scope is only recorded as metadata; get() calls the module
 * each time.
 */
package com.calvenex.android.injection.module;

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
    return provideHttpLoggingInterceptor$app_calvenexProductionRelease(module);
  }

  public static ApiServiceModule_ProvideHttpLoggingInterceptor$app_calvenexProductionReleaseFactory create(
      ApiServiceModule module) {
    return new ApiServiceModule_ProvideHttpLoggingInterceptor$app_calvenexProductionReleaseFactory(module);
  }

  /**
   * How the interceptor is set up, such as its logging level, is decided entirely in the module
   * method; this only forwards and checks.
   */
  public static HttpLoggingInterceptor provideHttpLoggingInterceptor$app_calvenexProductionRelease(
      ApiServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpLoggingInterceptor$app_calvenexProductionRelease());
  }
}
