/*
 * Supplies a Scheduler from SchedulerModule.provideIo$app_calvenexProductionRelease, needing only
 * the module instance. Each get() passes the module to the static helper, which makes the call and
 * checks for null; this factory keeps no Scheduler of its own between calls.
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
public final class SchedulerModule_ProvideIo$app_calvenexProductionReleaseFactory implements Factory<Scheduler> {
  public final SchedulerModule module;

  public SchedulerModule_ProvideIo$app_calvenexProductionReleaseFactory(SchedulerModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideIo$app_calvenexProductionRelease(module);
  }

  public static SchedulerModule_ProvideIo$app_calvenexProductionReleaseFactory create(
      SchedulerModule module) {
    return new SchedulerModule_ProvideIo$app_calvenexProductionReleaseFactory(module);
  }

  public static Scheduler provideIo$app_calvenexProductionRelease(SchedulerModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideIo$app_calvenexProductionRelease());
  }
}
