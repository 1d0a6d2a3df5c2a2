/*
 * Fills a LoginActivity's injectable fields from three Dagger providers: a tap-target prompt
 * helper, app preferences and the login presenter. The providers are only stored when the injector
 * is built, and no instance is fetched until injectMembers runs. That method pulls one value from
 * each provider and writes it straight into the activity's fields.
 */
package com.calvenex.android.ui.login;

import com.calvenex.android.data.preferences.AppPreferences;
import com.calvenex.android.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<LoginActivityContract.Presenter> presenterProvider;

  public LoginActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<LoginActivityContract.Presenter> presenterProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory matching the constructor, so callers can obtain the injector typed as
   * MembersInjector without naming this class.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<LoginActivityContract.Presenter> presenterProvider) {
    return new LoginActivity_MembersInjector(
        tapTargetPromptHelperProvider, appPreferencesProvider, presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Fields are written in a fixed order: helper, then preferences, then presenter. Each get()
    // happens at this point, so a provider that throws leaves the later fields unset.
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The signature string names the exact field this helper writes, so it must change if that field
   * is renamed or moved.
   */
  @InjectedFieldSignature("com.calvenex.android.ui.login.LoginActivity.appPreferences")
  public static void injectAppPreferences(LoginActivity instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  @InjectedFieldSignature("com.calvenex.android.ui.login.LoginActivity.presenter")
  public static void injectPresenter(LoginActivity instance,
      LoginActivityContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
