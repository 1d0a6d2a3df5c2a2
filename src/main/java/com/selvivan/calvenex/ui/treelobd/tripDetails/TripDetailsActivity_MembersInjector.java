/*
 * Injects a TripDetailsActivity from three providers kept at construction. Only the prompt helper
 * goes through BaseActivity_MembersInjector into a base-class field. Preferences and repository
 * are written straight into fields that TripDetailsActivity declares itself. Each injectMembers
 * call takes one value from each provider.
 */
package com.selvivan.calvenex.ui.treelobd.tripDetails;

import com.selvivan.calvenex.data.preferences.AppPreferences;
import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.calvenex.ui.BaseActivity_MembersInjector;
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
public final class TripDetailsActivity_MembersInjector implements MembersInjector<TripDetailsActivity> {
  // Unlike the fragment injectors, the prompt helper provider comes first here, and the
  // constructor and create take arguments in this field order.
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public TripDetailsActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<CalvenexRepository> repositoryProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.repositoryProvider = repositoryProvider;
  }

  // Argument order is prompt helper, preferences, repository, which differs from the fragment
  // injectors.
  public static MembersInjector<TripDetailsActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<CalvenexRepository> repositoryProvider) {
    return new TripDetailsActivity_MembersInjector(tapTargetPromptHelperProvider, appPreferencesProvider, repositoryProvider);
  }

  // The base-class prompt helper is set first, then the activity's own preferences and repository
  // fields.
  @Override
  public void injectMembers(TripDetailsActivity instance) {
    BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  // The target is TripDetailsActivity.appPreferences, a field of the activity itself, not of its
  // base class as with the fragments.
  @InjectedFieldSignature("com.selvivan.calvenex.ui.treelobd.tripDetails.TripDetailsActivity.appPreferences")
  public static void injectAppPreferences(TripDetailsActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  // Static and public so the repository can be set without an injector; the field is assigned
  // directly and must stay visible to this package.
  @InjectedFieldSignature("com.selvivan.calvenex.ui.treelobd.tripDetails.TripDetailsActivity.repository")
  public static void injectRepository(TripDetailsActivity instance, CalvenexRepository repository) {
    instance.repository = repository;
  }
}
