/*
 * Assembles the Retrofit instance from four inputs, the base URL string, a Converter.Factory, a
 * CallAdapter.Factory and the OkHttpClient, each taken from its provider and handed to the
 * module's provideRetrofit$app_calvenexProductionRelease. These input types match the outputs of
 * the base URL, Gson converter, RxJava adapter and HTTP client factories in this package, and the
 * CalvenexService factory takes a Retrofit of this type. A null result is rejected by
 * Preconditions.checkNotNullFromProvides.
 */
package com.selvivan.calvenex.injection.module;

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

  public ApiServiceModule_ProvideRetrofit$app_calvenexProductionReleaseFactory(
      ApiServiceModule module, Provider<String> baseUrlProvider,
      Provider<Converter.Factory> converterFactoryProvider,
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
    // The four providers are asked left to right, so the base URL is read first, then the
    // converter factory, the call adapter factory and the client. All four parameter types differ,
    // so a wrong order is caught at compile time.
    return provideRetrofit$app_calvenexProductionRelease(module, baseUrlProvider.get(), converterFactoryProvider.get(), callAdapterFactoryProvider.get(), clientProvider.get());
  }

  public static ApiServiceModule_ProvideRetrofit$app_calvenexProductionReleaseFactory create(
      ApiServiceModule module, Provider<String> baseUrlProvider,
      Provider<Converter.Factory> converterFactoryProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<OkHttpClient> clientProvider) {
    return new ApiServiceModule_ProvideRetrofit$app_calvenexProductionReleaseFactory(module, baseUrlProvider, converterFactoryProvider, callAdapterFactoryProvider, clientProvider);
  }

  public static Retrofit provideRetrofit$app_calvenexProductionRelease(ApiServiceModule instance,
      String baseUrl, Converter.Factory converterFactory, CallAdapter.Factory callAdapterFactory,
      OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit$app_calvenexProductionRelease(baseUrl, converterFactory, callAdapterFactory, client));
  }
}
