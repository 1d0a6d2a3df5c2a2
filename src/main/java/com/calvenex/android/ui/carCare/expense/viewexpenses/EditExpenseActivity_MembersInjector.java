/*
 * Fills an EditExpenseActivity's injected fields from four Providers passed to create or the
 * constructor. injectMembers asks each Provider for a value with get() and writes the fields in a
 * fixed order: tap-target helper, repository, presenter, then preferences. The helper and
 * repository are assigned directly. The presenter and preferences go through the static inject
 * methods, which can also be called on their own to set a single field.
 */
package com.calvenex.android.ui.carCare.expense.viewexpenses;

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

public final class EditExpenseActivity_MembersInjector implements MembersInjector<EditExpenseActivity> {
  /**
   * Each Provider is stored once and asked again on every injectMembers call. Whether two
   * activities end up sharing one helper, repository, presenter or preferences object depends on
   * how the Provider is bound, not on this class.
   */
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<ViewExpenseContract.Presenter> presenterProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public EditExpenseActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<ViewExpenseContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.presenterProvider = presenterProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<EditExpenseActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<ViewExpenseContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new EditExpenseActivity_MembersInjector(
        tapTargetPromptHelperProvider, repositoryProvider, presenterProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(EditExpenseActivity instance) {
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    instance.repository = repositoryProvider.get();
    // The presenter is set through the same static method that other code can call. That keeps the
    // write to that field in one place.
    injectPresenter(instance, presenterProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.calvenex.android.ui.carCare.expense.viewexpenses.EditExpenseActivity.presenter")
  public static void injectPresenter(EditExpenseActivity instance, ViewExpenseContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.calvenex.android.ui.carCare.expense.viewexpenses.EditExpenseActivity.appPreferences")
  public static void injectAppPreferences(EditExpenseActivity instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
