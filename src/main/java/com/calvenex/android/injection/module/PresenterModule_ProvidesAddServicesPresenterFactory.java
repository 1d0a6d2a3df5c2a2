/*
 * Produces the add-services presenter by resolving a repository and two schedulers through their
 * providers at the moment get() is called, then passing them to the presenter module's provides
 * method. A null result is rejected before it is returned. Creating the factory stores the four
 * references and calls nothing, so construction order relative to the dependencies does not
 * matter.
 */
package com.calvenex.android.injection.module;

import com.calvenex.android.data.repository.CalvenexRepository;
import com.calvenex.android.ui.carCare.services.addservices.AddServicesContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * No scope is recorded, so every get() reaches the module method again.
 */
@ScopeMetadata
@QualifierMetadata("com.calvenex.android.injection.annotations.RunOn")
@DaggerGenerated
public final class PresenterModule_ProvidesAddServicesPresenterFactory
    implements Factory<AddServicesContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<Scheduler> computationSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  public PresenterModule_ProvidesAddServicesPresenterFactory(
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
  public AddServicesContract.Presenter get() {
    // Providers are called left to right; a failure in the repository provider means neither
    // scheduler is fetched.
    return providesAddServicesPresenter(
        module,
        repositoryProvider.get(),
        computationSchedulerProvider.get(),
        uiSchedulerProvider.get());
  }

  public static PresenterModule_ProvidesAddServicesPresenterFactory create(
      PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesAddServicesPresenterFactory(
        module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  public static AddServicesContract.Presenter providesAddServicesPresenter(
      PresenterModule instance,
      CalvenexRepository repository,
      Scheduler computationScheduler,
      Scheduler uiScheduler) {
    // Turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        instance.providesAddServicesPresenter(repository, computationScheduler, uiScheduler));
  }
}
