/*
 * Injects a VehiclesFragment with AppPreferences, a tap-target helper and a CalvenexRepository.
 * Unlike the activity injectors, the fragment inherits two fields. injectMembers sets both through
 * BaseFragment_MembersInjector before writing the fragment's own repository field with
 * injectRepository. Each injectMembers call asks every provider for a value again at that moment.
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
public final class VehiclesFragment_MembersInjector implements MembersInjector<VehiclesFragment> {
  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  /**
   * Stores the providers only. create forwards them in this same order, which also matches the
   * order of the set calls in injectMembers.
   */
  public VehiclesFragment_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<VehiclesFragment> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    return new VehiclesFragment_MembersInjector(appPreferencesProvider, tapTargetPromptHelperProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(VehiclesFragment instance) {
    BaseFragment_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Assigns the repository field directly, so the field must not be private; the annotation
   * records its full name.
   */
  @InjectedFieldSignature("com.selvivan.calvenex.ui.homeScreen.VehiclesFragment.repository")
  public static void injectRepository(VehiclesFragment instance, CalvenexRepository repository) {
    instance.repository = repository;
  }
}
