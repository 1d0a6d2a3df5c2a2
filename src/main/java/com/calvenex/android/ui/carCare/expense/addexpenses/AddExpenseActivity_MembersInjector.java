/*
 * Fills four injected fields of an AddExpenseActivity: the tap-target prompt helper, the
 * repository, the app preferences and the presenter. The four providers are fixed at construction,
 * through the constructor or the static create factory. Each injectMembers call asks every
 * provider for one value and writes it onto the activity in a fixed order, so the presenter is set
 * last. Only appPreferences and presenter have static inject methods; the first two fields are
 * written directly inside injectMembers.
 */
package com.calvenex.android.ui.carCare.expense.addexpenses;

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
public final class AddExpenseActivity_MembersInjector implements MembersInjector<AddExpenseActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;
  public final Provider<CalvenexRepository> repositoryProvider;
  public final Provider<AppPreferences> appPreferencesProvider;
  public final Provider<AddExpenseContract.Presenter> presenterProvider;

  public AddExpenseActivity_MembersInjector(Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider, Provider<CalvenexRepository> repositoryProvider, Provider<AppPreferences> appPreferencesProvider, Provider<AddExpenseContract.Presenter> presenterProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddExpenseActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<AddExpenseContract.Presenter> presenterProvider) {
    return new AddExpenseActivity_MembersInjector(tapTargetPromptHelperProvider, repositoryProvider, appPreferencesProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AddExpenseActivity instance) {
    // These two fields are assigned inline, so code that injects fields one by one through the
    // static helpers will not set them.
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    instance.repository = repositoryProvider.get();
    injectAppPreferences(instance, appPreferencesProvider.get());
    // The presenter is set last, so when it is fetched the preferences are already on the
    // instance, though nothing here passes them to it.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.calvenex.android.ui.carCare.expense.addexpenses.AddExpenseActivity.appPreferences")
  public static void injectAppPreferences(AddExpenseActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  @InjectedFieldSignature("com.calvenex.android.ui.carCare.expense.addexpenses.AddExpenseActivity.presenter")
  public static void injectPresenter(AddExpenseActivity instance, AddExpenseContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
