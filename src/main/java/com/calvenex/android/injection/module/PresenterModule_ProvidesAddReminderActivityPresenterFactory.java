/*
 * Produces the add-reminder presenter by pulling a repository and two schedulers from their
 * providers each time get() runs and passing them to the presenter module, which builds the
 * object. The result is checked for null before it is returned. The static create() wraps the
 * constructor, and the static provides method lets a component skip the factory instance entirely.
 */
package com.calvenex.android.injection.module;

import com.calvenex.android.data.repository.CalvenexRepository;
import com.calvenex.android.ui.carCare.reminder.addreminder.AddReminderContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * ConfigPersistent is recorded as this binding's scope, but the factory itself holds no instance;
 * any reuse depends on how the component wraps this factory.
 */
@ScopeMetadata("com.calvenex.android.injection.annotations.ConfigPersistent")
@QualifierMetadata("com.calvenex.android.injection.annotations.RunOn")
@DaggerGenerated
public final class PresenterModule_ProvidesAddReminderActivityPresenterFactory
    implements Factory<AddReminderContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<Scheduler> computationSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  public PresenterModule_ProvidesAddReminderActivityPresenterFactory(
      PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public AddReminderContract.Presenter get() {
    // Each call fetches fresh values from all three providers, in order repository, computation
    // scheduler, UI scheduler.
    return providesAddReminderActivityPresenter(
        module,
        repositoryProvider.get(),
        computationSchedulerProvider.get(),
        uiSchedulerProvider.get());
  }

  public static PresenterModule_ProvidesAddReminderActivityPresenterFactory create(
      PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesAddReminderActivityPresenterFactory(
        module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  public static AddReminderContract.Presenter providesAddReminderActivityPresenter(
      PresenterModule instance,
      CalvenexRepository repository,
      Scheduler computationScheduler,
      Scheduler uiScheduler) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.providesAddReminderActivityPresenter(
            repository, computationScheduler, uiScheduler));
  }
}
