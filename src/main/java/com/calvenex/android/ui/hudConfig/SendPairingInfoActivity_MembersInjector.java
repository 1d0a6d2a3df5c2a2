/*
 * Dagger members injector for SendPairingInfoActivity that holds four providers. Each
 * injectMembers call takes one value from each provider and assigns it to the activity. The prompt
 * helper is written straight into its field, while preferences, repository and the
 * SendPairingInfoContract presenter are set through static helpers that each touch one field and
 * need no injector instance. Because the presenter is typed by its contract interface, the
 * activity works with whatever implementation the provider supplies.
 */
package com.calvenex.android.ui.hudConfig;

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
public final class SendPairingInfoActivity_MembersInjector implements MembersInjector<SendPairingInfoActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<SendPairingInfoContract.Presenter> presenterProvider;

  public SendPairingInfoActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<SendPairingInfoContract.Presenter> presenterProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.repositoryProvider = repositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SendPairingInfoActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<SendPairingInfoContract.Presenter> presenterProvider) {
    return new SendPairingInfoActivity_MembersInjector(tapTargetPromptHelperProvider, appPreferencesProvider, repositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SendPairingInfoActivity instance) {
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.calvenex.android.ui.hudConfig.SendPairingInfoActivity.appPreferences")
  public static void injectAppPreferences(SendPairingInfoActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  /**
   * This only writes the field; the presenter is not attached to the view or to any lifecycle
   * here.
   */
  @InjectedFieldSignature("com.calvenex.android.ui.hudConfig.SendPairingInfoActivity.presenter")
  public static void injectPresenter(SendPairingInfoActivity instance,
      SendPairingInfoContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.calvenex.android.ui.hudConfig.SendPairingInfoActivity.repository")
  public static void injectRepository(SendPairingInfoActivity instance, CalvenexRepository repository) {
    instance.repository = repository;
  }
}
