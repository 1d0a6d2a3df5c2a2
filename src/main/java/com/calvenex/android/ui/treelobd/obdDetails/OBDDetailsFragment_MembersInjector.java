/*
 * Fills the three injected fields of an OBDDetailsFragment from Dagger providers. The constructor
 * and create keep one provider per dependency, and injectMembers calls get() on each one and
 * writes the result into the fragment. injectRepository sets only the repository field from an
 * instance the caller already has.
 */
package com.calvenex.android.ui.treelobd.obdDetails;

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
public final class OBDDetailsFragment_MembersInjector implements MembersInjector<OBDDetailsFragment> {
  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public OBDDetailsFragment_MembersInjector(Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<OBDDetailsFragment> create(
      Provider<AppPreferences> appPreferencesProvider,
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    // Static factory that takes the same parameters in the same order as the constructor.
    return new OBDDetailsFragment_MembersInjector(appPreferencesProvider, tapTargetPromptHelperProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(OBDDetailsFragment instance) {
    // get() runs on every injection, so whether fragments share an instance depends on the
    // provider's scope, not on this class.
    instance.appPreferences = appPreferencesProvider.get();
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    instance.repository = repositoryProvider.get();
  }

  @InjectedFieldSignature("com.calvenex.android.ui.treelobd.obdDetails.OBDDetailsFragment.repository")
  public static void injectRepository(OBDDetailsFragment instance, CalvenexRepository repository) {
    instance.repository = repository;
  }
}
