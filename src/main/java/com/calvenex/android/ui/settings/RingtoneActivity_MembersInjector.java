/*
 * Supplies a RingtoneActivity with its tap target prompt helper, app preferences and repository.
 * The injector stores one Provider per dependency, passed to create or the constructor.
 * injectMembers pulls a value from each provider on every call and assigns it to the matching
 * activity field. The two static methods each set one field by themselves, and injectMembers also
 * relies on them for preferences and repository.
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
public final class RingtoneActivity_MembersInjector implements MembersInjector<RingtoneActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public RingtoneActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<RingtoneActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    return new RingtoneActivity_MembersInjector(tapTargetPromptHelperProvider, appPreferencesProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(RingtoneActivity instance) {
    // Values are fetched and assigned one after another as helper, preferences, repository, so if
    // a get call throws, the fields that come after it keep their earlier values.
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.calvenex.android.ui.settings.RingtoneActivity.appPreferences")
  public static void injectAppPreferences(RingtoneActivity instance, AppPreferences appPreferences) {
    // No null check is made, so whatever the provider returned, null included, ends up in the
    // field.
    instance.appPreferences = appPreferences;
  }

  @InjectedFieldSignature("com.calvenex.android.ui.settings.RingtoneActivity.repository")
  public static void injectRepository(RingtoneActivity instance, CalvenexRepository repository) {
    instance.repository = repository;
  }
}
