/*
 * Supplies a HistoryActivity with its tap-target helper, presenter, app preferences and
 * repository, each taken from a provider kept since construction. injectMembers reads every
 * provider once per call and assigns the values in a fixed order. Only the helper goes through
 * another injector's static method; the other three are written by this class's own static
 * methods. Those methods assign the fields directly, so they can also set one field on an existing
 * activity without an injector instance.
 */
package com.selvivan.calvenex.ui.carCare.history;

import com.selvivan.calvenex.data.preferences.AppPreferences;
import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.calvenex.ui.BaseActivity_MembersInjector;
import com.selvivan.calvenex.ui.customviews.TapTargetPromptHelper;
import com.selvivan.ui.history.HistoryFragmentContract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class HistoryActivity_MembersInjector implements MembersInjector<HistoryActivity> {
  /**
   * The constructor, create and injectMembers all list the four providers in this same order.
   */
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<HistoryFragmentContract.Presenter> presenterProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public HistoryActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<HistoryFragmentContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.presenterProvider = presenterProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<HistoryActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<HistoryFragmentContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    return new HistoryActivity_MembersInjector(tapTargetPromptHelperProvider, presenterProvider, appPreferencesProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(HistoryActivity instance) {
    // This is the only value assigned through a base-type injector; the next three lines target
    // fields declared on HistoryActivity itself.
    BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    // Unlike the expense and refuel activities, the repository here goes through this class's own
    // injectRepository, which writes a repository field that belongs to HistoryActivity.
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.carCare.history.HistoryActivity.presenter")
  public static void injectPresenter(HistoryActivity instance,
      HistoryFragmentContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.carCare.history.HistoryActivity.appPreferences")
  public static void injectAppPreferences(HistoryActivity instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  /**
   * The signature string must name the same field as the assignment below, so a rename has to
   * change both.
   */
  @InjectedFieldSignature("com.selvivan.calvenex.ui.carCare.history.HistoryActivity.repository")
  public static void injectRepository(HistoryActivity instance, CalvenexRepository repository) {
    // A direct field write, so HistoryActivity.repository cannot be private for this to compile.
    instance.repository = repository;
  }
}
