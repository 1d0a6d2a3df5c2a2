/*
 * Fills four fields of a ReminderDetailsActivity from providers that are stored once at
 * construction. Each injectMembers call takes one value from every provider, in the order prompt
 * helper, presenter, preferences, repository, and writes the values straight into the activity's
 * fields. The three static inject methods each set one field and need no injector, so they can
 * also set a single dependency without touching the others.
 */
package com.calvenex.android.ui.carCare.reminder.reminders;

import com.calvenex.android.data.preferences.AppPreferences;
import com.calvenex.android.data.repository.CalvenexRepository;
import com.calvenex.android.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Dagger MembersInjector for ReminderDetailsActivity. Unlike the add and edit injectors, it also
 * injects a CalvenexRepository.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReminderDetailsActivity_MembersInjector implements MembersInjector<ReminderDetailsActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<ReminderDetailsContract.Presenter> presenterProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  // Read once per injectMembers call, like the other providers; whether activities share a
  // repository depends on its binding.
  public final Provider<CalvenexRepository> repositoryProvider;

  public ReminderDetailsActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<ReminderDetailsContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<CalvenexRepository> repositoryProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.presenterProvider = presenterProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.repositoryProvider = repositoryProvider;
  }

  // Only forwards to the constructor and takes the providers in the same order; nothing is fetched
  // until injection.
  public static MembersInjector<ReminderDetailsActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<ReminderDetailsContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<CalvenexRepository> repositoryProvider) {
    return new ReminderDetailsActivity_MembersInjector(tapTargetPromptHelperProvider, presenterProvider, appPreferencesProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(ReminderDetailsActivity instance) {
    // The only field assigned inline; the other three go through the annotated static methods.
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    injectPresenter(instance, presenterProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    // The repository is fetched last, so if an earlier provider throws, this field stays unset.
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.calvenex.android.ui.carCare.reminder.reminders.ReminderDetailsActivity.presenter")
  public static void injectPresenter(ReminderDetailsActivity instance,
      ReminderDetailsContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.calvenex.android.ui.carCare.reminder.reminders.ReminderDetailsActivity.appPreferences")
  public static void injectAppPreferences(ReminderDetailsActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  // Sets only the repository field and leaves the presenter and preferences fields unchanged.
  @InjectedFieldSignature("com.calvenex.android.ui.carCare.reminder.reminders.ReminderDetailsActivity.repository")
  public static void injectRepository(ReminderDetailsActivity instance,
      CalvenexRepository repository) {
    instance.repository = repository;
  }
}
