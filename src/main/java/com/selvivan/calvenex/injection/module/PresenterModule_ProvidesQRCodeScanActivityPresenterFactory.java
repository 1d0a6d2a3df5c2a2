/*
 * Makes the QR-code-scan presenter available to the injection graph. Construction records the
 * module and the providers of the repository and the two schedulers. Each get() resolves those
 * providers anew, then calls the static providesQRCodeScanActivityPresenter. That method forwards
 * to the module and throws instead of passing on a null presenter.
 */
package com.selvivan.calvenex.injection.module;

import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.calvenex.ui.qrScan.QRCodeScanActivityContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * The ConfigPersistent scope appears only as metadata. This factory holds no presenter between
 * calls, so every get() calls the module again.
 */
@ScopeMetadata("com.selvivan.calvenex.injection.annotations.ConfigPersistent")
@QualifierMetadata("com.selvivan.calvenex.injection.annotations.RunOn")
@DaggerGenerated
public final class PresenterModule_ProvidesQRCodeScanActivityPresenterFactory implements Factory<QRCodeScanActivityContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<Scheduler> computationSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  /**
   * Arguments are kept as passed, with no null checks. A missing provider shows up as a
   * NullPointerException on the first get().
   */
  public PresenterModule_ProvidesQRCodeScanActivityPresenterFactory(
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
  public QRCodeScanActivityContract.Presenter get() {
    return providesQRCodeScanActivityPresenter(
        module,
        repositoryProvider.get(),
        computationSchedulerProvider.get(),
        uiSchedulerProvider.get());
  }

  public static PresenterModule_ProvidesQRCodeScanActivityPresenterFactory create(
      PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesQRCodeScanActivityPresenterFactory(
        module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  public static QRCodeScanActivityContract.Presenter providesQRCodeScanActivityPresenter(
      PresenterModule instance,
      CalvenexRepository repository,
      Scheduler computationScheduler,
      Scheduler uiScheduler) {
    // Also callable directly with a ready module and dependencies, without any providers.
    return Preconditions.checkNotNullFromProvides(
        instance.providesQRCodeScanActivityPresenter(
            repository, computationScheduler, uiScheduler));
  }
}
