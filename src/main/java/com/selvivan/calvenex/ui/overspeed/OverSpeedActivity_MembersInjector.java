/*
 * Wires an OverSpeedActivity's helper, repository and preferences fields from three providers. The
 * providers are fixed at construction. injectMembers reads each one once and hands the results to
 * static setters, so the same injector can fill any number of activity instances. The helper field
 * is written by BaseActivity_MembersInjector and the other two by this class.
 */
package com.selvivan.calvenex.ui.overspeed;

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
public final class OverSpeedActivity_MembersInjector implements MembersInjector<OverSpeedActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  // No argument is checked here; a null provider shows up as a NullPointerException on the first
  // injectMembers call.
  public OverSpeedActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<OverSpeedActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new OverSpeedActivity_MembersInjector(tapTargetPromptHelperProvider, repositoryProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(OverSpeedActivity instance) {
    // The helper is set before this class's own fields, which follow in the order repository, then
    // preferences.
    BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.overspeed.OverSpeedActivity.repository")
  public static void injectRepository(OverSpeedActivity instance, CalvenexRepository repository) {
    // Passing a null instance throws a NullPointerException at this write.
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.overspeed.OverSpeedActivity.appPreferences")
  public static void injectAppPreferences(OverSpeedActivity instance,
      AppPreferences appPreferences) {
    // There is no validation: the value passed in, even null, replaces whatever the field held.
    instance.appPreferences = appPreferences;
  }
}
