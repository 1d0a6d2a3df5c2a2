/*
 * Builds the reminder-details presenter for the injection graph. The factory keeps the module
 * along with providers for the repository, the computation scheduler and the UI scheduler. get()
 * takes a current value from each, in that order, and passes them to the static
 * providesReminderDetailsPresenter. That method calls the module and refuses a null result.
 */
package com.selvivan.calvenex.injection.module;

import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.ui.reminder.reminders.ReminderDetailsContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * ConfigPersistent appears in the scope metadata, but nothing in this class keeps a built
 * presenter. Sharing one instance is left to whatever wraps this factory.
 */
@ScopeMetadata("com.selvivan.calvenex.injection.annotations.ConfigPersistent")
@QualifierMetadata("com.selvivan.calvenex.injection.annotations.RunOn")
@DaggerGenerated
public final class PresenterModule_ProvidesReminderDetailsPresenterFactory implements Factory<ReminderDetailsContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<Scheduler> computationSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  public PresenterModule_ProvidesReminderDetailsPresenterFactory(
      PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Dependencies are looked up at call time, not at construction, so this factory can be built
   * before the repository or schedulers exist.
   */
  @Override
  public ReminderDetailsContract.Presenter get() {
    return providesReminderDetailsPresenter(
        module,
        repositoryProvider.get(),
        computationSchedulerProvider.get(),
        uiSchedulerProvider.get());
  }

  public static PresenterModule_ProvidesReminderDetailsPresenterFactory create(
      PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesReminderDetailsPresenterFactory(
        module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  public static ReminderDetailsContract.Presenter providesReminderDetailsPresenter(
      PresenterModule instance,
      CalvenexRepository repository,
      Scheduler computationScheduler,
      Scheduler uiScheduler) {
    // A null from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(
        instance.providesReminderDetailsPresenter(
            repository, computationScheduler, uiScheduler));
  }
}
