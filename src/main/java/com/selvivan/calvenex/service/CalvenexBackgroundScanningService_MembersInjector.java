/*
 * Fills the repository and appPreferences fields of a CalvenexBackgroundScanningService.
 * Construction only stores the two providers, and injectMembers later pulls one value from each
 * and writes it through the matching static setter, so the providers are not touched until
 * injection happens. The setters assign package-visible fields of the service and do nothing else.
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
 * Fills the repository and appPreferences fields of a CalvenexBackgroundScanningService after the
 * platform constructs it, where constructor injection cannot apply.
 */
@QualifierMetadata
@DaggerGenerated
public final class CalvenexBackgroundScanningService_MembersInjector implements MembersInjector<CalvenexBackgroundScanningService> {
  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public CalvenexBackgroundScanningService_MembersInjector(
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Equivalent to calling the constructor, but it returns the injector typed as MembersInjector so
   * callers depend only on that interface.
   */
  public static MembersInjector<CalvenexBackgroundScanningService> create(
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new CalvenexBackgroundScanningService_MembersInjector(repositoryProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(CalvenexBackgroundScanningService instance) {
    // The order is repository, then appPreferences. Each injection call fetches new values from
    // the providers and overwrites what the fields held.
    injectRepository(instance, repositoryProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.selvivan.calvenex.service.CalvenexBackgroundScanningService.repository")
  public static void injectRepository(CalvenexBackgroundScanningService instance,
      CalvenexRepository repository) {
    instance.repository = repository;
  }

  /**
   * The annotation names the field this setter writes.
   */
  @InjectedFieldSignature("com.selvivan.calvenex.service.CalvenexBackgroundScanningService.appPreferences")
  public static void injectAppPreferences(CalvenexBackgroundScanningService instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
