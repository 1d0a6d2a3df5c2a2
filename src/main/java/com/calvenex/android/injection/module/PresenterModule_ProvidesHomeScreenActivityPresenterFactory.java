/*
 * Supplies home-screen presenters through PresenterModule. get() resolves a repository and two
 * schedulers from the stored providers, passes them to the module's provision method and refuses a
 * null result, while the static method offers the same path to code that already holds the three
 * values.
 */
package com.calvenex.android.injection.module;

import com.calvenex.android.data.repository.CalvenexRepository;
import com.calvenex.android.ui.homeScreen.HomeScreenActivityContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Only the scope name is recorded here; get() caches nothing, so each call runs the module method
 * again.
 */
@ScopeMetadata("com.calvenex.android.injection.annotations.ConfigPersistent")
@QualifierMetadata("com.calvenex.android.injection.annotations.RunOn")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_ProvidesHomeScreenActivityPresenterFactory implements Factory<HomeScreenActivityContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  // Both scheduler fields have the type Scheduler, so only the RunOn qualifier tells them apart;
  // swapping them in the constructor would still compile.
  public final Provider<Scheduler> computationSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  public PresenterModule_ProvidesHomeScreenActivityPresenterFactory(PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public HomeScreenActivityContract.Presenter get() {
    return providesHomeScreenActivityPresenter(module, repositoryProvider.get(), computationSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static PresenterModule_ProvidesHomeScreenActivityPresenterFactory create(
      PresenterModule module, Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesHomeScreenActivityPresenterFactory(module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  public static HomeScreenActivityContract.Presenter providesHomeScreenActivityPresenter(
      PresenterModule instance, CalvenexRepository repository, Scheduler computationScheduler,
      Scheduler uiScheduler) {
    // A null from the module becomes a NullPointerException here, so get() never returns null; the
    // three inputs are passed on unchecked.
    return Preconditions.checkNotNullFromProvides(instance.providesHomeScreenActivityPresenter(repository, computationScheduler, uiScheduler));
  }
}
