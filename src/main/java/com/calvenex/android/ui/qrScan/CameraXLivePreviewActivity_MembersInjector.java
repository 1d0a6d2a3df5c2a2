/*
 * Fills the two injectable fields of a CameraXLivePreviewActivity from a pair of providers given
 * at construction. Each injectMembers call pulls one fresh value from each provider. The helper is
 * assigned directly, while the presenter goes through the static injectPresenter, which other code
 * can also call on its own.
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
public final class CameraXLivePreviewActivity_MembersInjector implements MembersInjector<CameraXLivePreviewActivity> {
  // Supplies the value written to the activity's tapTargetPromptHelper field on every injection.
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<QRCodeScanActivityContract.Presenter> presenterProvider;

  public CameraXLivePreviewActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<QRCodeScanActivityContract.Presenter> presenterProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CameraXLivePreviewActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<QRCodeScanActivityContract.Presenter> presenterProvider) {
    return new CameraXLivePreviewActivity_MembersInjector(tapTargetPromptHelperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CameraXLivePreviewActivity instance) {
    // The provider is asked again on each call, so whether two activities share one helper depends
    // on the provider's scope, not on this class.
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    injectPresenter(instance, presenterProvider.get());
  }

  // Being static, this can set the presenter without an injector instance; the annotation names
  // the exact field it writes.
  @InjectedFieldSignature("com.calvenex.android.ui.qrScan.CameraXLivePreviewActivity.presenter")
  public static void injectPresenter(CameraXLivePreviewActivity instance,
      QRCodeScanActivityContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
