/*
 * Sets the TapTargetPromptHelper, repository and preferences fields of a SharedUsersActivity from
 * providers kept in final fields. injectMembers pulls one value from each provider per call and
 * writes it through static setters, with the helper going through BaseActivity_MembersInjector.
 * Nothing is set until injectMembers runs on an existing activity.
 */
package com.selvivan.calvenex.ui.manageVehicle.sharedUsers;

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

  // Same as calling the constructor; the argument order is helper, repository, preferences.
  public static MembersInjector<SharedUsersActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new SharedUsersActivity_MembersInjector(tapTargetPromptHelperProvider, repositoryProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(SharedUsersActivity instance) {
    // Calling injectMembers again overwrites all three fields with whatever the providers return
    // at that moment.
    BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.manageVehicle.sharedUsers.SharedUsersActivity.repository")
  public static void injectRepository(SharedUsersActivity instance, CalvenexRepository repository) {
    // Stores the value as given, null included, so a provider that returns null leaves the
    // activity's repository null.
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.manageVehicle.sharedUsers.SharedUsersActivity.appPreferences")
  public static void injectAppPreferences(SharedUsersActivity instance,
      AppPreferences appPreferences) {
    // Like injectRepository, this is a plain assignment, and it needs the appPreferences field to
    // be reachable from this package.
    instance.appPreferences = appPreferences;
  }
}
