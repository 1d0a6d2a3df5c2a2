/*
 * Injects an AddTPMSFragment with the two fields it inherits from BaseFragment and with its own
 * repository field. Three Providers are stored by the constructor or create. injectMembers fills
 * the inherited fields through BaseFragment_MembersInjector's static setters and then sets the
 * repository with this class's own setter. The fragment therefore gets the same base injection as
 * any other BaseFragment.
 */
package com.calvenex.android.ui.addTpms;

import com.calvenex.android.data.preferences.AppPreferences;
import com.calvenex.android.data.repository.CalvenexRepository;
import com.calvenex.android.ui.BaseFragment_MembersInjector;
import com.calvenex.android.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AddTPMSFragment_MembersInjector implements MembersInjector<AddTPMSFragment> {
  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public AddTPMSFragment_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<AddTPMSFragment> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    return new AddTPMSFragment_MembersInjector(appPreferencesProvider, tapTargetPromptHelperProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(AddTPMSFragment instance) {
    // Calling the base injector's setters keeps the inherited fields filled in one place; passing
    // the instance works because an AddTPMSFragment is a BaseFragment.
    BaseFragment_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.calvenex.android.ui.addTpms.AddTPMSFragment.repository")
  public static void injectRepository(AddTPMSFragment instance, CalvenexRepository repository) {
    instance.repository = repository;
  }
}
