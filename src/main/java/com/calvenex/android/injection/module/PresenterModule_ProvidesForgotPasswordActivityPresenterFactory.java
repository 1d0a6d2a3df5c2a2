/*
 * Produces the forgot-password presenter by fetching a repository, a computation scheduler and a
 * UI scheduler from their providers when get() runs and handing them to the presenter module's
 * provides method. The presenter it returns is null-checked first. The factory holds only its
 * module and providers; it keeps no presenter, so repeated get() calls reach the module each time
 * unless the component wraps it.
 */
package com.calvenex.android.injection.module;

import com.calvenex.android.data.repository.CalvenexRepository;
import com.calvenex.android.ui.forgotPassword.ForgotPasswordActivityContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * ConfigPersistent is recorded as the scope for the component to act on; this class does no
 * caching of its own.
 */
@ScopeMetadata("com.calvenex.android.injection.annotations.ConfigPersistent")
@QualifierMetadata("com.calvenex.android.injection.annotations.RunOn")
@DaggerGenerated
public final class PresenterModule_ProvidesForgotPasswordActivityPresenterFactory
    implements Factory<ForgotPasswordActivityContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<Scheduler> computationSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  /**
   * References are only stored; a null module or provider is not detected until get() dereferences
   * it.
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
    // The repository is fetched first, then the computation scheduler, then the UI scheduler.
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
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.providesForgotPasswordActivityPresenter(
            repository, computationScheduler, uiScheduler));
  }
}
