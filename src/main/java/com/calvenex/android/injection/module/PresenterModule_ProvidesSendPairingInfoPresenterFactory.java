/*
 * Provides the send-pairing-info presenter through PresenterModule. The factory holds the module
 * and three providers, and get() turns them into one presenter per call by resolving the
 * repository and both schedulers and passing back the module's non-null result.
 */
package com.calvenex.android.injection.module;

import com.calvenex.android.data.repository.CalvenexRepository;
import com.calvenex.android.ui.hud.SendPairingInfoContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Only the scope name is recorded here; the factory stores no presenter, so reuse across calls is
 * not handled here.
 */
@ScopeMetadata("com.calvenex.android.injection.annotations.ConfigPersistent")
@QualifierMetadata("com.calvenex.android.injection.annotations.RunOn")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenterModule_ProvidesSendPairingInfoPresenterFactory implements Factory<SendPairingInfoContract.Presenter> {
  public final PresenterModule module;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<Scheduler> computationSchedulerProvider;

  // Marked by the RunOn qualifier like its computation counterpart, since two Scheduler bindings
  // of the same type could not otherwise be told apart.
  public final Provider<Scheduler> uiSchedulerProvider;

  public PresenterModule_ProvidesSendPairingInfoPresenterFactory(PresenterModule module,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.computationSchedulerProvider = computationSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public SendPairingInfoContract.Presenter get() {
    // Each call asks every provider again, so if a provider returns new objects, the presenter
    // receives new ones too.
    return providesSendPairingInfoPresenter(module, repositoryProvider.get(), computationSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static PresenterModule_ProvidesSendPairingInfoPresenterFactory create(
      PresenterModule module, Provider<CalvenexRepository> repositoryProvider,
      Provider<Scheduler> computationSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider) {
    return new PresenterModule_ProvidesSendPairingInfoPresenterFactory(module, repositoryProvider, computationSchedulerProvider, uiSchedulerProvider);
  }

  public static SendPairingInfoContract.Presenter providesSendPairingInfoPresenter(
      PresenterModule instance, CalvenexRepository repository, Scheduler computationScheduler,
      Scheduler uiScheduler) {
    // Throws NullPointerException if the module yields null; the inputs are forwarded without any
    // check.
    return Preconditions.checkNotNullFromProvides(instance.providesSendPairingInfoPresenter(repository, computationScheduler, uiScheduler));
  }
}
