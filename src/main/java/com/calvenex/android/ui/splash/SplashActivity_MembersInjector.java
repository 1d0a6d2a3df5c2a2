/*
 * Sets the tap target prompt helper, app preferences and repository fields on a SplashActivity.
 * Each injector keeps one Provider per dependency, passed in through create or the constructor. On
 * every injectMembers call it takes a value from each provider and assigns it to the activity. The
 * static injectAppPreferences and injectRepository methods each write a single field and can be
 * called without an injector.
 */
package com.calvenex.android.ui.splash;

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
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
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
    // Assignments run helper, preferences, repository in that order. Because each get happens
    // here, a failing provider leaves every later field untouched.
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.calvenex.android.ui.splash.SplashActivity.appPreferences")
  public static void injectAppPreferences(SplashActivity instance, AppPreferences appPreferences) {
    // The value is stored as passed, null included, because there is no check.
    instance.appPreferences = appPreferences;
  }

  @InjectedFieldSignature("com.calvenex.android.ui.splash.SplashActivity.repository")
  public static void injectRepository(SplashActivity instance, CalvenexRepository repository) {
    instance.repository = repository;
  }
}
