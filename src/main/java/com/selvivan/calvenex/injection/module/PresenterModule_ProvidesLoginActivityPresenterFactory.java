/*
 * Produces the login-activity presenter by combining a repository with a computation scheduler and
 * a UI scheduler. create and the constructor both just store the module and providers. get()
 * fetches one value from each provider on every call and runs them through the static helper. The
 * helper invokes the module's provides method and checks that it did not return null.
 */
package com.selvivan.calvenex.injection.module;

import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.calvenex.ui.login.LoginActivityContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Scope metadata names ConfigPersistent, yet get() itself caches nothing. Any reuse of one
 * presenter comes from outside this class.
 */
@ScopeMetadata("com.selvivan.calvenex.injection.annotations.ConfigPersistent")
@QualifierMetadata("com.selvivan.calvenex.injection.annotations.RunOn")
@DaggerGenerated
public final class PresenterModule_ProvidesLoginActivityPresenterFactory implements Factory<LoginActivityContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<Scheduler> computationSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  public PresenterModule_ProvidesLoginActivityPresenterFactory(
      PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Providers are called left to right: repository, then computation scheduler, then UI scheduler.
   * If one throws, the later ones are not called and no presenter is built.
   */
  @Override
  public LoginActivityContract.Presenter get() {
    return providesLoginActivityPresenter(
        module,
        repositoryProvider.get(),
        computationSchedulerProvider.get(),
        uiSchedulerProvider.get());
  }

  public static PresenterModule_ProvidesLoginActivityPresenterFactory create(
      PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesLoginActivityPresenterFactory(
        module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  /**
   * A null return from the module becomes a NullPointerException at this point.
   */
  public static LoginActivityContract.Presenter providesLoginActivityPresenter(
      PresenterModule instance,
      CalvenexRepository repository,
      Scheduler computationScheduler,
      Scheduler uiScheduler) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesLoginActivityPresenter(repository, computationScheduler, uiScheduler));
  }
}
