/*
 * Supplies a ManageVehicleActivity with its tap-target prompt helper, data repository and app
 * preferences through Dagger's member-injection contract. The three providers are kept as final
 * fields and consulted only inside injectMembers, with one get() per provider per call. Injecting
 * the same activity twice asks each provider again and overwrites the earlier values.
 */
package com.calvenex.android.ui.manageVehicle;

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
public final class ManageVehicleActivity_MembersInjector implements MembersInjector<ManageVehicleActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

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
    // The helper field is assigned directly, while repository and preferences go through the
    // static helpers below, which other code can call to set one field on its own.
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    injectRepository(instance, repositoryProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * Annotated with the activity's fully qualified field name so the link between helper and field
   * is recorded. A null instance fails with a NullPointerException on the assignment.
   */
  @InjectedFieldSignature("com.calvenex.android.ui.manageVehicle.ManageVehicleActivity.repository")
  public static void injectRepository(ManageVehicleActivity instance, CalvenexRepository repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.calvenex.android.ui.manageVehicle.ManageVehicleActivity.appPreferences")
  public static void injectAppPreferences(ManageVehicleActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
