/*
 * Fills the injected fields of an AddVehicleActivity from three providers: a tap-target prompt
 * helper, the repository and the app preferences. The providers come in through the constructor or
 * the static create factory and stay fixed. Each injectMembers call asks every provider for a
 * value once, in that order, and stores the value on the activity. The static inject methods each
 * set one field and can also be called on their own.
 */
package com.calvenex.android.ui.addvehicles;

import com.calvenex.android.data.preferences.AppPreferences;
import com.calvenex.android.data.repository.CalvenexRepository;
import com.calvenex.android.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class AddVehicleActivity_MembersInjector implements MembersInjector<AddVehicleActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public AddVehicleActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider, Provider<AppPreferences> appPreferencesProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<AddVehicleActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider, Provider<AppPreferences> appPreferencesProvider) {
    return new AddVehicleActivity_MembersInjector(tapTargetPromptHelperProvider, repositoryProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(AddVehicleActivity instance) {
    // Only this field is assigned directly; the other two go through static helpers that name
    // their target field in an InjectedFieldSignature.
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    injectRepository(instance, repositoryProvider.get());
    // Runs last, so an activity that reads appPreferences during injection sees it still unset.
    injectAppPreferences(instance,appPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.calvenex.android.ui.addvehicles.AddVehicleActivity.repository")
  public static void injectRepository(AddVehicleActivity instance, CalvenexRepository repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.calvenex.android.ui.addvehicles.AddVehicleActivity.appPreferences")
  public static void injectAppPreferences(AddVehicleActivity instance,
                                        AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
