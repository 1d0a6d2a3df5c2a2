/*
 * Creates an AddExpenseContract.Presenter from a CalvenexRepository and two RxJava Schedulers, one
 * for computation and one for UI work. Each get() resolves the three providers in repository,
 * computation, UI order and hands the values to PresenterModule.providesAddExpensePresenter, which
 * builds the presenter. No scope is recorded, so each get() can yield a new presenter.
 */
package com.selvivan.calvenex.injection.module;

import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.ui.expense.addexpenses.AddExpenseContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.selvivan.calvenex.injection.annotations.RunOn")
@ScopeMetadata
public final class PresenterModule_ProvidesAddExpensePresenterFactory implements Factory<AddExpenseContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  /**
   * Both scheduler providers have the same type, so only their position keeps them apart; swapping
   * them in the constructor or in create would compile yet pass the UI scheduler where the
   * computation one is expected.
   */
  public final Provider<Scheduler> computationSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  public PresenterModule_ProvidesAddExpensePresenterFactory(PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public AddExpenseContract.Presenter get() {
    return providesAddExpensePresenter(module, repositoryProvider.get(), computationSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static PresenterModule_ProvidesAddExpensePresenterFactory create(PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesAddExpensePresenterFactory(module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  public static AddExpenseContract.Presenter providesAddExpensePresenter(PresenterModule instance,
      CalvenexRepository repository, Scheduler computationScheduler, Scheduler uiScheduler) {
    // A null presenter from the module raises NullPointerException; the dependencies themselves
    // are passed on without a check.
    return Preconditions.checkNotNullFromProvides(instance.providesAddExpensePresenter(repository, computationScheduler, uiScheduler));
  }
}
