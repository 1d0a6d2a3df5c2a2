/*
 * Supplies the refueling-details presenter by asking PresenterModule to build it from a repository
 * and two schedulers. The module and providers are fixed when the factory is made. Each get()
 * resolves every provider again and passes the results to the static helper. The helper checks the
 * module's return value for null before handing it on.
 */
package com.selvivan.calvenex.injection.module;

import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.ui.refueling.refuelingdetails.RefuelingDetailsContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * No scope is recorded and nothing is cached here, so repeated get() calls each reach the module.
 */
@ScopeMetadata
@QualifierMetadata("com.selvivan.calvenex.injection.annotations.RunOn")
@DaggerGenerated
public final class PresenterModule_ProvidesRefuelingDetailsPresenterFactory implements Factory<RefuelingDetailsContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  /**
   * This and the UI scheduler provider share a type. The RunOn qualifier in the metadata decides
   * which Scheduler each one delivers.
   */
  public final Provider<Scheduler> computationSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  public PresenterModule_ProvidesRefuelingDetailsPresenterFactory(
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
  public RefuelingDetailsContract.Presenter get() {
    return providesRefuelingDetailsPresenter(
        module,
        repositoryProvider.get(),
        computationSchedulerProvider.get(),
        uiSchedulerProvider.get());
  }

  public static PresenterModule_ProvidesRefuelingDetailsPresenterFactory create(
      PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesRefuelingDetailsPresenterFactory(
        module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  public static RefuelingDetailsContract.Presenter providesRefuelingDetailsPresenter(
      PresenterModule instance,
      CalvenexRepository repository,
      Scheduler computationScheduler,
      Scheduler uiScheduler) {
    // Throws NullPointerException if the module method yields null, so get() returns a presenter
    // or throws.
    return Preconditions.checkNotNullFromProvides(
        instance.providesRefuelingDetailsPresenter(
            repository, computationScheduler, uiScheduler));
  }
}
