/*
 * Injects a VehicleCurrentLocationFragment1 with preferences, a tap-target helper and a repository
 * taken from providers. create returns a new injector over the given providers each time it is
 * called. injectMembers may run on many fragment instances, each time asking every provider for a
 * value and assigning it to that instance. The base fragment's fields are set by the base
 * injector, and the repository is set here.
 */
package com.selvivan.calvenex.ui.treelobd.currentLocation;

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
public final class VehicleCurrentLocationFragment1_MembersInjector implements MembersInjector<VehicleCurrentLocationFragment1> {
  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  /**
   * Only this provider feeds a field declared on the fragment class itself; the other two go
   * through the base injector.
   */
  public final Provider<CalvenexRepository> repositoryProvider;

  public VehicleCurrentLocationFragment1_MembersInjector(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<VehicleCurrentLocationFragment1> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    return new VehicleCurrentLocationFragment1_MembersInjector(appPreferencesProvider, tapTargetPromptHelperProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(VehicleCurrentLocationFragment1 instance) {
    BaseFragment_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Exposed as a static method so the field can be set on its own without an injector instance,
   * with the annotation naming the field that is written.
   */
  @InjectedFieldSignature("com.selvivan.calvenex.ui.treelobd.currentLocation.VehicleCurrentLocationFragment1.repository")
  public static void injectRepository(VehicleCurrentLocationFragment1 instance,
      CalvenexRepository repository) {
    instance.repository = repository;
  }
}
