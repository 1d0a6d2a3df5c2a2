/*
 * Builds a ServicesDetailsContract.Presenter by handing a CalvenexRepository and two Scheduler
 * instances to PresenterModule.providesServicesDetailsPresenter. Each get() pulls values from all
 * three providers, then routes them through the static helper, which rejects a null presenter. The
 * scope metadata is empty and no field keeps a result, so nothing here reuses a presenter between
 * calls.
 */
package com.selvivan.calvenex.injection.module;

import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.ui.services.servicesdetails.ServicesDetailsContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.selvivan.calvenex.injection.annotations.RunOn")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_ProvidesServicesDetailsPresenterFactory implements Factory<ServicesDetailsContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  // Both scheduler providers yield the same Scheduler type, so only the argument position tells
  // them apart; swapping the two would still compile.
  public final Provider<Scheduler> computationSchedulerProvider;

  // Shares the Scheduler type with computationSchedulerProvider; keep the constructor arguments in
  // the same order as the parameters, since the type system cannot catch a swap.
  public final Provider<Scheduler> uiSchedulerProvider;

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
    // The arguments follow the module method's parameter order: repository, then the computation
    // scheduler, then the ui scheduler.
    return providesServicesDetailsPresenter(module, repositoryProvider.get(), computationSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static PresenterModule_ProvidesServicesDetailsPresenterFactory create(
      PresenterModule module, Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesServicesDetailsPresenterFactory(module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  public static ServicesDetailsContract.Presenter providesServicesDetailsPresenter(
      PresenterModule instance, CalvenexRepository repository, Scheduler computationScheduler,
      Scheduler uiScheduler) {
    // Throws NullPointerException through checkNotNullFromProvides when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesServicesDetailsPresenter(repository, computationScheduler, uiScheduler));
  }
}
