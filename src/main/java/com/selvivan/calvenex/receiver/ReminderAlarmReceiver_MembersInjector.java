/*
 * Sets the repository and appPreferences fields of a ReminderAlarmReceiver instance that already
 * exists, using two stored providers. injectMembers takes one value from each provider, repository
 * before appPreferences, and hands it to a static setter that writes the field directly. The
 * setters need the target fields to be reachable from this package and assignable.
 */
package com.selvivan.calvenex.receiver;

import com.selvivan.calvenex.data.preferences.AppPreferences;
import com.selvivan.calvenex.data.repository.CalvenexRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ReminderAlarmReceiver_MembersInjector implements MembersInjector<ReminderAlarmReceiver> {
  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public ReminderAlarmReceiver_MembersInjector(Provider<CalvenexRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<ReminderAlarmReceiver> create(
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new ReminderAlarmReceiver_MembersInjector(repositoryProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(ReminderAlarmReceiver instance) {
    // No null checks are made. A null instance or provider fails with NullPointerException, while
    // a null value returned by get is simply stored.
    injectRepository(instance, repositoryProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.selvivan.calvenex.receiver.ReminderAlarmReceiver.repository")
  public static void injectRepository(ReminderAlarmReceiver instance, CalvenexRepository repository) {
    instance.repository = repository;
  }

  /**
   * The annotation names the exact field written below.
   */
  @InjectedFieldSignature("com.selvivan.calvenex.receiver.ReminderAlarmReceiver.appPreferences")
  public static void injectAppPreferences(ReminderAlarmReceiver instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
