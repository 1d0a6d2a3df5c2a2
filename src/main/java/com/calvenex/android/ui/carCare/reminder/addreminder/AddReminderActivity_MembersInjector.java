/*
 * Fills the injectable fields of an AddReminderActivity from three providers. The constructor, or
 * create, only stores the providers. Each injectMembers call then calls get on every provider
 * once, in the fixed order prompt helper, presenter, preferences, and writes each result into the
 * matching activity field. The two static inject methods each write one field, and they can be
 * called without an injector instance.
 */
package com.calvenex.android.ui.carCare.reminder.addreminder;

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
public final class AddReminderActivity_MembersInjector implements MembersInjector<AddReminderActivity> {
  // Kept for the injector's whole life and asked again on every injectMembers call, so the
  // provider's binding decides whether activities share one helper or get new ones.
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<AddReminderContract.Presenter> presenterProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public AddReminderActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<AddReminderContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.presenterProvider = presenterProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  // Only forwards to the constructor; the providers are stored exactly as given, with no null
  // check.
  public static MembersInjector<AddReminderActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<AddReminderContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new AddReminderActivity_MembersInjector(tapTargetPromptHelperProvider, presenterProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(AddReminderActivity instance) {
    // Assigned inline rather than through a static helper, so this field has no
    // @InjectedFieldSignature method in this class.
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    // The presenter is fetched before the preferences; a provider whose get fails stops injection
    // with the later fields still unset.
    injectPresenter(instance, presenterProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.calvenex.android.ui.carCare.reminder.addreminder.AddReminderActivity.presenter")
  public static void injectPresenter(AddReminderActivity instance,
      AddReminderContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.calvenex.android.ui.carCare.reminder.addreminder.AddReminderActivity.appPreferences")
  public static void injectAppPreferences(AddReminderActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
