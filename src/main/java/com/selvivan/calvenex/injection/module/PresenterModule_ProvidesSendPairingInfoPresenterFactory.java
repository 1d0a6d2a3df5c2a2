/*
 * Creates the send-pairing-info presenter whenever the injection graph calls get(). The
 * constructor or create records the module and the providers of the repository and both
 * schedulers. get() asks each provider for a value and delegates to the static helper. The helper
 * calls PresenterModule.providesSendPairingInfoPresenter and throws on a null result.
 */
package com.selvivan.calvenex.injection.module;

import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.calvenex.ui.hud.SendPairingInfoContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Although the metadata names ConfigPersistent, this class has no cached instance. Each get()
 * produces whatever the module returns at that moment.
 */
@ScopeMetadata("com.selvivan.calvenex.injection.annotations.ConfigPersistent")
@QualifierMetadata("com.selvivan.calvenex.injection.annotations.RunOn")
@DaggerGenerated
public final class PresenterModule_ProvidesSendPairingInfoPresenterFactory implements Factory<SendPairingInfoContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<Scheduler> computationSchedulerProvider;

  public final Provider<Scheduler> uiSchedulerProvider;

  public PresenterModule_ProvidesSendPairingInfoPresenterFactory(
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
   * Each provider is called exactly once per get(), in argument order. An exception from any of
   * them stops construction of the presenter.
   */
  @Override
  public SendPairingInfoContract.Presenter get() {
    return providesSendPairingInfoPresenter(
        module,
        repositoryProvider.get(),
        computationSchedulerProvider.get(),
        uiSchedulerProvider.get());
  }

  public static PresenterModule_ProvidesSendPairingInfoPresenterFactory create(
      PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesSendPairingInfoPresenterFactory(
        module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  public static SendPairingInfoContract.Presenter providesSendPairingInfoPresenter(
      PresenterModule instance,
      CalvenexRepository repository,
      Scheduler computationScheduler,
      Scheduler uiScheduler) {
    // Null results from the module are rejected, so a broken provides method fails here rather
    // than in the presenter's user.
    return Preconditions.checkNotNullFromProvides(
        instance.providesSendPairingInfoPresenter(repository, computationScheduler, uiScheduler));
  }
}
