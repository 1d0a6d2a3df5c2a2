/*
 * Builds the forgot-password presenter whenever the graph asks for it. The module and the
 * providers for the repository, the computation scheduler and the UI scheduler are fixed at
 * construction. Each get() pulls a fresh value from every provider, hands them to
 * PresenterModule.providesForgotPasswordActivityPresenter, and guards the result against null.
 */
package com.selvivan.calvenex.injection.module;

import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.calvenex.ui.forgotPassword.ForgotPasswordActivityContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * The metadata names the ConfigPersistent scope, but this class stores no instance itself. Sharing
 * one presenter across calls depends on whatever wraps this factory, not on get().
 */
@ScopeMetadata("com.selvivan.calvenex.injection.annotations.ConfigPersistent")
@QualifierMetadata("com.selvivan.calvenex.injection.annotations.RunOn")
@DaggerGenerated
public final class PresenterModule_ProvidesForgotPasswordActivityPresenterFactory implements Factory<ForgotPasswordActivityContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<Scheduler> computationSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  /**
   * Stores the arguments as given, without null checks. A null provider only fails later, when
   * get() dereferences it.
   */
  public PresenterModule_ProvidesForgotPasswordActivityPresenterFactory(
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
  public ForgotPasswordActivityContract.Presenter get() {
    return providesForgotPasswordActivityPresenter(
        module,
        repositoryProvider.get(),
        computationSchedulerProvider.get(),
        uiSchedulerProvider.get());
  }

  public static PresenterModule_ProvidesForgotPasswordActivityPresenterFactory create(
      PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesForgotPasswordActivityPresenterFactory(
        module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  public static ForgotPasswordActivityContract.Presenter providesForgotPasswordActivityPresenter(
      PresenterModule instance,
      CalvenexRepository repository,
      Scheduler computationScheduler,
      Scheduler uiScheduler) {
    // A null from the module method is turned into a NullPointerException here instead of reaching
    // the activity.
    return Preconditions.checkNotNullFromProvides(
        instance.providesForgotPasswordActivityPresenter(
            repository, computationScheduler, uiScheduler));
  }
}
