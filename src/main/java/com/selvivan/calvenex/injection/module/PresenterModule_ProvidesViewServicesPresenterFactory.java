/*
 * Creates a ViewServicesContract.Presenter through PresenterModule, passing it the repository, a
 * computation Scheduler and a ui Scheduler. get() reads all three providers on each call and
 * forwards the values to the static providesViewServicesPresenter, which calls the module and
 * rejects null. Nothing is cached here, and the empty scope metadata marks the binding as
 * unscoped, so every get() call reaches the module.
 */
package com.selvivan.calvenex.injection.module;

import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.ui.services.viewservices.ViewServicesContract;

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
public final class PresenterModule_ProvidesViewServicesPresenterFactory implements Factory<ViewServicesContract.Presenter> {
  public final PresenterModule module;

  // Read once per get() call, before either scheduler provider.
  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<Scheduler> computationSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  public PresenterModule_ProvidesViewServicesPresenterFactory(PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public ViewServicesContract.Presenter get() {
    // The argument order must match providesViewServicesPresenter's parameters, since both
    // schedulers share one type.
    return providesViewServicesPresenter(module, repositoryProvider.get(), computationSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static PresenterModule_ProvidesViewServicesPresenterFactory create(PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesViewServicesPresenterFactory(module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  public static ViewServicesContract.Presenter providesViewServicesPresenter(PresenterModule instance,
      CalvenexRepository repository, Scheduler computationScheduler, Scheduler uiScheduler) {
    // The module's result is checked with checkNotNullFromProvides, which throws
    // NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(instance.providesViewServicesPresenter(repository, computationScheduler, uiScheduler));
  }
}
