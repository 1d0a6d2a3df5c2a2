/*
 * Fills an EditReminderActivity's injected fields from three Dagger providers. On each
 * injectMembers call it writes the TapTargetPromptHelper through BaseActivity's injector, then
 * sets the activity's presenter and then its appPreferences. The flow matches the add-reminder
 * injector except for the presenter's contract type, EditReminderContract.Presenter.
 */
package com.selvivan.calvenex.ui.carCare.reminder.editreminder;

import com.selvivan.calvenex.data.preferences.AppPreferences;
import com.selvivan.calvenex.ui.BaseActivity_MembersInjector;
import com.selvivan.calvenex.ui.customviews.TapTargetPromptHelper;
import com.selvivan.ui.reminder.editreminder.EditReminderContract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class EditReminderActivity_MembersInjector implements MembersInjector<EditReminderActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<EditReminderContract.Presenter> presenterProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Holds the providers unchanged; none is called until injectMembers, so building this injector
   * creates no dependencies.
   */
  public EditReminderActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<EditReminderContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.presenterProvider = presenterProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<EditReminderActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<EditReminderContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new EditReminderActivity_MembersInjector(tapTargetPromptHelperProvider, presenterProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(EditReminderActivity instance) {
    // Base-class injection comes first, then the subclass fields; an exception from a provider
    // leaves later fields null or at their previous values.
    BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * Assigns the presenter without any check, so passing null leaves the activity's presenter field
   * null.
   */
  @InjectedFieldSignature("com.selvivan.calvenex.ui.carCare.reminder.editreminder.EditReminderActivity.presenter")
  public static void injectPresenter(EditReminderActivity instance,
      EditReminderContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Sets appPreferences on the activity itself, as the field path in the annotation shows.
   */
  @InjectedFieldSignature("com.selvivan.calvenex.ui.carCare.reminder.editreminder.EditReminderActivity.appPreferences")
  public static void injectAppPreferences(EditReminderActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
