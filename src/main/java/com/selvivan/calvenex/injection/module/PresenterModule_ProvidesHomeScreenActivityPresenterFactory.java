/*
 * Turns PresenterModule.providesHomeScreenActivityPresenter into a factory the injection graph can
 * call. The module and three providers are captured together at creation. Every get() asks each
 * provider for its current value, repository first and then the computation and UI schedulers. It
 * passes them to the module through the static helper, which throws if the module hands back null.
 */
package com.selvivan.calvenex.injection.module;

import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.calvenex.ui.homeScreen.HomeScreenActivityContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * ConfigPersistent is recorded as scope metadata only. This class has no field for a built
 * presenter, so each get() reaches the module again.
 */
@ScopeMetadata("com.selvivan.calvenex.injection.annotations.ConfigPersistent")
@QualifierMetadata("com.selvivan.calvenex.injection.annotations.RunOn")
@DaggerGenerated
public final class PresenterModule_ProvidesHomeScreenActivityPresenterFactory implements Factory<HomeScreenActivityContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<Scheduler> computationSchedulerProvider;

  /**
   * The UI scheduler and the computation scheduler share the Scheduler type and are kept apart
   * only by the RunOn qualifier listed above.
   */
  public final Provider<Scheduler> uiSchedulerProvider;

  public PresenterModule_ProvidesHomeScreenActivityPresenterFactory(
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
  public HomeScreenActivityContract.Presenter get() {
    return providesHomeScreenActivityPresenter(
        module,
        repositoryProvider.get(),
        computationSchedulerProvider.get(),
        uiSchedulerProvider.get());
  }

  public static PresenterModule_ProvidesHomeScreenActivityPresenterFactory create(
      PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesHomeScreenActivityPresenterFactory(
        module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  public static HomeScreenActivityContract.Presenter providesHomeScreenActivityPresenter(
      PresenterModule instance,
      CalvenexRepository repository,
      Scheduler computationScheduler,
      Scheduler uiScheduler) {
    // Null results are refused here, so callers of get() never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(
        instance.providesHomeScreenActivityPresenter(
            repository, computationScheduler, uiScheduler));
  }
}
