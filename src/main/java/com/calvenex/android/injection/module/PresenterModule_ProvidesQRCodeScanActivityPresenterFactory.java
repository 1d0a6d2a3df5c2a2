/*
 * Produces the QR-code-scan presenter. On each get() it draws one repository and two schedulers
 * from its providers, hands them to the matching PresenterModule method, and returns the result
 * only if it is non-null, otherwise throwing.
 */
package com.calvenex.android.injection.module;

import com.calvenex.android.data.repository.CalvenexRepository;
import com.calvenex.android.ui.qrScan.QRCodeScanActivityContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * The recorded scope does not change get() itself, which builds through the module again on every
 * call.
 */
@ScopeMetadata("com.calvenex.android.injection.annotations.ConfigPersistent")
@QualifierMetadata("com.calvenex.android.injection.annotations.RunOn")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_ProvidesQRCodeScanActivityPresenterFactory implements Factory<QRCodeScanActivityContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<Scheduler> computationSchedulerProvider;

  // Kept separate from the computation scheduler even though both are Scheduler; the module
  // receives them in the order computation, then UI, so their positions in every call must match.
  public final Provider<Scheduler> uiSchedulerProvider;

  public PresenterModule_ProvidesQRCodeScanActivityPresenterFactory(PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public QRCodeScanActivityContract.Presenter get() {
    return providesQRCodeScanActivityPresenter(module, repositoryProvider.get(), computationSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static PresenterModule_ProvidesQRCodeScanActivityPresenterFactory create(
      PresenterModule module, Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesQRCodeScanActivityPresenterFactory(module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  public static QRCodeScanActivityContract.Presenter providesQRCodeScanActivityPresenter(
      PresenterModule instance, CalvenexRepository repository, Scheduler computationScheduler,
      Scheduler uiScheduler) {
    // checkNotNullFromProvides turns a null presenter into a NullPointerException, which reaches
    // whoever called get() or this static method.
    return Preconditions.checkNotNullFromProvides(instance.providesQRCodeScanActivityPresenter(repository, computationScheduler, uiScheduler));
  }
}
