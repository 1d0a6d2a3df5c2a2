/*
 * Produces the CalvenexService by passing a Retrofit instance from retrofitProvider to the
 * module's provideCalvenexService. get fetches the Retrofit first and then calls the static
 * method, which rejects a null result through Preconditions.checkNotNullFromProvides.
 */
package com.selvivan.calvenex.injection.module;

import com.selvivan.calvenex.data.api.CalvenexService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Singleton-scoped, so one CalvenexService is shared and both data source factories receive it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApiServiceModule_ProvideCalvenexServiceFactory implements Factory<CalvenexService> {
  public final ApiServiceModule module;

  public final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_ProvideCalvenexServiceFactory(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CalvenexService get() {
    // The factory keeps no copy of what it returns, and each get runs the module method again; any
    // single shared service comes from how the component wraps this factory, not from this class.
    return provideCalvenexService(module, retrofitProvider.get());
  }

  public static ApiServiceModule_ProvideCalvenexServiceFactory create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceModule_ProvideCalvenexServiceFactory(module, retrofitProvider);
  }

  public static CalvenexService provideCalvenexService(ApiServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideCalvenexService(retrofit));
  }
}
