/*
 * Sets the repository and appPreferences fields on an already-built ReminderAlarmReceiver. Two
 * providers are kept from construction. injectMembers reads each one once and routes the value
 * through a static setter that writes the field. Either setter can be used alone to assign just
 * that field.
 */
package com.calvenex.android.receiver;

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
    // The repository field is assigned first. A second injectMembers call on the same receiver
    // replaces both fields with fresh provider values.
    injectRepository(instance, repositoryProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.calvenex.android.receiver.ReminderAlarmReceiver.repository")
  public static void injectRepository(ReminderAlarmReceiver instance, CalvenexRepository repository) {
    // The assignment reaches the field directly, so the field needs package or wider visibility.
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.calvenex.android.receiver.ReminderAlarmReceiver.appPreferences")
  public static void injectAppPreferences(ReminderAlarmReceiver instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
