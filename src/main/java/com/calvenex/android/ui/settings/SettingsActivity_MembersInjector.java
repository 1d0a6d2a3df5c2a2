/*
 * Populates a SettingsActivity's injected fields with a tap target prompt helper, the app
 * preferences and the repository. A single injector holds one Provider for each dependency, given
 * through create or the constructor. Each call to injectMembers draws one value from every
 * provider and stores it on the activity. injectAppPreferences and injectRepository let a caller
 * set either field alone, and injectMembers uses them for those two fields.
 */
package com.calvenex.android.ui.settings;

import com.calvenex.android.data.preferences.AppPreferences;
import com.calvenex.android.data.repository.CalvenexRepository;
import com.calvenex.android.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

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
    // The order is helper, then preferences, then repository, so a provider that throws stops the
    // assignments that follow it in this method.
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.calvenex.android.ui.settings.SettingsActivity.appPreferences")
  public static void injectAppPreferences(SettingsActivity instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  @InjectedFieldSignature("com.calvenex.android.ui.settings.SettingsActivity.repository")
  public static void injectRepository(SettingsActivity instance, CalvenexRepository repository) {
    // A straight assignment with no check, so a null repository is stored unchanged.
    instance.repository = repository;
  }
}
