/*
 * Writes three dependencies into an AddVehicleActivity after it is created. The constructor, or
 * create(), stores one Provider per field, and injectMembers calls get() on each in turn. The
 * TapTargetPromptHelper goes through BaseActivity_MembersInjector, because that field belongs to
 * the base activity. The repository and appPreferences fields are assigned through this class's
 * own static setters. Unlike the TPMS fragment, AppPreferences here is a field of the activity
 * itself, so this injector sets it rather than the base one.
 */
package com.selvivan.calvenex.ui.addvehicles;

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
public final class AddVehicleActivity_MembersInjector implements MembersInjector<AddVehicleActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public AddVehicleActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  // Only wraps the constructor, taking the helper, repository and preferences providers in that
  // order; since their generic types differ, swapping two of them would not compile.
  public static MembersInjector<AddVehicleActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new AddVehicleActivity_MembersInjector(tapTargetPromptHelperProvider, repositoryProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(AddVehicleActivity instance) {
    // Each get() runs once per injectMembers call, so a provider that builds a new object each
    // time supplies one per injected activity.
    BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.addvehicles.AddVehicleActivity.repository")
  public static void injectRepository(AddVehicleActivity instance, CalvenexRepository repository) {
    instance.repository = repository;
  }

  // The annotation records the fully qualified field this method assigns; the body is a plain
  // assignment, so that field must not be private for this class to reach it.
  @InjectedFieldSignature("com.selvivan.calvenex.ui.addvehicles.AddVehicleActivity.appPreferences")
  public static void injectAppPreferences(AddVehicleActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
