/*
 * Supplies a HeaderInterceptor for Dagger. Unlike the other ApiServiceModule factories here, the
 * static provide method never calls the module: it constructs a HeaderInterceptor directly, so
 * changes to the module's own method have no effect through this path.
 */
package com.calvenex.android.injection.module;

import com.calvenex.android.data.api.HeaderInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApiServiceModule_ProvideHeaderInterceptor$app_calvenexProductionReleaseFactory implements Factory<HeaderInterceptor> {
  public final ApiServiceModule module;

  public ApiServiceModule_ProvideHeaderInterceptor$app_calvenexProductionReleaseFactory(
      ApiServiceModule module) {
    this.module = module;
  }

  @Override
  public HeaderInterceptor get() {
    return provideHeaderInterceptor$app_calvenexProductionRelease(module);
  }

  public static ApiServiceModule_ProvideHeaderInterceptor$app_calvenexProductionReleaseFactory create(
      ApiServiceModule module) {
    return new ApiServiceModule_ProvideHeaderInterceptor$app_calvenexProductionReleaseFactory(module);
  }

  public static HeaderInterceptor provideHeaderInterceptor$app_calvenexProductionRelease(
      ApiServiceModule instance) {
    // instance goes unused; since new never yields null, this null check always passes.
    return Preconditions.checkNotNullFromProvides(new HeaderInterceptor());
  }
}
