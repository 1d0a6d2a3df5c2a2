/*
 * Fills the three dependency fields of a VehicleCurrentLocationFragment from Dagger providers. The
 * constructor or create stores one provider per dependency. injectMembers then calls get() on each
 * provider once per fragment and assigns the results. The repository goes through the static
 * injectRepository so that field can also be set on its own. The other two fields are assigned
 * directly, so they must be visible from this package.
 */
package com.calvenex.android.ui.treelobd.currentLocation;

import com.calvenex.android.data.preferences.AppPreferences;
import com.calvenex.android.data.repository.CalvenexRepository;
import com.calvenex.android.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class VehicleCurrentLocationFragment_MembersInjector implements MembersInjector<VehicleCurrentLocationFragment> {
  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public VehicleCurrentLocationFragment_MembersInjector(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Same as the constructor: providers are only stored, not invoked, so no dependency is built
   * until injectMembers runs.
   */
  public static MembersInjector<VehicleCurrentLocationFragment> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    return new VehicleCurrentLocationFragment_MembersInjector(appPreferencesProvider, tapTargetPromptHelperProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(VehicleCurrentLocationFragment instance) {
    // Each get() runs once per injection, so whether fragments share an instance depends on the
    // provider.
    instance.appPreferences = appPreferencesProvider.get();
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * The annotation records the fully qualified field that this setter writes.
   */
  @InjectedFieldSignature("com.calvenex.android.ui.treelobd.currentLocation.VehicleCurrentLocationFragment.repository")
  public static void injectRepository(VehicleCurrentLocationFragment instance,
      CalvenexRepository repository) {
    instance.repository = repository;
  }
}
