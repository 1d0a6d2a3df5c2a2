/*
 * Fills a ConfigureTireActivity's tap-target prompt helper, repository and app preferences through
 * Dagger's MembersInjector interface. The constructor stores three providers. Each injectMembers
 * call asks every provider for a value and hands that value to a static setter. The helper goes
 * first through the base activity's setter, then the repository, then the preferences. Because the
 * setters are static, callers can fill one field at a time without building an injector.
 */
package com.selvivan.calvenex.ui.configureVehicle;

import com.selvivan.calvenex.data.preferences.AppPreferences;
import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.calvenex.ui.BaseActivity_MembersInjector;
import com.selvivan.calvenex.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ConfigureTireActivity_MembersInjector implements MembersInjector<ConfigureTireActivity> {
  /**
   * Feeds the field declared on the base activity, so this injector sets it through
   * BaseActivity_MembersInjector rather than with its own setter.
   */
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public ConfigureTireActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<ConfigureTireActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    // Each argument must line up with the constructor's parameter of the same type; swapping the
    // repository and preferences providers would not compile, because their types differ.
    return new ConfigureTireActivity_MembersInjector(tapTargetPromptHelperProvider, repositoryProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(ConfigureTireActivity instance) {
    // The base-class field is set first, then the subclass fields in the order they are declared
    // here.
    BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectRepository(instance, repositoryProvider.get());
    // Preferences come last, after the repository, and this method returns only once all three
    // fields hold values from their providers.
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * Static so generated components can set the field without building this injector; the field
   * must stay non-private and of type CalvenexRepository.
   */
  @InjectedFieldSignature("com.selvivan.calvenex.ui.configureVehicle.ConfigureTireActivity.repository")
  public static void injectRepository(ConfigureTireActivity instance, CalvenexRepository repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.configureVehicle.ConfigureTireActivity.appPreferences")
  public static void injectAppPreferences(ConfigureTireActivity instance,
      AppPreferences appPreferences) {
    // Like injectRepository, this is a plain field write, so the appPreferences field must stay
    // non-private and of type AppPreferences.
    instance.appPreferences = appPreferences;
  }
}
