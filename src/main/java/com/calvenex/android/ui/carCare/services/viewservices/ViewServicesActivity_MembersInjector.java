package com.calvenex.android.ui.carCare.services.viewservices;

import com.calvenex.android.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Sets the tap-target helper and presenter on ViewServicesActivity, getting a new value from each
 * provider on each call.
 */
@QualifierMetadata
@DaggerGenerated
public final class ViewServicesActivity_MembersInjector implements MembersInjector<ViewServicesActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<ViewServicesContract.Presenter> presenterProvider;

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
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This setter is linked to the presenter field by its full name, so renaming that field means
   * changing this string.
   */
  @InjectedFieldSignature("com.calvenex.android.ui.carCare.services.viewservices.ViewServicesActivity.presenter")
  public static void injectPresenter(ViewServicesActivity instance,
      ViewServicesContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
