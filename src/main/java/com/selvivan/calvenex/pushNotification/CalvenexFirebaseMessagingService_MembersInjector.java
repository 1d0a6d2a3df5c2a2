/*
 * Sets two fields of a CalvenexFirebaseMessagingService after the object exists, taking each value
 * from a Provider held by this injector. create or the constructor stores the two providers, and
 * injectMembers then asks each provider for a value and passes it to the matching static setter,
 * repository first and appPreferences second. Other code can also call the static setters on their
 * own to set one field with a value it already has.
 */
package com.selvivan.calvenex.pushNotification;

import com.selvivan.calvenex.data.preferences.AppPreferences;
import com.selvivan.calvenex.data.repository.CalvenexRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills the repository and appPreferences fields of an existing CalvenexFirebaseMessagingService,
 * whose instances the platform creates, so constructor injection cannot reach them.
 */
@QualifierMetadata
@DaggerGenerated
public final class CalvenexFirebaseMessagingService_MembersInjector implements MembersInjector<CalvenexFirebaseMessagingService> {
  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public CalvenexFirebaseMessagingService_MembersInjector(
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<CalvenexFirebaseMessagingService> create(
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new CalvenexFirebaseMessagingService_MembersInjector(repositoryProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(CalvenexFirebaseMessagingService instance) {
    // Each call to injectMembers calls get again on both providers. If the repository is written
    // and the second get then throws, the service is left with repository set and appPreferences
    // unset.
    injectRepository(instance, repositoryProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * The fields are written directly, so they must stay non-private and non-final in
   * CalvenexFirebaseMessagingService.
   */
  @InjectedFieldSignature("com.selvivan.calvenex.pushNotification.CalvenexFirebaseMessagingService.repository")
  public static void injectRepository(CalvenexFirebaseMessagingService instance,
      CalvenexRepository repository) {
    instance.repository = repository;
  }

  /**
   * This is the same direct write as injectRepository, and the annotation string names the field
   * that the line below assigns.
   */
  @InjectedFieldSignature("com.selvivan.calvenex.pushNotification.CalvenexFirebaseMessagingService.appPreferences")
  public static void injectAppPreferences(CalvenexFirebaseMessagingService instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
