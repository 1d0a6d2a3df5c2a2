/*
 * Dagger members injector for DfuActivity, shaped like the SendPairingInfoActivity injector, with
 * four providers including one for the SendPairingInfoContract presenter. Each injectMembers call
 * draws one value from each provider and writes it into the activity. The prompt helper is
 * assigned inline, and the other three go through static helpers that each set one field.
 */
package com.calvenex.android.ui.hudConfig.dfu;

import com.calvenex.android.data.preferences.AppPreferences;
import com.calvenex.android.data.repository.CalvenexRepository;
import com.calvenex.android.ui.customviews.TapTargetPromptHelper;
import com.calvenex.android.ui.hud.SendPairingInfoContract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DfuActivity_MembersInjector implements MembersInjector<DfuActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  /**
   * This is typed by the pairing contract's presenter interface, the same type
   * SendPairingInfoActivity receives, so both activities work with whatever implementation is
   * bound for it.
   */
  public final Provider<SendPairingInfoContract.Presenter> presenterProvider;

  public DfuActivity_MembersInjector(Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<SendPairingInfoContract.Presenter> presenterProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.repositoryProvider = repositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DfuActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<SendPairingInfoContract.Presenter> presenterProvider) {
    return new DfuActivity_MembersInjector(tapTargetPromptHelperProvider, appPreferencesProvider, repositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DfuActivity instance) {
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.calvenex.android.ui.hudConfig.dfu.DfuActivity.appPreferences")
  public static void injectAppPreferences(DfuActivity instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  /**
   * This helper needs no injector instance and writes only this one field, so the presenter can be
   * set on its own.
   */
  @InjectedFieldSignature("com.calvenex.android.ui.hudConfig.dfu.DfuActivity.presenter")
  public static void injectPresenter(DfuActivity instance,
      SendPairingInfoContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.calvenex.android.ui.hudConfig.dfu.DfuActivity.repository")
  public static void injectRepository(DfuActivity instance, CalvenexRepository repository) {
    instance.repository = repository;
  }
}
