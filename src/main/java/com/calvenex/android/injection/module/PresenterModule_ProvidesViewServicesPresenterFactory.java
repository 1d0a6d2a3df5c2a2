/*
 * Provides a ViewServicesContract.Presenter by forwarding to
 * PresenterModule.providesViewServicesPresenter. The constructor or create() stores the module
 * together with a repository provider and two Scheduler providers. On get(), each provider is
 * asked once and the three values go to the static helper, which invokes the module and turns a
 * null return into an exception. No instance is kept, so repeated get() calls reach the module
 * each time.
 */
package com.calvenex.android.injection.module;

import com.calvenex.android.data.repository.CalvenexRepository;
import com.calvenex.android.ui.carCare.services.viewservices.ViewServicesContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
@QualifierMetadata("com.calvenex.android.injection.annotations.RunOn")
@ScopeMetadata
public final class PresenterModule_ProvidesViewServicesPresenterFactory implements Factory<ViewServicesContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  // This provider and uiSchedulerProvider have the same Scheduler type and differ only by
  // qualifier, so their constructor order must be kept.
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
    // Arguments follow the module method's order: repository, computation scheduler, UI scheduler.
    return providesViewServicesPresenter(module, repositoryProvider.get(), computationSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static PresenterModule_ProvidesViewServicesPresenterFactory create(PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesViewServicesPresenterFactory(module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  public static ViewServicesContract.Presenter providesViewServicesPresenter(PresenterModule instance,
      CalvenexRepository repository, Scheduler computationScheduler, Scheduler uiScheduler) {
    // A null presenter from the module fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.providesViewServicesPresenter(repository, computationScheduler, uiScheduler));
  }
}
