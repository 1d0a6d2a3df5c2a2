/*
 * Fills the repository and appPreferences fields of a CalvenexFirebaseMessagingService once the
 * instance already exists. The constructor or create() stores two providers. injectMembers pulls
 * one value from each provider and passes it to a static setter that assigns the matching field
 * directly. The setters can also be called on their own to set a single field without going
 * through the providers.
 */
package com.calvenex.android.pushNotification;

import com.calvenex.android.data.preferences.AppPreferences;
import com.calvenex.android.data.repository.CalvenexRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
@QualifierMetadata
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
    // Repository is set before appPreferences. Each provider is read once per call, so injecting
    // the same instance twice overwrites both fields with whatever the providers return then.
    injectRepository(instance, repositoryProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.calvenex.android.pushNotification.CalvenexFirebaseMessagingService.repository")
  public static void injectRepository(CalvenexFirebaseMessagingService instance,
      CalvenexRepository repository) {
    // This is a direct field write, so the field must be reachable from this package and cannot be
    // private.
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.calvenex.android.pushNotification.CalvenexFirebaseMessagingService.appPreferences")
  public static void injectAppPreferences(CalvenexFirebaseMessagingService instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
