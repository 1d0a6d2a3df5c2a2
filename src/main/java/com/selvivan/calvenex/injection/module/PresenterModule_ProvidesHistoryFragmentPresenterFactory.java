/*
 * Creates the history-fragment presenter for the injection graph from a repository and two
 * schedulers. The fields are set once by the constructor or create. get() resolves the providers
 * in argument order and forwards the values to the static providesHistoryFragmentPresenter. That
 * helper calls the module and fails fast if the module returns null.
 */
package com.selvivan.calvenex.injection.module;

import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.ui.history.HistoryFragmentContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * The scope metadata is empty, so nothing here limits how many presenters exist. Each get() calls
 * through to the module.
 */
@ScopeMetadata
@QualifierMetadata("com.selvivan.calvenex.injection.annotations.RunOn")
@DaggerGenerated
public final class PresenterModule_ProvidesHistoryFragmentPresenterFactory implements Factory<HistoryFragmentContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<Scheduler> computationSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  public PresenterModule_ProvidesHistoryFragmentPresenterFactory(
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
   * Values from the providers are passed straight through and not kept, so a later call may
   * receive different repository or scheduler objects if the providers return new ones.
   */
  @Override
  public HistoryFragmentContract.Presenter get() {
    return providesHistoryFragmentPresenter(
        module,
        repositoryProvider.get(),
        computationSchedulerProvider.get(),
        uiSchedulerProvider.get());
  }

  public static PresenterModule_ProvidesHistoryFragmentPresenterFactory create(
      PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesHistoryFragmentPresenterFactory(
        module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  /**
   * Throws NullPointerException when instance is null or when its provides method returns null.
   */
  public static HistoryFragmentContract.Presenter providesHistoryFragmentPresenter(
      PresenterModule instance,
      CalvenexRepository repository,
      Scheduler computationScheduler,
      Scheduler uiScheduler) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesHistoryFragmentPresenter(repository, computationScheduler, uiScheduler));
  }
}
