/*
 * Fills an injectable ViewServicesActivity from two stored providers. injectMembers sets the
 * inherited tap-target helper through the base activity's injector, then sets the activity's own
 * presenter through injectPresenter. Unlike the edit screen's injector, it supplies no preferences
 * object.
 */
package com.selvivan.ui.services.viewservices;

import com.selvivan.calvenex.ui.BaseActivity_MembersInjector;
import com.selvivan.calvenex.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ViewServicesActivity_MembersInjector implements MembersInjector<ViewServicesActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<ViewServicesContract.Presenter> presenterProvider;

  /**
   * Keeps the providers so that a value is fetched only when an instance is injected.
   */
  public ViewServicesActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<ViewServicesContract.Presenter> presenterProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ViewServicesActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<ViewServicesContract.Presenter> presenterProvider) {
    return new ViewServicesActivity_MembersInjector(tapTargetPromptHelperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ViewServicesActivity instance) {
    // The superclass field is filled first, then the subclass field; each get() runs once per
    // injected activity.
    BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Plain field write, which requires ViewServicesActivity.presenter to be visible within this
   * package.
   */
  @InjectedFieldSignature("com.selvivan.ui.services.viewservices.ViewServicesActivity.presenter")
  public static void injectPresenter(ViewServicesActivity instance,
      ViewServicesContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
