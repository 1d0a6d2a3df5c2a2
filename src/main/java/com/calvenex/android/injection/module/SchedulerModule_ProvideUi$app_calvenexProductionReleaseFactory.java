/*
 * Exposes the SchedulerModule's ui Scheduler to the Dagger graph. get() hands the stored module to
 * the static helper, which calls provideUi$app_calvenexProductionRelease and fails on null. The
 * result is not kept, so each get() reaches the module anew.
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
public final class SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory implements Factory<Scheduler> {
  // The module is the only input, so no providers are stored.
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
    return Preconditions.checkNotNullFromProvides(instance.provideUi$app_calvenexProductionRelease());
  }
}
