/*
 * Fills a DailyDistanceFragment's injected fields from three providers held since construction.
 * injectMembers gets one value from each provider. It hands preferences and the prompt helper to
 * BaseFragment_MembersInjector for the base-class fields, then writes the repository field
 * declared on DailyDistanceFragment.
 */
package com.selvivan.calvenex.ui.treelobd.tripDetails;

import com.selvivan.calvenex.data.preferences.AppPreferences;
import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.calvenex.ui.BaseFragment_MembersInjector;
import com.selvivan.calvenex.ui.customviews.TapTargetPromptHelper;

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
public final class DailyDistanceFragment_MembersInjector implements MembersInjector<DailyDistanceFragment> {
  // Queried once per injectMembers call; how many instances exist across fragments depends on how
  // this provider is bound.
  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public DailyDistanceFragment_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.repositoryProvider = repositoryProvider;
  }

  // Takes providers in the same order as the constructor: preferences, prompt helper, repository.
  public static MembersInjector<DailyDistanceFragment> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    return new DailyDistanceFragment_MembersInjector(appPreferencesProvider, tapTargetPromptHelperProvider, repositoryProvider);
  }

  // Base-class fields come first, then the subclass's repository field.
  @Override
  public void injectMembers(DailyDistanceFragment instance) {
    BaseFragment_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  // Public static setter usable without an injector instance; the direct assignment needs the
  // repository field to stay visible in this package.
  @InjectedFieldSignature("com.selvivan.calvenex.ui.treelobd.tripDetails.DailyDistanceFragment.repository")
  public static void injectRepository(DailyDistanceFragment instance, CalvenexRepository repository) {
    instance.repository = repository;
  }
}
