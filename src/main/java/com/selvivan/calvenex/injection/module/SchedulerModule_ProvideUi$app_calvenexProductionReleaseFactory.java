/*
 * Hands out the Scheduler from SchedulerModule.provideUi$app_calvenexProductionRelease, depending
 * on nothing but the module. get() delegates to the static helper, which performs the call and the
 * null check, and with empty scope metadata and no cached field each get() reaches the module.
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
public final class SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory implements Factory<Scheduler> {
  public final SchedulerModule module;

  public SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory(SchedulerModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideUi$app_calvenexProductionRelease(module);
  }

  public static SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory create(
      SchedulerModule module) {
    return new SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory(module);
  }

  public static Scheduler provideUi$app_calvenexProductionRelease(SchedulerModule instance) {
    // A null from the module is rejected with a NullPointerException before any caller receives
    // it.
    return Preconditions.checkNotNullFromProvides(instance.provideUi$app_calvenexProductionRelease());
  }
}
