/*
 * Wires an AddConnectedFragment: the three providers passed to create are kept in final fields,
 * and injectMembers reads one value from each. Two of those values go to the fields inherited from
 * the base fragment, and the third goes to the repository field the fragment adds. The repository
 * assignment is made in this class, in the fragment's own package, which works as long as that
 * field is not private.
 */
package com.selvivan.calvenex.ui.treelobd.addconnected;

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
public final class AddConnectedFragment_MembersInjector implements MembersInjector<AddConnectedFragment> {
  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  /**
   * Parameter order is fixed by the types: each provider argument has its own type argument, so
   * the compiler rejects any mix-up.
   */
  public AddConnectedFragment_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<AddConnectedFragment> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    return new AddConnectedFragment_MembersInjector(appPreferencesProvider, tapTargetPromptHelperProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(AddConnectedFragment instance) {
    // Base fields come first through the shared fragment injector, then the subclass field,
    // matching the order of the class hierarchy.
    BaseFragment_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.treelobd.addconnected.AddConnectedFragment.repository")
  public static void injectRepository(AddConnectedFragment instance, CalvenexRepository repository) {
    instance.repository = repository;
  }
}
