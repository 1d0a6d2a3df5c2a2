/*
 * Builds the OkHttpClient from three inputs, the HeaderInterceptor, the HttpLoggingInterceptor and
 * the CalvenexApplication, each taken from its own provider and passed to the module's
 * provideHttpClient$app_calvenexProductionRelease. get asks the providers in that order on every
 * call, and the static helper rejects a null client through
 * Preconditions.checkNotNullFromProvides. The Retrofit factory in this package takes an
 * OkHttpClient through its clientProvider.
 */
package com.selvivan.calvenex.injection.module;

import com.selvivan.calvenex.CalvenexApplication;
import com.selvivan.calvenex.data.api.HeaderInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApiServiceModule_ProvideHttpClient$app_calvenexProductionReleaseFactory implements Factory<OkHttpClient> {
  public final ApiServiceModule module;

  public final Provider<HeaderInterceptor> headerInterceptorProvider;

  public final Provider<HttpLoggingInterceptor> httpInterceptorProvider;

  public final Provider<CalvenexApplication> appProvider;

  public ApiServiceModule_ProvideHttpClient$app_calvenexProductionReleaseFactory(
      ApiServiceModule module, Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpInterceptorProvider,
      Provider<CalvenexApplication> appProvider) {
    this.module = module;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.httpInterceptorProvider = httpInterceptorProvider;
    this.appProvider = appProvider;
  }

  @Override
  public OkHttpClient get() {
    // The arguments follow the module method's parameters: header interceptor, then logging
    // interceptor, then application. All three types differ, so a swapped order would fail to
    // compile instead of silently passing the wrong object.
    return provideHttpClient$app_calvenexProductionRelease(module, headerInterceptorProvider.get(), httpInterceptorProvider.get(), appProvider.get());
  }

  public static ApiServiceModule_ProvideHttpClient$app_calvenexProductionReleaseFactory create(
      ApiServiceModule module, Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpInterceptorProvider,
      Provider<CalvenexApplication> appProvider) {
    return new ApiServiceModule_ProvideHttpClient$app_calvenexProductionReleaseFactory(module, headerInterceptorProvider, httpInterceptorProvider, appProvider);
  }

  public static OkHttpClient provideHttpClient$app_calvenexProductionRelease(ApiServiceModule instance,
      HeaderInterceptor headerInterceptor, HttpLoggingInterceptor httpInterceptor,
      CalvenexApplication app) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClient$app_calvenexProductionRelease(headerInterceptor, httpInterceptor, app));
  }
}
