/*
 * Produces an AddServicesContract.Presenter: get() asks each of its three providers for a value
 * and passes repository, computation scheduler and UI scheduler, in that order, to
 * PresenterModule.providesAddServicesPresenter. Because it holds providers instead of values, the
 * inputs are fetched anew on each get(), and with no scope recorded the presenter may differ
 * between calls.
 */
package com.selvivan.calvenex.injection.module;

import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.ui.services.addservices.AddServicesContract;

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
public final class PresenterModule_ProvidesAddServicesPresenterFactory implements Factory<AddServicesContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  /**
   * Same type as uiSchedulerProvider; only its place in the argument lists marks it as the
   * computation scheduler.
   */
  public final Provider<Scheduler> computationSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  /**
   * The constructor only stores the providers; nothing is resolved until get(), so a provider that
   * fails does so at presenter creation, not here.
   */
  public PresenterModule_ProvidesAddServicesPresenterFactory(PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public AddServicesContract.Presenter get() {
    return providesAddServicesPresenter(module, repositoryProvider.get(), computationSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static PresenterModule_ProvidesAddServicesPresenterFactory create(PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesAddServicesPresenterFactory(module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  public static AddServicesContract.Presenter providesAddServicesPresenter(PresenterModule instance,
      CalvenexRepository repository, Scheduler computationScheduler, Scheduler uiScheduler) {
    // A null presenter from the module throws NullPointerException; the inputs pass through
    // unchecked.
    return Preconditions.checkNotNullFromProvides(instance.providesAddServicesPresenter(repository, computationScheduler, uiScheduler));
  }
}
