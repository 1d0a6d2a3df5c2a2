/*
 * Hands out sensor-scan presenters. get() pulls the repository and the computation and UI
 * schedulers from its providers, feeds them to PresenterModule's provision method and throws
 * rather than return null, while the static method runs the same step on values the caller
 * supplies.
 */
package com.calvenex.android.injection.module;

import com.calvenex.android.data.repository.CalvenexRepository;
import com.calvenex.android.ui.sensorDebug.sensorScan.SensorScanContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * The scope appears here only as a name; get() holds no presenter, so each request reaches the
 * module afresh.
 */
@ScopeMetadata("com.calvenex.android.injection.annotations.ConfigPersistent")
@QualifierMetadata("com.calvenex.android.injection.annotations.RunOn")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_ProvidesSensorScanPresenterFactory implements Factory<SensorScanContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<Scheduler> computationSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  // Nothing is resolved at construction, so building the factory makes no call into any provider.
  public PresenterModule_ProvidesSensorScanPresenterFactory(PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public SensorScanContract.Presenter get() {
    // Provider calls run repository first and UI scheduler last; an exception in one skips the
    // rest and the module.
    return providesSensorScanPresenter(module, repositoryProvider.get(), computationSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static PresenterModule_ProvidesSensorScanPresenterFactory create(PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesSensorScanPresenterFactory(module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  public static SensorScanContract.Presenter providesSensorScanPresenter(PresenterModule instance,
      CalvenexRepository repository, Scheduler computationScheduler, Scheduler uiScheduler) {
    // A null presenter from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesSensorScanPresenter(repository, computationScheduler, uiScheduler));
  }
}
