/*
 * Supplies a CalvenexBackgroundMonitorService with its repository and appPreferences through
 * Dagger's MembersInjector contract. The two Providers given to the constructor or to create are
 * held for the injector's life. injectMembers pulls one value from each Provider and passes it to
 * the matching static setter, which assigns the service's field directly. Nothing is checked on
 * the way, so whatever a Provider returns, null included, lands in the field.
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
public final class CalvenexBackgroundMonitorService_MembersInjector implements MembersInjector<CalvenexBackgroundMonitorService> {
  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public CalvenexBackgroundMonitorService_MembersInjector(
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<CalvenexBackgroundMonitorService> create(
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new CalvenexBackgroundMonitorService_MembersInjector(repositoryProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(CalvenexBackgroundMonitorService instance) {
    // The repository is written first and the preferences second, each fetched with its own get
    // call.
    injectRepository(instance, repositoryProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.calvenex.android.service.CalvenexBackgroundMonitorService.repository")
  public static void injectRepository(CalvenexBackgroundMonitorService instance,
      CalvenexRepository repository) {
    // This plain assignment compiles only while the service's repository field can be seen from
    // this package; a private field would break it.
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.calvenex.android.service.CalvenexBackgroundMonitorService.appPreferences")
  public static void injectAppPreferences(CalvenexBackgroundMonitorService instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
