/*
 * Fills the three injected fields of an ExpensesDetailsFragment, the app preferences, the
 * tap-target prompt helper and the presenter, from providers given at construction. Each
 * injectMembers call takes one value from each provider in that order and writes it onto the
 * fragment, so the presenter is set last. Only the presenter has a static inject method; the other
 * two fields are assigned directly.
 */
package com.calvenex.android.ui.carCare.expense.expenses;

import com.calvenex.android.data.preferences.AppPreferences;
import com.calvenex.android.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ExpensesDetailsFragment_MembersInjector implements MembersInjector<ExpensesDetailsFragment> {
  public final Provider<AppPreferences> appPreferencesProvider;
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;
  public final Provider<ExpenseDetailsContract.Presenter> presenterProvider;

  /**
   * Provider order here is preferences, helper, presenter, which differs from the activity
   * injectors, so the arguments must follow this order.
   */
  public ExpensesDetailsFragment_MembersInjector(Provider<AppPreferences> appPreferencesProvider, Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider, Provider<ExpenseDetailsContract.Presenter> presenterProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ExpensesDetailsFragment> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<ExpenseDetailsContract.Presenter> presenterProvider) {
    return new ExpensesDetailsFragment_MembersInjector(appPreferencesProvider, tapTargetPromptHelperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ExpensesDetailsFragment instance) {
    // Runs before the presenter is fetched, so the preferences are set by the time
    // presenterProvider.get() is called.
    instance.appPreferences = appPreferencesProvider.get();
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.calvenex.android.ui.carCare.expense.expenses.ExpensesDetailsFragment.presenter")
  public static void injectPresenter(ExpensesDetailsFragment instance,
      ExpenseDetailsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
