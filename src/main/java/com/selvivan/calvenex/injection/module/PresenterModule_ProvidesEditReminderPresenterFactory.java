/*
 * Gives the graph an EditReminderContract.Presenter built by
 * PresenterModule.providesEditReminderPresenter from a CalvenexRepository and two Schedulers.
 * get() resolves each provider once per call, repository first, then the computation and the UI
 * scheduler, and passes them on. No scope is recorded, so unlike the add-reminder factory each
 * request may build a fresh presenter.
 */
package com.selvivan.calvenex.injection.module;

import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.ui.reminder.editreminder.EditReminderContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.selvivan.calvenex.injection.annotations.RunOn")
@ScopeMetadata
public final class PresenterModule_ProvidesEditReminderPresenterFactory implements Factory<EditReminderContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<Scheduler> computationSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  public PresenterModule_ProvidesEditReminderPresenterFactory(PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public EditReminderContract.Presenter get() {
    return providesEditReminderPresenter(module, repositoryProvider.get(), computationSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  /**
   * Mirrors the constructor argument for argument; the two scheduler providers share a type, so
   * every caller must keep their order.
   */
  public static PresenterModule_ProvidesEditReminderPresenterFactory create(PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesEditReminderPresenterFactory(module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  public static EditReminderContract.Presenter providesEditReminderPresenter(PresenterModule instance,
      CalvenexRepository repository, Scheduler computationScheduler, Scheduler uiScheduler) {
    // Throws NullPointerException when the module returns null, while a null repository or
    // scheduler is passed to the module unchecked.
    return Preconditions.checkNotNullFromProvides(instance.providesEditReminderPresenter(repository, computationScheduler, uiScheduler));
  }
}
