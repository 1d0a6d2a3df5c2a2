/*
 * Supplies a CalvenexBackgroundMonitorService with its repository and appPreferences after the
 * object exists. The two providers passed to create are kept unchanged in public final fields.
 * injectMembers reads one value from each and routes it through injectRepository and
 * injectAppPreferences, which assign the service's fields directly and can also be called on their
 * own.
 */
package com.selvivan.calvenex.service;

import com.selvivan.calvenex.data.preferences.AppPreferences;
import com.selvivan.calvenex.data.repository.CalvenexRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills the repository and appPreferences fields of a CalvenexBackgroundMonitorService that the
 * platform instantiates, so constructor injection cannot be used.
 */
@QualifierMetadata
@DaggerGenerated
public final class CalvenexBackgroundMonitorService_MembersInjector implements MembersInjector<CalvenexBackgroundMonitorService> {
  /**
   * Read only inside injectMembers. Whether each get returns a shared or a fresh repository is
   * decided by how the provider was bound, not by this class.
   */
  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public CalvenexBackgroundMonitorService_MembersInjector(Provider<CalvenexRepository> repositoryProvider,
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
    // repository is set before appPreferences, so a failure in the second provider leaves only the
    // first field filled.
    injectRepository(instance, repositoryProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.selvivan.calvenex.service.CalvenexBackgroundMonitorService.repository")
  public static void injectRepository(CalvenexBackgroundMonitorService instance,
      CalvenexRepository repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.selvivan.calvenex.service.CalvenexBackgroundMonitorService.appPreferences")
  public static void injectAppPreferences(CalvenexBackgroundMonitorService instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
