/*
 * Sets the repository and appPreferences fields of an already built
 * FloatingWidgetNotificationService from two stored providers. injectMembers is the one entry
 * point that pulls from both providers, calling injectRepository and then injectAppPreferences.
 * Each of those only assigns one field, so other code can reuse them to set a field with a value
 * in hand.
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
public final class FloatingWidgetNotificationService_MembersInjector implements MembersInjector<FloatingWidgetNotificationService> {
  /**
   * Both provider fields are public final and set once in the constructor, so an injector always
   * uses the providers it was created with.
   */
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
    injectRepository(instance, repositoryProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * No check is made here. A null instance fails with NullPointerException, and a null repository
   * is stored as given.
   */
  @InjectedFieldSignature("com.selvivan.calvenex.service.FloatingWidgetNotificationService.repository")
  public static void injectRepository(FloatingWidgetNotificationService instance,
      CalvenexRepository repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.selvivan.calvenex.service.FloatingWidgetNotificationService.appPreferences")
  public static void injectAppPreferences(FloatingWidgetNotificationService instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
