/*
 * Writes the tap target prompt helper, the repository and the app preferences into a
 * HudIntervalActivity's injected fields. One injector instance keeps a Provider for each of the
 * three, set once through create or the constructor. Each injectMembers call reads every provider
 * once and assigns the results. injectRepository and injectAppPreferences each set a single field
 * and can be called without an injector instance.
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
public final class HudIntervalActivity_MembersInjector implements MembersInjector<HudIntervalActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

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
    // The helper field is written directly while the other two go through the static setters. The
    // order is helper, repository, preferences, so an exception from one provider's get leaves the
    // fields after it unset.
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    injectRepository(instance, repositoryProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.calvenex.android.ui.settings.HudIntervalActivity.repository")
  public static void injectRepository(HudIntervalActivity instance, CalvenexRepository repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.calvenex.android.ui.settings.HudIntervalActivity.appPreferences")
  public static void injectAppPreferences(HudIntervalActivity instance,
      AppPreferences appPreferences) {
    // A plain field assignment with no null check, so a null appPreferences is stored as it is.
    instance.appPreferences = appPreferences;
  }
}
