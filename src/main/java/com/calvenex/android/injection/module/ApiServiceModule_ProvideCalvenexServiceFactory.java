/*
 * Builds the CalvenexService binding from a Retrofit instance. get() fetches Retrofit from its
 * provider on each call and passes it with the module to the static provide method, which asks the
 * module for the service and rejects null. Singleton is only recorded as metadata; the factory
 * keeps no instance, so each get() calls the module again.
 */
package com.calvenex.android.injection.module;

import com.calvenex.android.data.api.CalvenexService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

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
    // retrofitProvider.get() runs before the module call, so an exception while building Retrofit
    // comes out of this line.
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
