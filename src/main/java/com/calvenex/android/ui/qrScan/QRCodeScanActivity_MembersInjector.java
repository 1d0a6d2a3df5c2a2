/*
 * Fills the two injectable fields of a QRCodeScanActivity using providers fixed at construction.
 * injectMembers takes one value from each provider per call. It writes the prompt helper straight
 * into the field and hands the presenter to the static injectPresenter, which can also be used
 * without an injector instance.
 */
package com.calvenex.android.ui.qrScan;

import com.calvenex.android.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QRCodeScanActivity_MembersInjector implements MembersInjector<QRCodeScanActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  // Source of the value assigned to the activity's presenter field; it is queried once per
  // injectMembers call.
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
    // A fresh get() on each injection means sharing of the helper across activities is decided by
    // the provider's scope.
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    injectPresenter(instance, presenterProvider.get());
  }

  // The annotation records the target field that this static setter writes.
  @InjectedFieldSignature("com.calvenex.android.ui.qrScan.QRCodeScanActivity.presenter")
  public static void injectPresenter(QRCodeScanActivity instance,
      QRCodeScanActivityContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
