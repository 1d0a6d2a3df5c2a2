/*
 * Fills the two injected fields of a ViewRefuelingActivity, tapTargetPromptHelper and the
 * ViewRefuelingContract presenter, from providers stored at construction. Unlike the edit screen's
 * injector, it sets no repository or preferences.
 */
package com.calvenex.android.ui.carCare.refueling.viewrefueling;

import com.calvenex.android.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ViewRefuelingActivity_MembersInjector implements MembersInjector<ViewRefuelingActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<ViewRefuelingContract.Presenter> presenterProvider;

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

  /**
   * Each call takes new values from the providers. tapTargetPromptHelper is set first, so a
   * presenter provider that throws leaves only the presenter as it was.
   */
  @Override
  public void injectMembers(ViewRefuelingActivity instance) {
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the presenter can be set without building an injector; it writes the field and does
   * nothing else.
   */
  @InjectedFieldSignature("com.calvenex.android.ui.carCare.refueling.viewrefueling.ViewRefuelingActivity.presenter")
  public static void injectPresenter(ViewRefuelingActivity instance,
      ViewRefuelingContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
