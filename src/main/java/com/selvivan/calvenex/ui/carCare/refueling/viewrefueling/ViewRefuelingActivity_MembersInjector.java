/*
 * Fills a ViewRefuelingActivity's two injected fields from Dagger providers. Each injectMembers
 * call pulls a TapTargetPromptHelper and writes it through BaseActivity's injector, then pulls a
 * ViewRefuelingContract presenter into the activity's presenter field. Unlike the edit screen's
 * injector, it supplies no repository or preferences.
 */
package com.selvivan.calvenex.ui.carCare.refueling.viewrefueling;

import com.selvivan.calvenex.ui.BaseActivity_MembersInjector;
import com.selvivan.calvenex.ui.customviews.TapTargetPromptHelper;
import com.selvivan.ui.refueling.viewrefueling.ViewRefuelingContract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ViewRefuelingActivity_MembersInjector implements MembersInjector<ViewRefuelingActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<ViewRefuelingContract.Presenter> presenterProvider;

  /**
   * Stores both providers without invoking them; values are created only when injectMembers calls
   * get().
   */
  public ViewRefuelingActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<ViewRefuelingContract.Presenter> presenterProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ViewRefuelingActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<ViewRefuelingContract.Presenter> presenterProvider) {
    return new ViewRefuelingActivity_MembersInjector(tapTargetPromptHelperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ViewRefuelingActivity instance) {
    // The helper is set first, so a failure in the presenter provider still leaves the helper
    // field assigned.
    BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the presenter argument directly into the activity field named in the annotation, with
   * no null check.
   */
  @InjectedFieldSignature("com.selvivan.calvenex.ui.carCare.refueling.viewrefueling.ViewRefuelingActivity.presenter")
  public static void injectPresenter(ViewRefuelingActivity instance,
      ViewRefuelingContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
