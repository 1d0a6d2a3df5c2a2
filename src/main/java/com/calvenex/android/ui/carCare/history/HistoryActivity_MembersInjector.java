/*
 * Fills a HistoryActivity's four injected fields from Providers for a tap-target helper, a history
 * presenter, app preferences and a repository. create and the constructor take the Providers in
 * the same order as the fields. injectMembers calls get() on each one and assigns the helper,
 * presenter, preferences, then repository. Only the helper is written directly; the other three go
 * through static inject methods that can also set one field alone.
 */
package com.calvenex.android.ui.carCare.history;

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

public final class HistoryActivity_MembersInjector implements MembersInjector<HistoryActivity> {
  /**
   * The Providers are stored once and never replaced, and each injectMembers call asks them again
   * for a value.
   */
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  /**
   * Typed as HistoryFragmentContract.Presenter, so the activity receives whatever implementation
   * is bound to that interface.
   */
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
    return new HistoryActivity_MembersInjector(
        tapTargetPromptHelperProvider,
        presenterProvider,
        appPreferencesProvider,
        repositoryProvider);
  }

  @Override
  public void injectMembers(HistoryActivity instance) {
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    // The order matters only if a Provider's get() has side effects; the field writes themselves
    // are independent of each other.
    injectPresenter(instance, presenterProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.calvenex.android.ui.carCare.history.HistoryActivity.presenter")
  public static void injectPresenter(HistoryActivity instance, HistoryFragmentContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.calvenex.android.ui.carCare.history.HistoryActivity.appPreferences")
  public static void injectAppPreferences(HistoryActivity instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  /**
   * Unlike the edit-expense injector, which assigns the repository directly, this injector gives
   * the repository its own static setter.
   */
  @InjectedFieldSignature("com.calvenex.android.ui.carCare.history.HistoryActivity.repository")
  public static void injectRepository(HistoryActivity instance, CalvenexRepository repository) {
    instance.repository = repository;
  }
}
