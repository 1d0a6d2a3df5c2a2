package com.calvenex.android.ui.carCare.reminder.viewreminder;

import com.calvenex.android.ui.carCare.reminder.editreminder.EditReminderContract;
import com.calvenex.android.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Assigns every injected field of ViewReminderActivity from its own provider, so a fresh instance
 * is pulled from each provider on every injection.
 */
@QualifierMetadata
@DaggerGenerated
public final class ViewReminderActivity_MembersInjector implements MembersInjector<ViewReminderActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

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
    return new ViewReminderActivity_MembersInjector(tapTargetPromptHelperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ViewReminderActivity instance) {
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    // Fields run in declaration order: the tap-target helper first, then the presenter, which here
    // is the edit-reminder contract's presenter, not a view-reminder one.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The annotation ties this setter to the presenter field by its full name, so renaming or moving
   * that field needs this string changed too.
   */
  @InjectedFieldSignature("com.calvenex.android.ui.carCare.reminder.viewreminder.ViewReminderActivity.presenter")
  public static void injectPresenter(ViewReminderActivity instance,
      EditReminderContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
