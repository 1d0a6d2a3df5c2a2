/*
 * Produces the edit-reminder presenter by fetching a repository, a computation scheduler and a UI
 * scheduler from their providers on each get() and passing them to the presenter module's provides
 * method. The returned presenter is null-checked before it leaves the factory. The constructor and
 * create() only store references, so a missing binding shows up at get() time, not earlier.
 */
package com.calvenex.android.injection.module;

import com.calvenex.android.data.repository.CalvenexRepository;
import com.calvenex.android.ui.carCare.reminder.editreminder.EditReminderContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * With no scope recorded, the component is not told to reuse a result, and each get() builds
 * through the module again.
 */
@ScopeMetadata
@QualifierMetadata("com.calvenex.android.injection.annotations.RunOn")
@DaggerGenerated
public final class PresenterModule_ProvidesEditReminderPresenterFactory
    implements Factory<EditReminderContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<Scheduler> computationSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  public PresenterModule_ProvidesEditReminderPresenterFactory(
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
  public EditReminderContract.Presenter get() {
    // Argument order fixes the fetch order: repository, then computation scheduler, then UI
    // scheduler.
    return providesEditReminderPresenter(
        module,
        repositoryProvider.get(),
        computationSchedulerProvider.get(),
        uiSchedulerProvider.get());
  }

  public static PresenterModule_ProvidesEditReminderPresenterFactory create(
      PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesEditReminderPresenterFactory(
        module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  public static EditReminderContract.Presenter providesEditReminderPresenter(
      PresenterModule instance,
      CalvenexRepository repository,
      Scheduler computationScheduler,
      Scheduler uiScheduler) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.providesEditReminderPresenter(repository, computationScheduler, uiScheduler));
  }
}
