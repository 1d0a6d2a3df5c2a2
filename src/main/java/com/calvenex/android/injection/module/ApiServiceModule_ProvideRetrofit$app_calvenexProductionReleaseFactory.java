/*
 * Builds the Retrofit binding from four inputs: the base URL string, the converter factory, the
 * call adapter factory and the OkHttpClient. get() resolves each provider on every call, then the
 * static provide method passes them to the module and throws NullPointerException if the module
 * returns null. Because the inputs arrive through Provider fields, each get() may build the client
 * and its interceptors again unless the providers handed to create cache them.
 */
package com.calvenex.android.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ApiServiceModule_ProvideRetrofit$app_calvenexProductionReleaseFactory implements Factory<Retrofit> {
  public final ApiServiceModule module;

  public final Provider<String> baseUrlProvider;

  public final Provider<Converter.Factory> converterFactoryProvider;

  public final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  public final Provider<OkHttpClient> clientProvider;

  public ApiServiceModule_ProvideRetrofit$app_calvenexProductionReleaseFactory(ApiServiceModule module,
      Provider<String> baseUrlProvider, Provider<Converter.Factory> converterFactoryProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are resolved left to right, base URL first and client last, so an exception from
    // the base URL provider stops the client from being built at all.
    return provideRetrofit$app_calvenexProductionRelease(module, baseUrlProvider.get(), converterFactoryProvider.get(), callAdapterFactoryProvider.get(), clientProvider.get());
  }

  public static ApiServiceModule_ProvideRetrofit$app_calvenexProductionReleaseFactory create(
      ApiServiceModule module, Provider<String> baseUrlProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<OkHttpClient> clientProvider) {
    return new ApiServiceModule_ProvideRetrofit$app_calvenexProductionReleaseFactory(module, baseUrlProvider, converterFactoryProvider, callAdapterFactoryProvider, clientProvider);
  }

  /**
   * The module decides how the four inputs are combined; this method only forwards them and checks
   * the result.
   */
  public static Retrofit provideRetrofit$app_calvenexProductionRelease(ApiServiceModule instance,
      String baseUrl, Converter.Factory converterFactory,
      CallAdapter.Factory callAdapterFactory, OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit$app_calvenexProductionRelease(baseUrl, converterFactory, callAdapterFactory, client));
  }
}
