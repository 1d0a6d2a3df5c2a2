/*
 * Creates refueling-details presenters. The stored module and providers are combined only when
 * get() runs, which fetches the repository and both schedulers, calls the module's provision
 * method and rejects null.
 */
package com.calvenex.android.injection.module;

import com.calvenex.android.data.repository.CalvenexRepository;
import com.calvenex.android.ui.carCare.refueling.refuelingdetails.RefuelingDetailsContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Unlike the ConfigPersistent factories, this one names no scope, so its metadata asks for no
 * reuse of the presenter between requests.
 */
@ScopeMetadata
@QualifierMetadata("com.calvenex.android.injection.annotations.RunOn")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_ProvidesRefuelingDetailsPresenterFactory implements Factory<RefuelingDetailsContract.Presenter> {
  public final PresenterModule module;

  // Called once per get(), so the factory never holds a repository of its own and uses whatever
  // the provider returns at that moment.
  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<Scheduler> computationSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  public PresenterModule_ProvidesRefuelingDetailsPresenterFactory(PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public RefuelingDetailsContract.Presenter get() {
    return providesRefuelingDetailsPresenter(module, repositoryProvider.get(), computationSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static PresenterModule_ProvidesRefuelingDetailsPresenterFactory create(
      PresenterModule module, Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesRefuelingDetailsPresenterFactory(module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  // The providers are skipped here; callers pass resolved values directly, and a null presenter
  // from the module still ends in a NullPointerException.
  public static RefuelingDetailsContract.Presenter providesRefuelingDetailsPresenter(
      PresenterModule instance, CalvenexRepository repository, Scheduler computationScheduler,
      Scheduler uiScheduler) {
    return Preconditions.checkNotNullFromProvides(instance.providesRefuelingDetailsPresenter(repository, computationScheduler, uiScheduler));
  }
}
