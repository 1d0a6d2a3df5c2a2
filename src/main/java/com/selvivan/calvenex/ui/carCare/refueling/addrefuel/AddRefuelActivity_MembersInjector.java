/*
 * Prepares an AddRefuelActivity by writing four dependencies into it, each taken from a provider
 * stored at construction. On every injectMembers call the tap-target helper and repository go
 * first, through other injectors' static methods. The activity's own presenter and preferences
 * follow, through this class's static methods. Those static methods assign straight to the
 * activity's fields, so they can set one dependency on an existing activity without an injector.
 */
package com.selvivan.calvenex.ui.carCare.refueling.addrefuel;

import com.selvivan.calvenex.data.preferences.AppPreferences;
import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.calvenex.ui.BaseActivity_MembersInjector;
import com.selvivan.calvenex.ui.carCare.CarCareBaseActivity_MembersInjector;
import com.selvivan.calvenex.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AddRefuelActivity_MembersInjector implements MembersInjector<AddRefuelActivity> {
  /**
   * Set once in the constructor and never changed; the constructor, create and injectMembers all
   * use the same provider order.
   */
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

  /**
   * Static factory that does nothing beyond calling the constructor with the same four providers.
   */
  public static MembersInjector<AddRefuelActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AddRefuelContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new AddRefuelActivity_MembersInjector(tapTargetPromptHelperProvider, repositoryProvider, presenterProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(AddRefuelActivity instance) {
    BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    // The repository is written through the car-care base injector rather than this class, so the
    // field is not declared on AddRefuelActivity here.
    CarCareBaseActivity_MembersInjector.injectRepository(instance, repositoryProvider.get());
    // A provider is asked for a presenter once per injection, so injecting two activities calls
    // get twice.
    injectPresenter(instance, presenterProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.carCare.refueling.addrefuel.AddRefuelActivity.presenter")
  public static void injectPresenter(AddRefuelActivity instance,
      AddRefuelContract.Presenter presenter) {
    // Direct field write: AddRefuelActivity.presenter must not be private, or this assignment
    // would not compile.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.carCare.refueling.addrefuel.AddRefuelActivity.appPreferences")
  public static void injectAppPreferences(AddRefuelActivity instance,
      AppPreferences appPreferences) {
    // As with the presenter, the signature string above must match the field name written here.
    instance.appPreferences = appPreferences;
  }
}
