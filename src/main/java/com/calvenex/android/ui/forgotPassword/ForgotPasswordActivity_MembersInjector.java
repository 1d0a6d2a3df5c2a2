/*
 * Fills the injected fields of a ForgotPasswordActivity from three Dagger providers. The
 * constructor or create keeps the providers. injectMembers then asks each provider for a value and
 * hands it to a static setter. The tap-target helper goes first, through
 * BaseActivity_MembersInjector, before the activity's own presenter and appPreferences fields. The
 * static setters assign fields directly, so those fields must stay reachable from this package.
 */
package com.calvenex.android.ui.forgotPassword;

import com.calvenex.android.data.preferences.AppPreferences;
import com.calvenex.android.ui.BaseActivity_MembersInjector;
import com.calvenex.android.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<ForgotPasswordActivityContract.Presenter> presenterProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public ForgotPasswordActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<ForgotPasswordActivityContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.presenterProvider = presenterProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<ForgotPasswordActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<ForgotPasswordActivityContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new ForgotPasswordActivity_MembersInjector(tapTargetPromptHelperProvider, presenterProvider, appPreferencesProvider);
  }

  /**
   * Calls get on each provider every time it runs, so whether the activity receives a shared or a
   * new object depends on how each binding is scoped.
   */
  @Override
  public void injectMembers(ForgotPasswordActivity instance) {
    BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * The annotation records the full name of the field this method writes.
   */
  @InjectedFieldSignature("com.calvenex.android.ui.forgotPassword.ForgotPasswordActivity.presenter")
  public static void injectPresenter(ForgotPasswordActivity instance,
      ForgotPasswordActivityContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.calvenex.android.ui.forgotPassword.ForgotPasswordActivity.appPreferences")
  public static void injectAppPreferences(ForgotPasswordActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
