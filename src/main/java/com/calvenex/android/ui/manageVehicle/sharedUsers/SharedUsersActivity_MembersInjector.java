/*
 * Injects a SharedUsersActivity with a tap-target prompt helper, the app's data repository and its
 * preferences, taking each from a javax.inject Provider held in a final field. Construction,
 * directly or through create, only records the providers. The activity is touched solely by
 * injectMembers, which resolves the providers in turn and assigns the results to the activity's
 * fields.
 */
package com.calvenex.android.ui.manageVehicle.sharedUsers;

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
public final class SharedUsersActivity_MembersInjector implements MembersInjector<SharedUsersActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public SharedUsersActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<SharedUsersActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new SharedUsersActivity_MembersInjector(tapTargetPromptHelperProvider, repositoryProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(SharedUsersActivity instance) {
    // Each provider is resolved here rather than in the constructor, so one injector can serve
    // many activities and every injection gets whatever the provider returns at that moment.
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    injectRepository(instance, repositoryProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * Writes only the repository field and returns nothing; the value is stored as given, including
   * null.
   */
  @InjectedFieldSignature("com.calvenex.android.ui.manageVehicle.sharedUsers.SharedUsersActivity.repository")
  public static void injectRepository(SharedUsersActivity instance, CalvenexRepository repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.calvenex.android.ui.manageVehicle.sharedUsers.SharedUsersActivity.appPreferences")
  public static void injectAppPreferences(SharedUsersActivity instance,
      AppPreferences appPreferences) {
    // Same pattern for preferences, with the target field named by the annotation's signature
    // string.
    instance.appPreferences = appPreferences;
  }
}
