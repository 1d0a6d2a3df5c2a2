/*
 * Supplies a ViewRefuelingContract.Presenter to the Dagger graph by delegating to
 * PresenterModule.providesViewRefuelingPresenter. The factory holds the module plus three
 * providers: one for the repository and two for Schedulers. Each get() pulls a value from every
 * provider and passes them to the static helper, which calls the module and rejects a null result.
 * Nothing is cached here, so every get() runs the module method again.
 */
package com.calvenex.android.injection.module;

import com.calvenex.android.data.repository.CalvenexRepository;
import com.calvenex.android.ui.carCare.refueling.viewrefueling.ViewRefuelingContract;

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
public final class PresenterModule_ProvidesViewRefuelingPresenterFactory implements Factory<ViewRefuelingContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  // Both Scheduler providers share a type and are told apart only by the RunOn qualifier, so
  // swapping the constructor arguments would hand the module the wrong Scheduler for each role.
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
    // Providers are read in the module method's parameter order: repository, computation
    // scheduler, then UI scheduler.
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
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null presenter never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesViewRefuelingPresenter(repository, computationScheduler, uiScheduler));
  }
}
