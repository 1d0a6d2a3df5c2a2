/*
 * Fills a ViewReminderActivity's dependency fields through Dagger's MembersInjector interface. The
 * injector holds two providers, and injectMembers asks each of them for a value on every call. It
 * sets the tap-target prompt helper through the base activity's static setter before it sets the
 * presenter, so base-class fields are filled first. The static injectPresenter can also set just
 * the presenter field without building an injector.
 */
package com.selvivan.calvenex.ui.carCare.reminder.viewreminder;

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
public final class ViewReminderActivity_MembersInjector implements MembersInjector<ViewReminderActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  /**
   * This screen receives a presenter of the edit-reminder contract type, so any binding for
   * EditReminderContract.Presenter decides what it gets.
   */
  public final Provider<EditReminderContract.Presenter> presenterProvider;

  public ViewReminderActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<EditReminderContract.Presenter> presenterProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ViewReminderActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<EditReminderContract.Presenter> presenterProvider) {
    // Builds the injector and returns it as the MembersInjector interface, with its providers in
    // the same order as the constructor's parameters.
    return new ViewReminderActivity_MembersInjector(tapTargetPromptHelperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ViewReminderActivity instance) {
    BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.carCare.reminder.viewreminder.ViewReminderActivity.presenter")
  public static void injectPresenter(ViewReminderActivity instance,
      EditReminderContract.Presenter presenter) {
    // Writes the field directly, so ViewReminderActivity.presenter must stay non-private and keep
    // a type that accepts this presenter.
    instance.presenter = presenter;
  }
}
