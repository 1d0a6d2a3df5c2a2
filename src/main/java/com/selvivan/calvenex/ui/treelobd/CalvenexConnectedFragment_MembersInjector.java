/*
 * Fills a CalvenexConnectedFragment's injected fields once the fragment exists: create wraps three
 * providers in an injector, and injectMembers draws one value from each and stores it on the given
 * instance. The constructor takes the preferences provider before the tap-target one, the reverse
 * of the splash activity injector. Because each Provider has a different type argument, a swapped
 * call fails to compile instead of cross-wiring fields.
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
 * Field injector for CalvenexConnectedFragment; preferences and the tap-target helper are base
 * fragment fields, and only the repository is declared here.
 */
@QualifierMetadata
@DaggerGenerated
public final class CalvenexConnectedFragment_MembersInjector implements MembersInjector<CalvenexConnectedFragment> {
  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public CalvenexConnectedFragment_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<CalvenexConnectedFragment> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    return new CalvenexConnectedFragment_MembersInjector(appPreferencesProvider, tapTargetPromptHelperProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(CalvenexConnectedFragment instance) {
    // Both base-fragment fields are set through the shared base injector before the fragment's own
    // field, so superclass state is filled first.
    BaseFragment_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Assigns directly with no null check, so whatever the repository provider returned, null
   * included, ends up in the field.
   */
  @InjectedFieldSignature("com.selvivan.calvenex.ui.treelobd.CalvenexConnectedFragment.repository")
  public static void injectRepository(CalvenexConnectedFragment instance, CalvenexRepository repository) {
    instance.repository = repository;
  }
}
