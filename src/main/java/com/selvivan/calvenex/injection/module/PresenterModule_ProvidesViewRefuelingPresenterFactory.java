/*
 * Supplies a ViewRefuelingContract.Presenter by calling
 * PresenterModule.providesViewRefuelingPresenter with a CalvenexRepository and two Scheduler
 * instances. The instance get() obtains each dependency from its provider and delegates to the
 * static method, which performs the module call and the null check. Because the scope metadata is
 * empty and no field holds a result, repeated get() calls ask the module for a presenter every
 * time.
 */
package com.selvivan.calvenex.injection.module;

import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.ui.refueling.viewrefueling.ViewRefuelingContract;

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
public final class PresenterModule_ProvidesViewRefuelingPresenterFactory implements Factory<ViewRefuelingContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<Scheduler> computationSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  public PresenterModule_ProvidesViewRefuelingPresenterFactory(PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public ViewRefuelingContract.Presenter get() {
    // If any provider throws, the module method is not reached and no presenter is built.
    return providesViewRefuelingPresenter(module, repositoryProvider.get(), computationSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static PresenterModule_ProvidesViewRefuelingPresenterFactory create(PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesViewRefuelingPresenterFactory(module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  public static ViewRefuelingContract.Presenter providesViewRefuelingPresenter(
      PresenterModule instance, CalvenexRepository repository, Scheduler computationScheduler,
      Scheduler uiScheduler) {
    // A null return from the module is reported as a NullPointerException rather than passed on.
    return Preconditions.checkNotNullFromProvides(instance.providesViewRefuelingPresenter(repository, computationScheduler, uiScheduler));
  }
}
