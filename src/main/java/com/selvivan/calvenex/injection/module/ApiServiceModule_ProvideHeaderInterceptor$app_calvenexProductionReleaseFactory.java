/*
 * Supplies the HeaderInterceptor built by the module's
 * provideHeaderInterceptor$app_calvenexProductionRelease; the OkHttpClient factory in this package
 * takes this type as one of its inputs. The static helper wraps the call in
 * Preconditions.checkNotNullFromProvides, so a null from the module fails at once.
 */
package com.selvivan.calvenex.injection.module;

import com.selvivan.calvenex.data.api.HeaderInterceptor;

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
    // Each call reaches the module again, because this class stores no result of its own.
    return provideHeaderInterceptor$app_calvenexProductionRelease(module);
  }

  public static ApiServiceModule_ProvideHeaderInterceptor$app_calvenexProductionReleaseFactory create(
      ApiServiceModule module) {
    return new ApiServiceModule_ProvideHeaderInterceptor$app_calvenexProductionReleaseFactory(module);
  }

  public static HeaderInterceptor provideHeaderInterceptor$app_calvenexProductionRelease(
      ApiServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHeaderInterceptor$app_calvenexProductionRelease());
  }
}
