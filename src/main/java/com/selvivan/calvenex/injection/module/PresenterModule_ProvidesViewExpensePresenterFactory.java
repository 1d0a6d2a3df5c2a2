/*
 * Produces a ViewExpenseContract.Presenter from PresenterModule, feeding it the repository plus a
 * computation and a ui Scheduler. get() resolves the three providers in that order and passes
 * their values to the static providesViewExpensePresenter, which can also be called directly with
 * ready-made arguments. No scope is recorded and no instance is held, so each get() yields
 * whatever the module method returns for that call.
 */
package com.selvivan.calvenex.injection.module;

import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.ui.expense.viewexpenses.ViewExpenseContract;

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
public final class PresenterModule_ProvidesViewExpensePresenterFactory implements Factory<ViewExpenseContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  // Typed only as Scheduler; its pairing with the module's computationScheduler parameter depends
  // entirely on the position used in get() and create().
  public final Provider<Scheduler> computationSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  public PresenterModule_ProvidesViewExpensePresenterFactory(PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public ViewExpenseContract.Presenter get() {
    return providesViewExpensePresenter(module, repositoryProvider.get(), computationSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  // Takes providers rather than values, so no dependency is resolved until get() is called.
  public static PresenterModule_ProvidesViewExpensePresenterFactory create(PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesViewExpensePresenterFactory(module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  public static ViewExpenseContract.Presenter providesViewExpensePresenter(PresenterModule instance,
      CalvenexRepository repository, Scheduler computationScheduler, Scheduler uiScheduler) {
    // checkNotNullFromProvides turns a null presenter from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesViewExpensePresenter(repository, computationScheduler, uiScheduler));
  }
}
