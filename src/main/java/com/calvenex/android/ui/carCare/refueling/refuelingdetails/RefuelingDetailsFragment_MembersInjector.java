/*
 * Fills the three injected fields of a RefuelingDetailsFragment from providers held since
 * construction. injectMembers takes one value from each provider per call and assigns
 * appPreferences and tapTargetPromptHelper directly. The presenter goes through the static
 * injectPresenter, which can also be called alone with a presenter already in hand.
 */
package com.calvenex.android.ui.carCare.refueling.refuelingdetails;

import com.calvenex.android.data.preferences.AppPreferences;
import com.calvenex.android.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class RefuelingDetailsFragment_MembersInjector implements MembersInjector<RefuelingDetailsFragment> {
  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<RefuelingDetailsContract.Presenter> presenterProvider;

  /**
   * Argument order must match what create passes: appPreferences comes first here, unlike the
   * activity injectors, which start with tapTargetPromptHelper.
   */
  public RefuelingDetailsFragment_MembersInjector(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<RefuelingDetailsContract.Presenter> presenterProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RefuelingDetailsFragment> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<RefuelingDetailsContract.Presenter> presenterProvider) {
    return new RefuelingDetailsFragment_MembersInjector(appPreferencesProvider, tapTargetPromptHelperProvider, presenterProvider);
  }

  /**
   * Assignments run in order, so if a provider throws, the fields after it stay as they were and
   * the fragment must not rely on them.
   */
  @Override
  public void injectMembers(RefuelingDetailsFragment instance) {
    instance.appPreferences = appPreferencesProvider.get();
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.calvenex.android.ui.carCare.refueling.refuelingdetails.RefuelingDetailsFragment.presenter")
  public static void injectPresenter(RefuelingDetailsFragment instance,
      RefuelingDetailsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
