/*
 * Builds expense-view presenters. get() resolves the repository and both schedulers from the
 * providers given at construction, passes them to PresenterModule's provision method, and throws
 * if the module hands back null.
 */
package com.calvenex.android.injection.module;

import com.calvenex.android.data.repository.CalvenexRepository;
import com.calvenex.android.ui.carCare.expense.viewexpenses.ViewExpenseContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * The scope metadata names no scope here, so this binding is recorded as unscoped.
 */
@ScopeMetadata
@QualifierMetadata("com.calvenex.android.injection.annotations.RunOn")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_ProvidesViewExpensePresenterFactory implements Factory<ViewExpenseContract.Presenter> {
  public final PresenterModule module;

  // Read once per get(); the repository the presenter receives is whatever this provider returns
  // at that call.
  public final Provider<CalvenexRepository> repositoryProvider;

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
    // The computation and UI schedulers keep these positions in every call, so the module always
    // receives them in that order.
    return providesViewExpensePresenter(module, repositoryProvider.get(), computationSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static PresenterModule_ProvidesViewExpensePresenterFactory create(PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesViewExpensePresenterFactory(module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  // Needs no factory instance; callers pass resolved values straight through.
  public static ViewExpenseContract.Presenter providesViewExpensePresenter(PresenterModule instance,
      CalvenexRepository repository, Scheduler computationScheduler, Scheduler uiScheduler) {
    // A null result becomes a NullPointerException, so get() and the static method never return
    // null.
    return Preconditions.checkNotNullFromProvides(instance.providesViewExpensePresenter(repository, computationScheduler, uiScheduler));
  }
}
