/*
 * Sets two fields of a BaseFragment, appPreferences and tapTargetPromptHelper, after the fragment
 * exists. The constructor and create keep one provider for each field. injectMembers fetches from
 * both and passes the values to two static setters that write the fields directly, appPreferences
 * first and tapTargetPromptHelper second.
 */
package com.selvivan.calvenex.ui;

import com.selvivan.calvenex.data.preferences.AppPreferences;
import com.selvivan.calvenex.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public BaseFragment_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider) {
    return new BaseFragment_MembersInjector(appPreferencesProvider, tapTargetPromptHelperProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // If fetching the helper throws, appPreferences is already set on the fragment and stays set.
    // Calling injectMembers again repeats both fetches.
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.BaseFragment.appPreferences")
  public static void injectAppPreferences(BaseFragment instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  /**
   * Like injectAppPreferences, this assigns without checks, so calling it again replaces the
   * earlier helper.
   */
  @InjectedFieldSignature("com.selvivan.calvenex.ui.BaseFragment.tapTargetPromptHelper")
  public static void injectTapTargetPromptHelper(BaseFragment instance,
      TapTargetPromptHelper tapTargetPromptHelper) {
    instance.tapTargetPromptHelper = tapTargetPromptHelper;
  }
}
