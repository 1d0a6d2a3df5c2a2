/*
 * Completes an AddExpenseActivity by working up its class chain. The helper field is set through
 * BaseActivity_MembersInjector, the repository through CarCareBaseActivity_MembersInjector, and
 * only appPreferences and presenter are set here. Each of the four Providers passed at
 * construction is asked once per injectMembers call. Nothing here checks the values, so if a
 * provider returns null the field is simply left null.
 */
package com.selvivan.calvenex.ui.carCare.expense.addexpenses;

import com.selvivan.calvenex.data.preferences.AppPreferences;
import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.calvenex.ui.BaseActivity_MembersInjector;
import com.selvivan.calvenex.ui.carCare.CarCareBaseActivity_MembersInjector;
import com.selvivan.calvenex.ui.customviews.TapTargetPromptHelper;
import com.selvivan.ui.expense.addexpenses.AddExpenseContract;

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
public final class AddExpenseActivity_MembersInjector implements MembersInjector<AddExpenseActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  // Typed by the contract's Presenter interface, so the activity receives whatever implementation
  // the binding supplies.
  public final Provider<AddExpenseContract.Presenter> presenterProvider;

  public AddExpenseActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AddExpenseContract.Presenter> presenterProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddExpenseActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AddExpenseContract.Presenter> presenterProvider) {
    // Arguments go to the constructor in the same order: helper, repository, preferences,
    // presenter.
    return new AddExpenseActivity_MembersInjector(tapTargetPromptHelperProvider, repositoryProvider, appPreferencesProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AddExpenseActivity instance) {
    // Base-class fields come first, helper then repository, followed by this activity's own
    // fields; the presenter is fetched last, after every other field has been written into the
    // instance.
    BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    CarCareBaseActivity_MembersInjector.injectRepository(instance, repositoryProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.carCare.expense.addexpenses.AddExpenseActivity.appPreferences")
  public static void injectAppPreferences(AddExpenseActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  // Assigns the presenter field directly with no check; calling it again replaces the previous
  // presenter.
  @InjectedFieldSignature("com.selvivan.calvenex.ui.carCare.expense.addexpenses.AddExpenseActivity.presenter")
  public static void injectPresenter(AddExpenseActivity instance,
      AddExpenseContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
