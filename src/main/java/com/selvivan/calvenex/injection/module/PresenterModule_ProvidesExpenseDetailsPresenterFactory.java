/*
 * Supplies the expense-details presenter to the injection graph by taking a repository and two
 * schedulers from their providers and passing them to PresenterModule's matching provides method.
 * The constructor or create captures the module and the three providers once. Each get() then
 * resolves all three providers again and delegates to the static helper, which rejects a null
 * result.
 */
package com.selvivan.calvenex.injection.module;

import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.ui.expense.expenses.ExpenseDetailsContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * The scope metadata is empty and the class keeps no cached presenter, so every get() asks the
 * module for a presenter again.
 */
@ScopeMetadata
@QualifierMetadata("com.selvivan.calvenex.injection.annotations.RunOn")
@DaggerGenerated
public final class PresenterModule_ProvidesExpenseDetailsPresenterFactory implements Factory<ExpenseDetailsContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  /**
   * Both scheduler providers have the same type, and the RunOn qualifier named in the metadata is
   * what keeps the computation and UI bindings apart. Swapping them would still compile.
   */
  public final Provider<Scheduler> computationSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  public PresenterModule_ProvidesExpenseDetailsPresenterFactory(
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
  public ExpenseDetailsContract.Presenter get() {
    return providesExpenseDetailsPresenter(
        module,
        repositoryProvider.get(),
        computationSchedulerProvider.get(),
        uiSchedulerProvider.get());
  }

  public static PresenterModule_ProvidesExpenseDetailsPresenterFactory create(
      PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesExpenseDetailsPresenterFactory(
        module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  /**
   * Can be called without a factory instance. Throws NullPointerException if the module method
   * returns null, because a provides method may not yield null.
   */
  public static ExpenseDetailsContract.Presenter providesExpenseDetailsPresenter(
      PresenterModule instance,
      CalvenexRepository repository,
      Scheduler computationScheduler,
      Scheduler uiScheduler) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesExpenseDetailsPresenter(repository, computationScheduler, uiScheduler));
  }
}
