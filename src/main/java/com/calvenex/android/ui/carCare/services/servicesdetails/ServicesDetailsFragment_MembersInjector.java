package com.calvenex.android.ui.carCare.services.servicesdetails;

import com.calvenex.android.data.preferences.AppPreferences;
import com.calvenex.android.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills the three injected fields of ServicesDetailsFragment, taking a fresh value from each
 * provider for every fragment instance.
 */
@QualifierMetadata
@DaggerGenerated
public final class ServicesDetailsFragment_MembersInjector implements MembersInjector<ServicesDetailsFragment> {
  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<ServicesDetailsContract.Presenter> presenterProvider;

  public ServicesDetailsFragment_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<ServicesDetailsContract.Presenter> presenterProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ServicesDetailsFragment> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<ServicesDetailsContract.Presenter> presenterProvider) {
    return new ServicesDetailsFragment_MembersInjector(appPreferencesProvider, tapTargetPromptHelperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ServicesDetailsFragment instance) {
    // Preferences and the helper are written straight into the fields; only the presenter has a
    // static setter, so these two can be set only from here.
    instance.appPreferences = appPreferencesProvider.get();
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Binds this setter to the presenter field by its full name, so the string must follow any
   * rename of that field.
   */
  @InjectedFieldSignature("com.calvenex.android.ui.carCare.services.servicesdetails.ServicesDetailsFragment.presenter")
  public static void injectPresenter(ServicesDetailsFragment instance,
      ServicesDetailsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
