/*
 * Fills an AlertTimeActivity's helper, preferences and repository fields from three stored
 * providers. injectMembers takes one value from each provider and writes it through a static
 * setter, with the helper handled by BaseActivity_MembersInjector. Unlike the vehicle screens,
 * preferences come before the repository here, both in the parameters and in the injection order.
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
public final class AlertTimeActivity_MembersInjector implements MembersInjector<AlertTimeActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  // The parameter order is helper, preferences, repository, and create takes the same order.
  public AlertTimeActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<AlertTimeActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    return new AlertTimeActivity_MembersInjector(tapTargetPromptHelperProvider, appPreferencesProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(AlertTimeActivity instance) {
    // Providers are asked in this order: helper, preferences, repository. A provider that throws
    // stops injection, leaving the later fields unset.
    BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.settings.AlertTimeActivity.appPreferences")
  public static void injectAppPreferences(AlertTimeActivity instance,
      AppPreferences appPreferences) {
    // Stores the argument as it is, so a null value makes the field null.
    instance.appPreferences = appPreferences;
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.settings.AlertTimeActivity.repository")
  public static void injectRepository(AlertTimeActivity instance, CalvenexRepository repository) {
    // Needs a non-null instance; a null one throws a NullPointerException.
    instance.repository = repository;
  }
}
