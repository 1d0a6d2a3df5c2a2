/*
 * Fills the four injected fields of an AddRefuelActivity from providers. injectMembers takes one
 * value from each provider at call time and writes it into the activity. It assigns
 * tapTargetPromptHelper and repository directly, and passes the presenter and appPreferences
 * through the static inject methods, which can also be called on their own. Providers are stored
 * rather than values, so each injectMembers call asks them again; whether that gives a shared or a
 * new object depends on how each provider is bound.
 */
package com.calvenex.android.ui.carCare.refueling.addrefuel;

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
public final class AddRefuelActivity_MembersInjector implements MembersInjector<AddRefuelActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<AddRefuelContract.Presenter> presenterProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public AddRefuelActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AddRefuelContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.presenterProvider = presenterProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<AddRefuelActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AddRefuelContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new AddRefuelActivity_MembersInjector(tapTargetPromptHelperProvider, repositoryProvider, presenterProvider, appPreferencesProvider);
  }

  /**
   * Must run before the activity reads any of these fields. The assignments run in order, so if
   * one provider throws, the fields after it keep their old values.
   */
  @Override
  public void injectMembers(AddRefuelActivity instance) {
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    instance.repository = repositoryProvider.get();
    injectPresenter(instance, presenterProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * Static, so the presenter can be set without an injector instance; the annotation names the
   * target field in full.
   */
  @InjectedFieldSignature("com.calvenex.android.ui.carCare.refueling.addrefuel.AddRefuelActivity.presenter")
  public static void injectPresenter(AddRefuelActivity instance,
      AddRefuelContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.calvenex.android.ui.carCare.refueling.addrefuel.AddRefuelActivity.appPreferences")
  public static void injectAppPreferences(AddRefuelActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
