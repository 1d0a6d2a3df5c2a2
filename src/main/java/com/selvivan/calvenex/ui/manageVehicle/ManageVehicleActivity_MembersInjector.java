/*
 * Fills the dependency fields of a ManageVehicleActivity that already exists, using three
 * providers stored at construction. Each injectMembers call asks every provider for a value once
 * and passes it to a static setter. The TapTargetPromptHelper goes through the setter in
 * BaseActivity_MembersInjector, while the repository and preferences use the setters in this
 * class.
 */
package com.selvivan.calvenex.ui.manageVehicle;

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
public final class ManageVehicleActivity_MembersInjector implements MembersInjector<ManageVehicleActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  // Providers are stored without checks; a null one fails with a NullPointerException only when
  // injectMembers calls get() on it.
  public ManageVehicleActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<ManageVehicleActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new ManageVehicleActivity_MembersInjector(tapTargetPromptHelperProvider, repositoryProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(ManageVehicleActivity instance) {
    // The helper is set first, then the repository, then the preferences. Because get() runs here,
    // the provider decides whether the activity receives a shared object or a new one.
    BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.manageVehicle.ManageVehicleActivity.repository")
  public static void injectRepository(ManageVehicleActivity instance, CalvenexRepository repository) {
    // A direct field write with no null check, so it compiles only while that field stays visible
    // to this package.
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.manageVehicle.ManageVehicleActivity.appPreferences")
  public static void injectAppPreferences(ManageVehicleActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
