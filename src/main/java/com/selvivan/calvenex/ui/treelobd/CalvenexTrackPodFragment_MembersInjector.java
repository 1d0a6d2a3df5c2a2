/*
 * Gives a CalvenexTrackPodFragment its preferences, tap-target helper and repository by pulling
 * each from a provider and assigning it to the instance. create is called with the three
 * providers, and injectMembers then runs on a fragment instance. Each call requests values from
 * the providers again, and whether these are shared objects is decided by the providers, not by
 * this class.
 */
package com.selvivan.calvenex.ui.treelobd;

import com.selvivan.calvenex.data.preferences.AppPreferences;
import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.calvenex.ui.BaseFragment_MembersInjector;
import com.selvivan.calvenex.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Field injector for CalvenexTrackPodFragment; the same layout as the other fragments, with base
 * fields first and then the fragment's repository.
 */
@QualifierMetadata
@DaggerGenerated
public final class CalvenexTrackPodFragment_MembersInjector implements MembersInjector<CalvenexTrackPodFragment> {
  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  /**
   * Held as a provider so the repository is only requested when injectMembers runs, not when the
   * injector is created.
   */
  public final Provider<CalvenexRepository> repositoryProvider;

  public CalvenexTrackPodFragment_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<CalvenexTrackPodFragment> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    return new CalvenexTrackPodFragment_MembersInjector(appPreferencesProvider, tapTargetPromptHelperProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(CalvenexTrackPodFragment instance) {
    BaseFragment_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    // The repository is requested last, so its provider's get runs only after both base values
    // have been obtained and stored.
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * The annotation's string names the exact field written below, tying this setter to
   * CalvenexTrackPodFragment.repository.
   */
  @InjectedFieldSignature("com.selvivan.calvenex.ui.treelobd.CalvenexTrackPodFragment.repository")
  public static void injectRepository(CalvenexTrackPodFragment instance, CalvenexRepository repository) {
    instance.repository = repository;
  }
}
