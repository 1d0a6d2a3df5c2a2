/*
 * Supplies services-details presenters. Each get() resolves a repository and two schedulers from
 * the stored providers and passes them to PresenterModule's provision method, returning its result
 * only when it is non-null.
 */
package com.calvenex.android.injection.module;

import com.calvenex.android.data.repository.CalvenexRepository;
import com.calvenex.android.ui.carCare.services.servicesdetails.ServicesDetailsContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * No scope name is given, so this binding, like the refueling-details one, carries no request for
 * reuse of the presenter.
 */
@ScopeMetadata
@QualifierMetadata("com.calvenex.android.injection.annotations.RunOn")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_ProvidesServicesDetailsPresenterFactory implements Factory<ServicesDetailsContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<Scheduler> computationSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  // Only stores references; the module and providers are first used when get() runs.
  public PresenterModule_ProvidesServicesDetailsPresenterFactory(PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public ServicesDetailsContract.Presenter get() {
    // All three providers are called on every invocation, in argument order, and the module then
    // runs with those values.
    return providesServicesDetailsPresenter(module, repositoryProvider.get(), computationSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  // Returns a new factory each time it is called.
  public static PresenterModule_ProvidesServicesDetailsPresenterFactory create(
      PresenterModule module, Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesServicesDetailsPresenterFactory(module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  // Lets a caller with resolved values build the presenter without the providers, under the same
  // null rule.
  public static ServicesDetailsContract.Presenter providesServicesDetailsPresenter(
      PresenterModule instance, CalvenexRepository repository, Scheduler computationScheduler,
      Scheduler uiScheduler) {
    return Preconditions.checkNotNullFromProvides(instance.providesServicesDetailsPresenter(repository, computationScheduler, uiScheduler));
  }
}
