/*
 * Builds an AddRefuelContract.Presenter by pulling a repository and two schedulers from their
 * providers and calling PresenterModule.providesAddRefuelPresenter with them. The providers are
 * stored at construction and read on each get(), so the presenter receives whatever the graph
 * yields at that moment. With no scope recorded, repeated get() calls can produce distinct
 * presenters.
 */
package com.selvivan.calvenex.injection.module;

import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.calvenex.ui.carCare.refueling.addrefuel.AddRefuelContract;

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
public final class PresenterModule_ProvidesAddRefuelPresenterFactory implements Factory<AddRefuelContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<Scheduler> computationSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  public PresenterModule_ProvidesAddRefuelPresenterFactory(PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public AddRefuelContract.Presenter get() {
    // Arguments are evaluated left to right, so the repository is fetched before either scheduler;
    // the computation scheduler must stay second and the UI scheduler third to match the module
    // method, since both have the same type and a swap would still compile.
    return providesAddRefuelPresenter(module, repositoryProvider.get(), computationSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static PresenterModule_ProvidesAddRefuelPresenterFactory create(PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesAddRefuelPresenterFactory(module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  public static AddRefuelContract.Presenter providesAddRefuelPresenter(PresenterModule instance,
      CalvenexRepository repository, Scheduler computationScheduler, Scheduler uiScheduler) {
    // Throws NullPointerException if the module returns null; the repository and schedulers are
    // not checked here.
    return Preconditions.checkNotNullFromProvides(instance.providesAddRefuelPresenter(repository, computationScheduler, uiScheduler));
  }
}
