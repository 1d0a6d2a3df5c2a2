/*
 * Supplies an ExpensesDetailsFragment with its preferences, tap-target helper and presenter. The
 * first two are fields of the base fragment and are written through BaseFragment_MembersInjector.
 * They go in the same order AddTPMSFragment's injector uses, preferences before helper. Only the
 * presenter, typed by ExpenseDetailsContract.Presenter, is set by this class, and unlike
 * AddTPMSFragment no repository is injected.
 */
package com.selvivan.calvenex.ui.carCare.expense.expenses;

import com.selvivan.calvenex.data.preferences.AppPreferences;
import com.selvivan.calvenex.ui.BaseFragment_MembersInjector;
import com.selvivan.calvenex.ui.customviews.TapTargetPromptHelper;
import com.selvivan.ui.expense.expenses.ExpenseDetailsContract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExpensesDetailsFragment_MembersInjector implements MembersInjector<ExpensesDetailsFragment> {
  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  // Held as a Provider, so the presenter is fetched only when injectMembers runs, not when the
  // injector is built.
  public final Provider<ExpenseDetailsContract.Presenter> presenterProvider;

  public ExpensesDetailsFragment_MembersInjector(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<ExpenseDetailsContract.Presenter> presenterProvider) {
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
    BaseFragment_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    // Presenter goes last, so by the time it is stored the fragment already holds its base-class
    // preferences and helper.
    injectPresenter(instance, presenterProvider.get());
  }

  // Static, so it can be called directly with any presenter value, without the provider held by
  // this injector.
  @InjectedFieldSignature("com.selvivan.calvenex.ui.carCare.expense.expenses.ExpensesDetailsFragment.presenter")
  public static void injectPresenter(ExpensesDetailsFragment instance,
      ExpenseDetailsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
