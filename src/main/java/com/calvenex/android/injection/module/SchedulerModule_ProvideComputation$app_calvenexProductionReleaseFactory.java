/*
 * Exposes the SchedulerModule's computation Scheduler to the Dagger graph. get() calls the static
 * helper, which invokes provideComputation$app_calvenexProductionRelease on the held module and
 * throws if that returns null. Nothing is cached in this class, so every get() asks the module
 * again.
 */
package com.calvenex.android.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
@QualifierMetadata("com.calvenex.android.injection.annotations.RunOn")
@ScopeMetadata
public final class SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory implements Factory<Scheduler> {
  // The module is the only input this factory needs, so it keeps no providers.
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
    return Preconditions.checkNotNullFromProvides(instance.provideComputation$app_calvenexProductionRelease());
  }
}
