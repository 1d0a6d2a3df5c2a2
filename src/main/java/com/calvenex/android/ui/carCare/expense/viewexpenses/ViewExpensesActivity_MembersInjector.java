/*
 * Fills a ViewExpensesActivity's two injected fields, a tap-target helper and a presenter, from
 * Providers passed to create or the constructor. injectMembers calls get() on each Provider every
 * time it runs. It assigns the helper first, then the presenter through injectPresenter, which can
 * also be used on its own.
 */
package com.calvenex.android.ui.carCare.expense.viewexpenses;

import com.calvenex.android.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata

public final class ViewExpensesActivity_MembersInjector implements MembersInjector<ViewExpensesActivity> {
  /**
   * Held for this object's lifetime. Whether repeated get() calls return the same helper depends
   * on the Provider's binding.
   */
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<ViewExpenseContract.Presenter> presenterProvider;

  public ViewExpensesActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<ViewExpenseContract.Presenter> presenterProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ViewExpensesActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<ViewExpenseContract.Presenter> presenterProvider) {
    return new ViewExpensesActivity_MembersInjector(
        tapTargetPromptHelperProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(ViewExpensesActivity instance) {
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.calvenex.android.ui.carCare.expense.viewexpenses.ViewExpensesActivity.presenter")
  public static void injectPresenter(ViewExpensesActivity instance, ViewExpenseContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
