/*
 * Fills a ReminderDetailsActivity's injected fields from four Dagger providers. Each injectMembers
 * call writes the TapTargetPromptHelper through BaseActivity's injector, then sets the activity's
 * presenter, appPreferences and repository fields, in that order. The repository is assigned last,
 * so code that runs after injection sees all four fields set.
 */
package com.selvivan.calvenex.ui.carCare.reminder.reminders;

import com.selvivan.calvenex.data.preferences.AppPreferences;
import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.calvenex.ui.BaseActivity_MembersInjector;
import com.selvivan.calvenex.ui.customviews.TapTargetPromptHelper;
import com.selvivan.ui.reminder.reminders.ReminderDetailsContract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Injects ReminderDetailsActivity. This is the only reminder activity here that also receives a
 * CalvenexRepository, and it is kept on its own field rather than a base-class one.
 */
@QualifierMetadata
@DaggerGenerated
public final class ReminderDetailsActivity_MembersInjector implements MembersInjector<ReminderDetailsActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<ReminderDetailsContract.Presenter> presenterProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Supplies the CalvenexRepository that injectRepository writes into the activity's own
   * repository field.
   */
  public final Provider<CalvenexRepository> repositoryProvider;

  /**
   * The repository provider is the last argument here, unlike the edit-refueling injector, where
   * it comes second; create must pass the arguments in this order.
   */
  public ReminderDetailsActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<ReminderDetailsContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.presenterProvider = presenterProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ReminderDetailsActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<ReminderDetailsContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    return new ReminderDetailsActivity_MembersInjector(tapTargetPromptHelperProvider, presenterProvider, appPreferencesProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(ReminderDetailsActivity instance) {
    // Providers are called in order: helper, presenter, preferences, repository; if one throws,
    // the ones after it are never asked for a value.
    BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.carCare.reminder.reminders.ReminderDetailsActivity.presenter")
  public static void injectPresenter(ReminderDetailsActivity instance,
      ReminderDetailsContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.carCare.reminder.reminders.ReminderDetailsActivity.appPreferences")
  public static void injectAppPreferences(ReminderDetailsActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  /**
   * Assigns the repository as passed, null included, to the activity field named in the
   * annotation.
   */
  @InjectedFieldSignature("com.selvivan.calvenex.ui.carCare.reminder.reminders.ReminderDetailsActivity.repository")
  public static void injectRepository(ReminderDetailsActivity instance,
      CalvenexRepository repository) {
    instance.repository = repository;
  }
}
