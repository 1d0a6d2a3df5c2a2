/*
 * Sets a SettingsActivity's TapTargetPromptHelper, preferences and repository from three providers
 * stored at construction. injectMembers fetches one value from each provider per call and writes
 * it through a static setter, with the helper going through BaseActivity_MembersInjector. A second
 * call replaces all three fields with the providers' current results.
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
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  // Arguments are stored without checks, in the order helper, preferences, repository, which
  // create repeats.
  public SettingsActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    return new SettingsActivity_MembersInjector(tapTargetPromptHelperProvider, appPreferencesProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // get() is called here and not at construction, so a provider failure appears only when an
    // activity is injected.
    BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.settings.SettingsActivity.appPreferences")
  public static void injectAppPreferences(SettingsActivity instance,
      AppPreferences appPreferences) {
    // A plain assignment; a null value is stored as null.
    instance.appPreferences = appPreferences;
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.settings.SettingsActivity.repository")
  public static void injectRepository(SettingsActivity instance, CalvenexRepository repository) {
    // This setter is static, so the field can also be set directly with a repository obtained
    // elsewhere.
    instance.repository = repository;
  }
}
