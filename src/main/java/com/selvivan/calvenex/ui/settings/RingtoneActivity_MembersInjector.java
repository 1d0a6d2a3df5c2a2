/*
 * Injects a RingtoneActivity's helper, preferences and repository fields from three providers
 * fixed at construction. On each injectMembers call, every provider is queried once and its value
 * is handed to a static setter, with the helper going through BaseActivity_MembersInjector. The
 * providers are read only during that call, so this class sets none of the activity's fields
 * before then.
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
public final class RingtoneActivity_MembersInjector implements MembersInjector<RingtoneActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  // Providers are kept without checks; a null provider fails only when injectMembers runs.
  public RingtoneActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.repositoryProvider = repositoryProvider;
  }

  // Factory form of the constructor, with the same argument order.
  public static MembersInjector<RingtoneActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    return new RingtoneActivity_MembersInjector(tapTargetPromptHelperProvider, appPreferencesProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(RingtoneActivity instance) {
    // Set order: helper, preferences, repository.
    BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.settings.RingtoneActivity.appPreferences")
  public static void injectAppPreferences(RingtoneActivity instance,
      AppPreferences appPreferences) {
    // There is no null check; whatever value arrives replaces the field.
    instance.appPreferences = appPreferences;
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.settings.RingtoneActivity.repository")
  public static void injectRepository(RingtoneActivity instance, CalvenexRepository repository) {
    // The instance must not be null, or this write throws a NullPointerException. The field must
    // also be visible to this package.
    instance.repository = repository;
  }
}
