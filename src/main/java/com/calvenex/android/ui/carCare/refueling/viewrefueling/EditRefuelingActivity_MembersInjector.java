/*
 * Fills the four injected fields of an EditRefuelingActivity: tapTargetPromptHelper, repository, a
 * presenter of the ViewRefuelingContract type and appPreferences. injectMembers takes a value from
 * each stored provider on every call. The first two fields are assigned directly, and the last two
 * through static methods that can be called on their own with values already in hand.
 */
package com.calvenex.android.ui.carCare.refueling.viewrefueling;

import com.calvenex.android.data.preferences.AppPreferences;
import com.calvenex.android.data.repository.CalvenexRepository;
import com.calvenex.android.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class EditRefuelingActivity_MembersInjector implements MembersInjector<EditRefuelingActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  /**
   * This is the same contract type the ViewRefuelingActivity injector supplies, so the edit and
   * view screens share one presenter interface; whether they share one instance depends on the
   * binding.
   */
  public final Provider<ViewRefuelingContract.Presenter> presenterProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public EditRefuelingActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<ViewRefuelingContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.presenterProvider = presenterProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<EditRefuelingActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<ViewRefuelingContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new EditRefuelingActivity_MembersInjector(tapTargetPromptHelperProvider, repositoryProvider, presenterProvider, appPreferencesProvider);
  }

  /**
   * Order matters only on failure: if a provider throws, the fields after it keep their old
   * values, so the activity must not read them.
   */
  @Override
  public void injectMembers(EditRefuelingActivity instance) {
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    instance.repository = repositoryProvider.get();
    injectPresenter(instance, presenterProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.calvenex.android.ui.carCare.refueling.viewrefueling.EditRefuelingActivity.presenter")
  public static void injectPresenter(EditRefuelingActivity instance,
      ViewRefuelingContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Like injectPresenter, this writes the field named in the annotation and nothing else.
   */
  @InjectedFieldSignature("com.calvenex.android.ui.carCare.refueling.viewrefueling.EditRefuelingActivity.appPreferences")
  public static void injectAppPreferences(EditRefuelingActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
