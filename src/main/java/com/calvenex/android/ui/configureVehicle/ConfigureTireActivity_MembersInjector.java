/*
 * Fills the three injectable members of a ConfigureTireActivity from Dagger providers. The
 * providers are stored once at construction, through the constructor or create. Each injectMembers
 * call then asks every provider for a value with get() and assigns the results in a fixed order:
 * the tap-target helper directly, then the repository and preferences through the static setters.
 */
package com.calvenex.android.ui.configureVehicle;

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
public final class ConfigureTireActivity_MembersInjector implements MembersInjector<ConfigureTireActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public ConfigureTireActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider, Provider<AppPreferences> appPreferencesProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector and not on this class.
   */
  public static MembersInjector<ConfigureTireActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider, Provider<AppPreferences> appPreferencesProvider) {
    return new ConfigureTireActivity_MembersInjector(tapTargetPromptHelperProvider, repositoryProvider, appPreferencesProvider);
  }

  /**
   * The instance must be non-null, or the first assignment throws NullPointerException and no
   * field is set.
   */
  @Override
  public void injectMembers(ConfigureTireActivity instance) {
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    injectRepository(instance, repositoryProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * The annotation names the activity field that this setter writes; the setter can also be called
   * alone on an existing instance.
   */
  @InjectedFieldSignature("com.calvenex.android.ui.configureVehicle.ConfigureTireActivity.repository")
  public static void injectRepository(ConfigureTireActivity instance, CalvenexRepository repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.calvenex.android.ui.configureVehicle.ConfigureTireActivity.appPreferences")
  public static void injectAppPreferences(ConfigureTireActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
