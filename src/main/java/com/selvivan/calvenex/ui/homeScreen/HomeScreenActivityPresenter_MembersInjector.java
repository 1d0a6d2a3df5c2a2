/*
 * Gives a HomeScreenActivityPresenter its AppPreferences. The constructor or create keeps a single
 * provider. injectMembers reads one value from it and passes it to injectAppPreferences, which
 * assigns the presenter's appPreferences field directly. Unlike the activity injectors, no
 * base-class setter runs first.
 */
package com.selvivan.calvenex.ui.homeScreen;

import com.selvivan.calvenex.data.preferences.AppPreferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class HomeScreenActivityPresenter_MembersInjector implements MembersInjector<HomeScreenActivityPresenter> {
  public final Provider<AppPreferences> appPreferencesProvider;

  public HomeScreenActivityPresenter_MembersInjector(Provider<AppPreferences> appPreferencesProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<HomeScreenActivityPresenter> create(
      Provider<AppPreferences> appPreferencesProvider) {
    return new HomeScreenActivityPresenter_MembersInjector(appPreferencesProvider);
  }

  @Override
  public void injectMembers(HomeScreenActivityPresenter instance) {
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * Callable without an injector instance; the annotation records the full name of the field
   * written.
   */
  @InjectedFieldSignature("com.selvivan.calvenex.ui.homeScreen.HomeScreenActivityPresenter.appPreferences")
  public static void injectAppPreferences(HomeScreenActivityPresenter instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
