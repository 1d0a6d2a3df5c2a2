/*
 * Dagger members injector for ViewVehicleFragment. It keeps one provider per dependency, and each
 * injectMembers call takes one value from each provider and stores it in the fragment. Preferences
 * and the prompt helper are assigned to their fields directly. The repository goes through the
 * static injectRepository helper, which can also be called alone to set just that field.
 */
package com.calvenex.android.ui.homeScreen;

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
public final class ViewVehicleFragment_MembersInjector implements MembersInjector<ViewVehicleFragment> {
  /**
   * The injector keeps providers rather than values, so every injectMembers call asks them again
   * instead of reusing what an earlier injection got.
   */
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

  @Override
  public void injectMembers(ViewVehicleFragment instance) {
    instance.appPreferences = appPreferencesProvider.get();
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.calvenex.android.ui.homeScreen.ViewVehicleFragment.repository")
  public static void injectRepository(ViewVehicleFragment instance, CalvenexRepository repository) {
    instance.repository = repository;
  }
}
