/*
 * Builds login presenters by delegating to PresenterModule. The constructor only stores the module
 * and three providers, and each get() resolves the repository and both schedulers afresh before
 * calling the module's provision method, whose result must not be null.
 */
package com.calvenex.android.injection.module;

import com.calvenex.android.data.repository.CalvenexRepository;
import com.calvenex.android.ui.login.LoginActivityContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

@ScopeMetadata("com.calvenex.android.injection.annotations.ConfigPersistent")
@QualifierMetadata("com.calvenex.android.injection.annotations.RunOn")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_ProvidesLoginActivityPresenterFactory implements Factory<LoginActivityContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<Scheduler> computationSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  // No provider is called or null-checked here; a null provider shows up only later, as a
  // NullPointerException inside get().
  public PresenterModule_ProvidesLoginActivityPresenterFactory(PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public LoginActivityContract.Presenter get() {
    // The three provider calls run in argument order, repository first, and any exception they
    // raise ends the call before the module is reached.
    return providesLoginActivityPresenter(module, repositoryProvider.get(), computationSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  // Each call makes a new factory; factories built from the same providers share those providers.
  public static PresenterModule_ProvidesLoginActivityPresenterFactory create(PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesLoginActivityPresenterFactory(module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  // Takes already-resolved values, so the providers are bypassed entirely, yet the same non-null
  // rule still applies to the result.
  public static LoginActivityContract.Presenter providesLoginActivityPresenter(
      PresenterModule instance, CalvenexRepository repository, Scheduler computationScheduler,
      Scheduler uiScheduler) {
    return Preconditions.checkNotNullFromProvides(instance.providesLoginActivityPresenter(repository, computationScheduler, uiScheduler));
  }
}
