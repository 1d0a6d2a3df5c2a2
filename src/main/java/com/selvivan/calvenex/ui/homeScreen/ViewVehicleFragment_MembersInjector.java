/*
 * Supplies a ViewVehicleFragment with AppPreferences, a tap-target helper and a
 * CalvenexRepository, using the same steps as VehiclesFragment_MembersInjector. The constructor or
 * create keeps the three providers. injectMembers gets one value from each, setting the two
 * inherited fields through BaseFragment_MembersInjector and then the fragment's repository field.
 */
package com.selvivan.calvenex.ui.homeScreen;

import com.selvivan.calvenex.data.preferences.AppPreferences;
import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.calvenex.ui.BaseFragment_MembersInjector;
import com.selvivan.calvenex.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ViewVehicleFragment_MembersInjector implements MembersInjector<ViewVehicleFragment> {
  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public ViewVehicleFragment_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ViewVehicleFragment> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    return new ViewVehicleFragment_MembersInjector(appPreferencesProvider, tapTargetPromptHelperProvider, repositoryProvider);
  }

  /**
   * Providers are queried only here, in the order the fields are set. A failing get leaves later
   * fields, including repository, unset.
   */
  @Override
  public void injectMembers(ViewVehicleFragment instance) {
    BaseFragment_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Static and callable on its own, this writes the repository field directly, so that field must
   * stay non-private; the annotation records its full name.
   */
  @InjectedFieldSignature("com.selvivan.calvenex.ui.homeScreen.ViewVehicleFragment.repository")
  public static void injectRepository(ViewVehicleFragment instance, CalvenexRepository repository) {
    instance.repository = repository;
  }
}
