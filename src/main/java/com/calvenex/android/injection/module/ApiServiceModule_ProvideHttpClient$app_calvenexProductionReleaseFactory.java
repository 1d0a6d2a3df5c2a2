/*
 * Assembles the OkHttpClient binding from three inputs: the header interceptor, the HTTP logging
 * interceptor and the application object. get() pulls each from its provider on every call and
 * hands them with the module to the static provide method, which asks the module to build the
 * client and throws NullPointerException if it returns null. The factory holds only the module and
 * providers, never a built client, so Singleton reuse has to come from whatever wraps it.
 */
package com.calvenex.android.injection.module;

import com.calvenex.android.CalvenexApplication;
import com.calvenex.android.data.api.HeaderInterceptor;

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
    // Java evaluates arguments left to right, so the header interceptor is obtained first, then
    // the logging interceptor, then the application; an exception in one means the later providers
    // are never asked.
    return provideHttpClient$app_calvenexProductionRelease(module, headerInterceptorProvider.get(), httpInterceptorProvider.get(), appProvider.get());
  }

  public static ApiServiceModule_ProvideHttpClient$app_calvenexProductionReleaseFactory create(
      ApiServiceModule module, Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpInterceptorProvider,
      Provider<CalvenexApplication> appProvider) {
    return new ApiServiceModule_ProvideHttpClient$app_calvenexProductionReleaseFactory(module, headerInterceptorProvider, httpInterceptorProvider, appProvider);
  }

  /**
   * Callers with ready-made inputs can use this to skip the providers and still get the null
   * check.
   */
  public static OkHttpClient provideHttpClient$app_calvenexProductionRelease(ApiServiceModule instance,
      HeaderInterceptor headerInterceptor, HttpLoggingInterceptor httpInterceptor,
      CalvenexApplication app) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClient$app_calvenexProductionRelease(headerInterceptor, httpInterceptor, app));
  }
}
