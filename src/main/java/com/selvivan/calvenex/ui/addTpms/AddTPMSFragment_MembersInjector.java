/*
 * Fills the injectable fields of an AddTPMSFragment that already exists. Each Provider is kept
 * from construction, and injectMembers takes one value from each and writes it into the instance.
 * The two values the fragment shares with its base class go through BaseFragment_MembersInjector's
 * static setters, while the repository field is set here. Injection must run before the fragment
 * reads any of these fields, since until then they hold their initial values.
 */
package com.selvivan.calvenex.ui.addTpms;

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
public final class AddTPMSFragment_MembersInjector implements MembersInjector<AddTPMSFragment> {
  // Providers are kept rather than values, so each injectMembers call asks get() again; whether
  // that gives a new or a shared object depends on how the provider is bound.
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
    // Base-class fields are set first, AppPreferences then TapTargetPromptHelper, before the
    // subclass's own repository field.
    BaseFragment_MembersInjector.injectAppPreferences(instance, appPreferencesProvider.get());
    BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.addTpms.AddTPMSFragment.repository")
  public static void injectRepository(AddTPMSFragment instance, CalvenexRepository repository) {
    instance.repository = repository;
  }
}
