/*
 * Injects the repository and appPreferences fields of a FloatingWidgetNotificationService. The
 * injector holds two Providers from its constructor or the create factory. On injectMembers it
 * fetches a repository and then a preferences object, and hands each to a static setter that
 * assigns the service's field. Because the setters are public and static, other injectors can
 * reuse them to fill the same fields without building this injector.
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
public final class FloatingWidgetNotificationService_MembersInjector implements MembersInjector<FloatingWidgetNotificationService> {
  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public FloatingWidgetNotificationService_MembersInjector(
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<FloatingWidgetNotificationService> create(
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new FloatingWidgetNotificationService_MembersInjector(repositoryProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(FloatingWidgetNotificationService instance) {
    // The Providers are read here at injection time, not when the injector is built, so each
    // injection gets the values current at this call.
    injectRepository(instance, repositoryProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.calvenex.android.service.FloatingWidgetNotificationService.repository")
  public static void injectRepository(FloatingWidgetNotificationService instance,
      CalvenexRepository repository) {
    instance.repository = repository;
  }

  /**
   * The annotation records, by class and field name, which field this setter writes.
   */
  @InjectedFieldSignature("com.calvenex.android.service.FloatingWidgetNotificationService.appPreferences")
  public static void injectAppPreferences(FloatingWidgetNotificationService instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
