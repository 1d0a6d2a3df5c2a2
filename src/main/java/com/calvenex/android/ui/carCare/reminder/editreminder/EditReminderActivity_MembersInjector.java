/*
 * Fills the injectable fields of an EditReminderActivity from three providers that are stored at
 * construction. Every injectMembers call asks each provider for a value once, in the order prompt
 * helper, presenter, preferences, and assigns the results to the activity. The static
 * injectPresenter and injectAppPreferences methods each set a single field and need no injector
 * instance, so a caller holding ready values can use them directly.
 */
package com.calvenex.android.ui.carCare.reminder.editreminder;

import com.calvenex.android.data.preferences.AppPreferences;
import com.calvenex.android.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditReminderActivity_MembersInjector implements MembersInjector<EditReminderActivity> {
  // Not read until injectMembers runs, so the binding behind it decides whether each activity gets
  // a shared or a fresh helper.
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<EditReminderContract.Presenter> presenterProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public EditReminderActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<EditReminderContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.presenterProvider = presenterProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  // Only wraps the constructor; no provider is called here, so nothing is created until
  // injectMembers runs.
  public static MembersInjector<EditReminderActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<EditReminderContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new EditReminderActivity_MembersInjector(tapTargetPromptHelperProvider, presenterProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(EditReminderActivity instance) {
    // Written inline, unlike the other two fields, which go through the annotated static methods
    // below.
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    // The order is fixed: if a provider's get throws, the fields after it stay unset.
    injectPresenter(instance, presenterProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.calvenex.android.ui.carCare.reminder.editreminder.EditReminderActivity.presenter")
  public static void injectPresenter(EditReminderActivity instance,
      EditReminderContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.calvenex.android.ui.carCare.reminder.editreminder.EditReminderActivity.appPreferences")
  public static void injectAppPreferences(EditReminderActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
