/*
 * Supplies an AddReminderContract.Presenter by reading a CalvenexRepository, a computation
 * Scheduler and a UI Scheduler from providers and passing them to
 * PresenterModule.providesAddReminderActivityPresenter. It records a ConfigPersistent scope, where
 * the other presenter factories alongside it record none.
 */
package com.selvivan.calvenex.injection.module;

import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.ui.reminder.addreminder.AddReminderContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.selvivan.calvenex.injection.annotations.RunOn")
@ScopeMetadata("com.selvivan.calvenex.injection.annotations.ConfigPersistent")
public final class PresenterModule_ProvidesAddReminderActivityPresenterFactory implements Factory<AddReminderContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<Scheduler> computationSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  public PresenterModule_ProvidesAddReminderActivityPresenterFactory(PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public AddReminderContract.Presenter get() {
    // The three providers are read in parameter order; the two schedulers share a type, so a swap
    // would compile yet give the presenter the wrong scheduler in each role.
    return providesAddReminderActivityPresenter(module, repositoryProvider.get(), computationSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static PresenterModule_ProvidesAddReminderActivityPresenterFactory create(
      PresenterModule module, Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesAddReminderActivityPresenterFactory(module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  public static AddReminderContract.Presenter providesAddReminderActivityPresenter(
      PresenterModule instance, CalvenexRepository repository, Scheduler computationScheduler,
      Scheduler uiScheduler) {
    // Rejects a null presenter from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesAddReminderActivityPresenter(repository, computationScheduler, uiScheduler));
  }
}
