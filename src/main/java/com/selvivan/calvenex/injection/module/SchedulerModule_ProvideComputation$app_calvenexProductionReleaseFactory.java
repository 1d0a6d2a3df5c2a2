/*
 * Returns the Scheduler that SchedulerModule.provideComputation$app_calvenexProductionRelease
 * yields, needing no dependency other than the module itself. get() forwards to the static helper,
 * which performs the module call and the null check; no result is stored, so each get() calls the
 * module again.
 */
package com.selvivan.calvenex.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

@ScopeMetadata
@QualifierMetadata("com.selvivan.calvenex.injection.annotations.RunOn")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory implements Factory<Scheduler> {
  public final SchedulerModule module;

  public SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory(
      SchedulerModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideComputation$app_calvenexProductionRelease(module);
  }

  public static SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory create(
      SchedulerModule module) {
    return new SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory(module);
  }

  public static Scheduler provideComputation$app_calvenexProductionRelease(SchedulerModule instance) {
    // A null Scheduler from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideComputation$app_calvenexProductionRelease());
  }
}
