/*
 * Fills a HistoryFragment's app preferences, tap-target helper and presenter from three providers
 * held since construction. injectMembers takes one value from each provider per call. The first
 * two values are handed to BaseFragment's injector, and only the presenter is assigned by this
 * class.
 */
package com.selvivan.calvenex.ui.carCare.history;

import com.selvivan.calvenex.data.preferences.AppPreferences;
import com.selvivan.calvenex.ui.BaseFragment_MembersInjector;
import com.selvivan.calvenex.ui.customviews.TapTargetPromptHelper;
import com.selvivan.ui.history.HistoryFragmentContract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  /**
   * The providers are final and held for the injector's whole life, so the same injector serves
   * every fragment it is given.
   */
  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<HistoryFragmentContract.Presenter> presenterProvider;

  public HistoryFragment_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<HistoryFragmentContract.Presenter> presenterProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HistoryFragment> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<HistoryFragmentContract.Presenter> presenterProvider) {
    return new HistoryFragment_MembersInjector(appPreferencesProvider, tapTargetPromptHelperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    // Both values are assigned through BaseFragment's injector, so the fragment's shared fields
    // are filled before its own presenter.
    BaseFragment_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.carCare.history.HistoryFragment.presenter")
  public static void injectPresenter(HistoryFragment instance,
      HistoryFragmentContract.Presenter presenter) {
    // A plain field write, so HistoryFragment.presenter must be visible to this package, and the
    // signature string above must name it exactly.
    instance.presenter = presenter;
  }
}
