package com.selvivan.calvenex.ui.carCare.reminder.addreminder;

import com.selvivan.calvenex.data.preferences.AppPreferences;
import com.selvivan.calvenex.ui.BaseActivity_MembersInjector;
import com.selvivan.calvenex.ui.customviews.TapTargetPromptHelper;
import com.selvivan.ui.reminder.addreminder.AddReminderContract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AddReminderActivity_MembersInjector implements MembersInjector<AddReminderActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<AddReminderContract.Presenter> presenterProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Argument order is helper, presenter, preferences, and it must match the order create passes
   * them in.
   */
  public AddReminderActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<AddReminderContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.presenterProvider = presenterProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<AddReminderActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<AddReminderContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new AddReminderActivity_MembersInjector(tapTargetPromptHelperProvider, presenterProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(AddReminderActivity instance) {
    // Each get() is called once per injection, in the order listed, and a throw from any of them
    // stops the fields after it from being set.
    BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * Stores the AddReminderContract presenter as given; the annotation string identifies the field
   * being written.
   */
  @InjectedFieldSignature("com.selvivan.calvenex.ui.carCare.reminder.addreminder.AddReminderActivity.presenter")
  public static void injectPresenter(AddReminderActivity instance,
      AddReminderContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Writes the preferences into the activity's own appPreferences field, not into a base-class
   * field.
   */
  @InjectedFieldSignature("com.selvivan.calvenex.ui.carCare.reminder.addreminder.AddReminderActivity.appPreferences")
  public static void injectAppPreferences(AddReminderActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
