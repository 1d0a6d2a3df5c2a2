/*
 * Sets the injected fields of a SplashActivity from three providers: first the tap-target helper,
 * through the shared base-activity injector, then the preferences and repository fields that the
 * splash activity declares itself. The injector is built through create, and every injectMembers
 * call pulls one value from each provider and writes it straight into the instance. Those fields
 * therefore cannot be private, or the assignments would not compile.
 */
package com.selvivan.calvenex.ui.splash;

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
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * Providers are held rather than values, so each injectMembers call asks for its objects anew at
   * the moment of injection.
   */
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public SplashActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    return new SplashActivity_MembersInjector(tapTargetPromptHelperProvider, appPreferencesProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The base-class field is filled first, by reusing the base injector's static method instead
    // of repeating its assignment here.
    BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.splash.SplashActivity.appPreferences")
  public static void injectAppPreferences(SplashActivity instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  /**
   * Static, like the other setter, so any caller can set this one field without building a whole
   * injector.
   */
  @InjectedFieldSignature("com.selvivan.calvenex.ui.splash.SplashActivity.repository")
  public static void injectRepository(SplashActivity instance, CalvenexRepository repository) {
    instance.repository = repository;
  }
}
