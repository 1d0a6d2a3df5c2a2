/*
 * Fills a BaseFragment's appPreferences and tapTargetPromptHelper fields. The two Providers come
 * in through the constructor or create. injectMembers gets one value from each Provider and routes
 * it through a public static setter that assigns the fragment's field. Because those setters take
 * a BaseFragment, injectors for subclasses can call them to fill the inherited fields.
 */
package com.calvenex.android.ui;

import com.calvenex.android.data.preferences.AppPreferences;
import com.calvenex.android.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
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
    // Preferences are set before the helper, and each value is taken from its Provider at this
    // moment rather than at construction.
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
  }

  /**
   * Any subclass instance can be passed here, since the parameter is the base type.
   */
  @InjectedFieldSignature("com.calvenex.android.ui.BaseFragment.appPreferences")
  public static void injectAppPreferences(BaseFragment instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  @InjectedFieldSignature("com.calvenex.android.ui.BaseFragment.tapTargetPromptHelper")
  public static void injectTapTargetPromptHelper(BaseFragment instance,
      TapTargetPromptHelper tapTargetPromptHelper) {
    instance.tapTargetPromptHelper = tapTargetPromptHelper;
  }
}
