/*
 * Fills the repository and appPreferences fields of an AppWidgetUpdateTPMSDataService for Dagger.
 * The two Providers are kept at construction, through either the constructor or the static create
 * factory. injectMembers then asks each Provider for a value and hands it to a static setter,
 * which writes the field straight onto the instance. The static setters can also be called on
 * their own with values already at hand.
 */
package com.calvenex.android.service;

import com.calvenex.android.data.preferences.AppPreferences;
import com.calvenex.android.data.repository.CalvenexRepository;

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
    // Each call asks the Providers again, so injecting twice writes whatever they return at that
    // moment; the repository is set before the preferences.
    injectRepository(instance, repositoryProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.calvenex.android.service.AppWidgetUpdateTPMSDataService.repository")
  public static void injectRepository(AppWidgetUpdateTPMSDataService instance,
      CalvenexRepository repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.calvenex.android.service.AppWidgetUpdateTPMSDataService.appPreferences")
  public static void injectAppPreferences(AppWidgetUpdateTPMSDataService instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
