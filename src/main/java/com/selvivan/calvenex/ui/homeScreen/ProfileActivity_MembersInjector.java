/*
 * Injects a ProfileActivity with its tap-target helper, a CalvenexRepository and AppPreferences.
 * The constructor or create keeps one provider for each. injectMembers takes a value from each in
 * that order. It sets the inherited helper through BaseActivity_MembersInjector and the activity's
 * own two fields through the static setters below.
 */
package com.selvivan.calvenex.ui.homeScreen;

import com.selvivan.calvenex.data.preferences.AppPreferences;
import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.calvenex.ui.BaseActivity_MembersInjector;
import com.selvivan.calvenex.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Parameter order matches create, which forwards the three providers by position. No values are
   * requested until injectMembers runs.
   */
  public ProfileActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new ProfileActivity_MembersInjector(tapTargetPromptHelperProvider, repositoryProvider, appPreferencesProvider);
  }

  /**
   * If any provider's get throws, the fields after it in this sequence stay unset.
   */
  @Override
  public void injectMembers(ProfileActivity instance) {
    BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * These setters write fields directly, so repository and appPreferences must be visible to this
   * package; each annotation records the target field's full name.
   */
  @InjectedFieldSignature("com.selvivan.calvenex.ui.homeScreen.ProfileActivity.repository")
  public static void injectRepository(ProfileActivity instance, CalvenexRepository repository) {
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.homeScreen.ProfileActivity.appPreferences")
  public static void injectAppPreferences(ProfileActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
