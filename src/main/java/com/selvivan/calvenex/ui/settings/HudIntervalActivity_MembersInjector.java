/*
 * Provides a HudIntervalActivity with its TapTargetPromptHelper, repository and preferences, each
 * pulled from a provider supplied at construction. injectMembers is the single entry point: it
 * fetches the three values and passes them to static setters. The setter for the helper lives in
 * BaseActivity_MembersInjector.
 */
package com.selvivan.calvenex.ui.settings;

import com.selvivan.calvenex.data.preferences.AppPreferences;
import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.calvenex.ui.BaseActivity_MembersInjector;
import com.selvivan.calvenex.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HudIntervalActivity_MembersInjector implements MembersInjector<HudIntervalActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  // The order here is helper, repository, preferences, which matches create and the order of
  // injection.
  public HudIntervalActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<HudIntervalActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new HudIntervalActivity_MembersInjector(tapTargetPromptHelperProvider, repositoryProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(HudIntervalActivity instance) {
    // If a get() throws, the fields after it keep their previous values, so the activity may be
    // left partly injected.
    BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.settings.HudIntervalActivity.repository")
  public static void injectRepository(HudIntervalActivity instance, CalvenexRepository repository) {
    // This setter is static, so code that already has a repository can set the field without
    // building an injector.
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.settings.HudIntervalActivity.appPreferences")
  public static void injectAppPreferences(HudIntervalActivity instance,
      AppPreferences appPreferences) {
    // A plain write that requires appPreferences to be accessible from this package.
    instance.appPreferences = appPreferences;
  }
}
