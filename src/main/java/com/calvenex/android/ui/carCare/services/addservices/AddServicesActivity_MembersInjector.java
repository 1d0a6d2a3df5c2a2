package com.calvenex.android.ui.carCare.services.addservices;

import com.calvenex.android.data.preferences.AppPreferences;
import com.calvenex.android.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Assigns the three injected fields of AddServicesActivity, taking one value from each provider
 * per call of injectMembers.
 */
@QualifierMetadata
@DaggerGenerated
public final class AddServicesActivity_MembersInjector implements MembersInjector<AddServicesActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<AddServicesContract.Presenter> presenterProvider;

  public AddServicesActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AddServicesContract.Presenter> presenterProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddServicesActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AddServicesContract.Presenter> presenterProvider) {
    return new AddServicesActivity_MembersInjector(tapTargetPromptHelperProvider, appPreferencesProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AddServicesActivity instance) {
    // The tap-target helper is set directly, while preferences and presenter go through the static
    // setters, which other code can also call on their own.
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    injectAppPreferences(instance, appPreferencesProvider.get());
    // The presenter is set last, so by then the preferences field already holds its value.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The signature string must match the field's full name, or this setter no longer lines up with
   * the field it fills.
   */
  @InjectedFieldSignature("com.calvenex.android.ui.carCare.services.addservices.AddServicesActivity.appPreferences")
  public static void injectAppPreferences(AddServicesActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  @InjectedFieldSignature("com.calvenex.android.ui.carCare.services.addservices.AddServicesActivity.presenter")
  public static void injectPresenter(AddServicesActivity instance,
      AddServicesContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
