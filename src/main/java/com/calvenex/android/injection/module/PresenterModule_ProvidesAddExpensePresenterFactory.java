/*
 * Produces the add-expense presenter by fetching a repository and two schedulers from their
 * providers and passing them to the presenter module's provides method, then rejecting a null
 * result. Nothing is resolved when the constructor or create() runs; all three inputs are read
 * again on every get().
 */
package com.calvenex.android.injection.module;

import com.calvenex.android.data.repository.CalvenexRepository;
import com.calvenex.android.ui.carCare.expense.addexpenses.AddExpenseContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * No scope is recorded, so nothing in this binding asks the component to reuse a result, and each
 * get() calls the module again.
 */
@ScopeMetadata
@QualifierMetadata("com.calvenex.android.injection.annotations.RunOn")
@DaggerGenerated
public final class PresenterModule_ProvidesAddExpensePresenterFactory
    implements Factory<AddExpenseContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<Scheduler> computationSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  /**
   * The providers are stored without being called; a null module is not caught here and only fails
   * once get() runs.
   */
  public PresenterModule_ProvidesAddExpensePresenterFactory(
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
  public AddExpenseContract.Presenter get() {
    // Arguments are evaluated left to right: repository first, then the computation scheduler,
    // then the UI scheduler.
    return providesAddExpensePresenter(
        module,
        repositoryProvider.get(),
        computationSchedulerProvider.get(),
        uiSchedulerProvider.get());
  }

  public static PresenterModule_ProvidesAddExpensePresenterFactory create(
      PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesAddExpensePresenterFactory(
        module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  public static AddExpenseContract.Presenter providesAddExpensePresenter(
      PresenterModule instance,
      CalvenexRepository repository,
      Scheduler computationScheduler,
      Scheduler uiScheduler) {
    // Throws a NullPointerException if the module's method returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.providesAddExpensePresenter(repository, computationScheduler, uiScheduler));
  }
}
