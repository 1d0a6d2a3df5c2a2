/*
 * Fills a ReminderDetailsFragment's injected fields from three Dagger providers. Each
 * injectMembers call writes AppPreferences and then the TapTargetPromptHelper through
 * BaseFragment's injector, and last sets the fragment's own presenter field. It shares its
 * presenter type with the reminder-details activity's injector, but here preferences belong to the
 * base fragment rather than the subclass.
 */
package com.selvivan.calvenex.ui.carCare.reminder.reminders;

import com.selvivan.calvenex.data.preferences.AppPreferences;
import com.selvivan.calvenex.ui.BaseFragment_MembersInjector;
import com.selvivan.calvenex.ui.customviews.TapTargetPromptHelper;
import com.selvivan.ui.reminder.reminders.ReminderDetailsContract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ReminderDetailsFragment_MembersInjector implements MembersInjector<ReminderDetailsFragment> {
  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<ReminderDetailsContract.Presenter> presenterProvider;

  /**
   * Preferences come first in this constructor, matching the order in which injectMembers uses the
   * providers, and create forwards its arguments in the same order.
   */
  public ReminderDetailsFragment_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<ReminderDetailsContract.Presenter> presenterProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReminderDetailsFragment> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<ReminderDetailsContract.Presenter> presenterProvider) {
    return new ReminderDetailsFragment_MembersInjector(appPreferencesProvider, tapTargetPromptHelperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ReminderDetailsFragment instance) {
    // Both base-fragment fields are set before the presenter; if the preferences provider throws,
    // neither the helper nor the presenter gets assigned.
    BaseFragment_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Only the presenter is written by this class itself; it is stored as given, with no null check.
   */
  @InjectedFieldSignature("com.selvivan.calvenex.ui.carCare.reminder.reminders.ReminderDetailsFragment.presenter")
  public static void injectPresenter(ReminderDetailsFragment instance,
      ReminderDetailsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
