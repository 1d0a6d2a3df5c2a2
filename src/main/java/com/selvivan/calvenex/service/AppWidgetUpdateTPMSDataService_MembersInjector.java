/*
 * Injects the repository and appPreferences fields into an AppWidgetUpdateTPMSDataService after
 * construction. The factory method create and the constructor only keep the two providers, and no
 * value is fetched until injectMembers runs. It then calls get on each provider and writes the
 * results through the two static setters in a fixed order, repository then appPreferences.
 */
package com.selvivan.calvenex.service;

import com.selvivan.calvenex.data.preferences.AppPreferences;
import com.selvivan.calvenex.data.repository.CalvenexRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AppWidgetUpdateTPMSDataService_MembersInjector implements MembersInjector<AppWidgetUpdateTPMSDataService> {
  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public AppWidgetUpdateTPMSDataService_MembersInjector(
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<AppWidgetUpdateTPMSDataService> create(
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new AppWidgetUpdateTPMSDataService_MembersInjector(repositoryProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(AppWidgetUpdateTPMSDataService instance) {
    // Values are fetched on every call, so injecting the same service twice overwrites both fields
    // with whatever the providers return at that moment.
    injectRepository(instance, repositoryProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.selvivan.calvenex.service.AppWidgetUpdateTPMSDataService.repository")
  public static void injectRepository(AppWidgetUpdateTPMSDataService instance,
      CalvenexRepository repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.selvivan.calvenex.service.AppWidgetUpdateTPMSDataService.appPreferences")
  public static void injectAppPreferences(AppWidgetUpdateTPMSDataService instance,
      AppPreferences appPreferences) {
    // This is a plain field assignment, so any value already on the instance is replaced without
    // checks.
    instance.appPreferences = appPreferences;
  }
}
