/*
 * Fills the injectable fields of an EditExpenseActivity from four providers that the constructor
 * stores once and keeps for the injector's lifetime. Each injectMembers call takes one value from
 * every provider and writes it into the activity. It writes the tap-target helper and repository
 * through other injectors first, then the activity's own presenter and preferences. The static
 * inject methods can also be called on their own to set a single field without building an
 * injector.
 */
package com.selvivan.calvenex.ui.carCare.expense.viewexpenses;

import com.selvivan.calvenex.data.preferences.AppPreferences;
import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.calvenex.ui.BaseActivity_MembersInjector;
import com.selvivan.calvenex.ui.carCare.CarCareBaseActivity_MembersInjector;
import com.selvivan.calvenex.ui.customviews.TapTargetPromptHelper;
import com.selvivan.ui.expense.viewexpenses.ViewExpenseContract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class EditExpenseActivity_MembersInjector implements MembersInjector<EditExpenseActivity> {
  /**
   * All four provider fields are final and set only in the constructor, so one injector can fill
   * any number of activity instances.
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

  /**
   * Static factory that only forwards to the constructor, passing the four providers in the same
   * order.
   */
  public static MembersInjector<EditExpenseActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<ViewExpenseContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new EditExpenseActivity_MembersInjector(tapTargetPromptHelperProvider, repositoryProvider, presenterProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(EditExpenseActivity instance) {
    // The helper and repository are assigned through other injectors' static methods rather than
    // here, and both run before this class's own fields are set.
    BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    CarCareBaseActivity_MembersInjector.injectRepository(instance, repositoryProvider.get());
    // Every provider's get is called once per injectMembers call, so whether two activities share
    // a presenter depends only on what the provider returns.
    injectPresenter(instance, presenterProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.carCare.expense.viewexpenses.EditExpenseActivity.presenter")
  public static void injectPresenter(EditExpenseActivity instance,
      ViewExpenseContract.Presenter presenter) {
    // A plain field write, so EditExpenseActivity.presenter must not be private or this line would
    // fail to compile.
    instance.presenter = presenter;
  }

  /**
   * The signature string names the exact field written below; a renamed field needs this string to
   * match.
   */
  @InjectedFieldSignature("com.selvivan.calvenex.ui.carCare.expense.viewexpenses.EditExpenseActivity.appPreferences")
  public static void injectAppPreferences(EditExpenseActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
