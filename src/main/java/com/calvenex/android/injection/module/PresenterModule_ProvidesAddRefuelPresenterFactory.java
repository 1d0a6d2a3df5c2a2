/*
 * Produces the add-refuel presenter by reading a repository, a computation scheduler and a UI
 * scheduler from their providers at call time and passing them to the presenter module. The
 * module's return value goes through a null check before get() or the static provides helper
 * returns it. Building the factory only stores the providers; no dependency is touched until
 * get().
 */
package com.calvenex.android.injection.module;

import com.calvenex.android.data.repository.CalvenexRepository;
import com.calvenex.android.ui.carCare.refueling.addrefuel.AddRefuelContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * An empty scope marks the binding as unscoped, so the component has no instruction to cache what
 * get() returns.
 */
@ScopeMetadata
@QualifierMetadata("com.calvenex.android.injection.annotations.RunOn")
@DaggerGenerated
public final class PresenterModule_ProvidesAddRefuelPresenterFactory
    implements Factory<AddRefuelContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<Scheduler> computationSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  public PresenterModule_ProvidesAddRefuelPresenterFactory(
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
  public AddRefuelContract.Presenter get() {
    // If any provider throws, the module method is never reached; the providers are called in
    // argument order, repository first.
    return providesAddRefuelPresenter(
        module,
        repositoryProvider.get(),
        computationSchedulerProvider.get(),
        uiSchedulerProvider.get());
  }

  public static PresenterModule_ProvidesAddRefuelPresenterFactory create(
      PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesAddRefuelPresenterFactory(
        module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  public static AddRefuelContract.Presenter providesAddRefuelPresenter(
      PresenterModule instance,
      CalvenexRepository repository,
      Scheduler computationScheduler,
      Scheduler uiScheduler) {
    // A null from the module turns into a NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(
        instance.providesAddRefuelPresenter(repository, computationScheduler, uiScheduler));
  }
}
