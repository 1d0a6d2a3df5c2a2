/*
 * Fills the three injected fields of a TripDetailsActivity from Dagger providers. The constructor
 * and create keep one provider per dependency, and injectMembers calls get() on each one and
 * writes the result into the activity. Two static setters, injectAppPreferences and
 * injectRepository, each set one field from an instance the caller already has.
 * tapTargetPromptHelper has no setter of its own.
 */
package com.calvenex.android.ui.treelobd.tripDetails;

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
public final class TripDetailsActivity_MembersInjector implements MembersInjector<TripDetailsActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  /**
   * The tapTargetPromptHelper provider comes first here, unlike in the fragment injectors. Because
   * all three types differ, passing them in the wrong order fails to compile.
   */
  public TripDetailsActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<TripDetailsActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    return new TripDetailsActivity_MembersInjector(tapTargetPromptHelperProvider, appPreferencesProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(TripDetailsActivity instance) {
    // get() runs on every injection, so whether activities share an instance depends on the
    // provider's scope, not on this class.
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    instance.appPreferences = appPreferencesProvider.get();
    instance.repository = repositoryProvider.get();
  }

  @InjectedFieldSignature("com.calvenex.android.ui.treelobd.tripDetails.TripDetailsActivity.appPreferences")
  public static void injectAppPreferences(TripDetailsActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  @InjectedFieldSignature("com.calvenex.android.ui.treelobd.tripDetails.TripDetailsActivity.repository")
  public static void injectRepository(TripDetailsActivity instance, CalvenexRepository repository) {
    instance.repository = repository;
  }
}
