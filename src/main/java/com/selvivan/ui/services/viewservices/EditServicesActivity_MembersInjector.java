/*
 * Fills the injectable fields of an EditServicesActivity from three providers held since
 * construction. injectMembers takes one value from each provider and assigns it. The tap-target
 * helper goes through the base activity's injector, and the presenter and preferences go through
 * the static helpers below. Because the providers are stored rather than the values, one injector
 * can serve any number of activity instances.
 */
package com.selvivan.ui.services.viewservices;

import com.selvivan.calvenex.data.preferences.AppPreferences;
import com.selvivan.calvenex.ui.BaseActivity_MembersInjector;
import com.selvivan.calvenex.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class EditServicesActivity_MembersInjector implements MembersInjector<EditServicesActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<ViewServicesContract.Presenter> presenterProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Stores the providers only; nothing is fetched until injectMembers runs.
   */
  public EditServicesActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<ViewServicesContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.presenterProvider = presenterProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the MembersInjector interface
   * type.
   */
  public static MembersInjector<EditServicesActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<ViewServicesContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new EditServicesActivity_MembersInjector(tapTargetPromptHelperProvider, presenterProvider, appPreferencesProvider);
  }

  /**
   * Calls get() on each provider once per call, so whether activities share a presenter or
   * preferences object depends on how each provider is bound.
   */
  @Override
  public void injectMembers(EditServicesActivity instance) {
    // Sets the inherited base-activity field before this class's own two fields.
    BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * Assigns the field directly, so EditServicesActivity.presenter must be reachable from this
   * package; the annotation string names that exact field.
   */
  @InjectedFieldSignature("com.selvivan.ui.services.viewservices.EditServicesActivity.presenter")
  public static void injectPresenter(EditServicesActivity instance,
      ViewServicesContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.selvivan.ui.services.viewservices.EditServicesActivity.appPreferences")
  public static void injectAppPreferences(EditServicesActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
