package com.calvenex.android.ui.carCare.services.viewservices;

import com.calvenex.android.data.preferences.AppPreferences;
import com.calvenex.android.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills EditServicesActivity's helper, presenter and preferences, each from its own provider and
 * in that order.
 */
@QualifierMetadata
@DaggerGenerated
public final class EditServicesActivity_MembersInjector implements MembersInjector<EditServicesActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  /**
   * Edit and view both use ViewServicesContract's presenter type, so both screens take the same
   * kind of presenter.
   */
  public final Provider<ViewServicesContract.Presenter> presenterProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public EditServicesActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<ViewServicesContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.presenterProvider = presenterProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<EditServicesActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<ViewServicesContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new EditServicesActivity_MembersInjector(tapTargetPromptHelperProvider, presenterProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(EditServicesActivity instance) {
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    injectPresenter(instance, presenterProvider.get());
    // Preferences are set after the presenter here, which is the reverse of the order in the
    // add-services injector.
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * This setter is tied to the appPreferences field by its full name, and the string must match
   * that field.
   */
  @InjectedFieldSignature("com.calvenex.android.ui.carCare.services.viewservices.EditServicesActivity.appPreferences")
  public static void injectAppPreferences(EditServicesActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  @InjectedFieldSignature("com.calvenex.android.ui.carCare.services.viewservices.EditServicesActivity.presenter")
  public static void injectPresenter(EditServicesActivity instance,
      ViewServicesContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
