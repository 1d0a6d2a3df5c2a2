/*
 * Gives a QRCodeScanActivity its TapTargetPromptHelper and its presenter, each taken from a
 * provider held since construction. injectMembers sets the helper through
 * BaseActivity_MembersInjector, then sets the presenter through injectPresenter.
 */
package com.selvivan.calvenex.ui.qrScan;

import com.selvivan.calvenex.ui.BaseActivity_MembersInjector;
import com.selvivan.calvenex.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QRCodeScanActivity_MembersInjector implements MembersInjector<QRCodeScanActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  // Typed by the contract interface, so any binding that supplies a
  // QRCodeScanActivityContract.Presenter can be injected.
  public final Provider<QRCodeScanActivityContract.Presenter> presenterProvider;

  public QRCodeScanActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<QRCodeScanActivityContract.Presenter> presenterProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<QRCodeScanActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<QRCodeScanActivityContract.Presenter> presenterProvider) {
    return new QRCodeScanActivity_MembersInjector(tapTargetPromptHelperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(QRCodeScanActivity instance) {
    BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    // get() runs on every injectMembers call, and the provider's binding decides whether repeated
    // injections share one presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.qrScan.QRCodeScanActivity.presenter")
  public static void injectPresenter(QRCodeScanActivity instance,
      QRCodeScanActivityContract.Presenter presenter) {
    // A direct assignment with no null check; the presenter field must stay visible to this
    // package for this to compile.
    instance.presenter = presenter;
  }
}
