/*
 * Makes reminder-details presenters on request. Each get() resolves a repository, a computation
 * scheduler and a UI scheduler, in that order, from the stored providers and asks PresenterModule
 * to build the presenter from them, throwing if the module returns null.
 */
package com.calvenex.android.injection.module;

import com.calvenex.android.data.repository.CalvenexRepository;
import com.calvenex.android.ui.carCare.reminder.reminders.ReminderDetailsContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

@ScopeMetadata("com.calvenex.android.injection.annotations.ConfigPersistent")
@QualifierMetadata("com.calvenex.android.injection.annotations.RunOn")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_ProvidesReminderDetailsPresenterFactory implements Factory<ReminderDetailsContract.Presenter> {
  // The module instance whose provision method does the actual building; the factory adds only
  // provider resolution and the null check.
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<Scheduler> computationSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  // Assignment only; providers stay unresolved here, so constructing the factory triggers no
  // repository or scheduler lookup.
  public PresenterModule_ProvidesReminderDetailsPresenterFactory(PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public ReminderDetailsContract.Presenter get() {
    return providesReminderDetailsPresenter(module, repositoryProvider.get(), computationSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static PresenterModule_ProvidesReminderDetailsPresenterFactory create(PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesReminderDetailsPresenterFactory(module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  // Usable without a factory instance when the values are already at hand.
  public static ReminderDetailsContract.Presenter providesReminderDetailsPresenter(
      PresenterModule instance, CalvenexRepository repository, Scheduler computationScheduler,
      Scheduler uiScheduler) {
    // Because the check wraps the module call, a null presenter fails fast here instead of
    // reaching the caller of get().
    return Preconditions.checkNotNullFromProvides(instance.providesReminderDetailsPresenter(repository, computationScheduler, uiScheduler));
  }
}
