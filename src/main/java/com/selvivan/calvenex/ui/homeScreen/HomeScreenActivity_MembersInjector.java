/*
 * Fills five injected fields of a HomeScreenActivity: the tap-target helper it inherits, a
 * CalvenexRepository, its presenter, AppPreferences and an RxBleClient. The constructor or create
 * keeps one provider per field. injectMembers draws a value from each in that order and hands it
 * to a static setter. The inherited field is set through BaseActivity_MembersInjector; the other
 * four are written by the setters here, each a direct field assignment.
 */
package com.selvivan.calvenex.ui.homeScreen;

import com.selvivan.calvenex.data.preferences.AppPreferences;
import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.calvenex.ui.BaseActivity_MembersInjector;
import com.selvivan.calvenex.ui.customviews.TapTargetPromptHelper;
import com.polidea.rxandroidble2.RxBleClient;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class HomeScreenActivity_MembersInjector implements MembersInjector<HomeScreenActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<HomeScreenActivityContract.Presenter> presenterProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<RxBleClient> rxBleClientProvider;

  /**
   * Parameters are stored one-to-one in the fields. create passes them in this same order, so the
   * two signatures must change together.
   */
  public HomeScreenActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<HomeScreenActivityContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<RxBleClient> rxBleClientProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.presenterProvider = presenterProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.rxBleClientProvider = rxBleClientProvider;
  }

  public static MembersInjector<HomeScreenActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<HomeScreenActivityContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<RxBleClient> rxBleClientProvider) {
    return new HomeScreenActivity_MembersInjector(tapTargetPromptHelperProvider, repositoryProvider, presenterProvider, appPreferencesProvider, rxBleClientProvider);
  }

  /**
   * The base-class field is set first. Each get call happens here, at injection time, not when the
   * injector is built, so no provider is resolved early.
   */
  @Override
  public void injectMembers(HomeScreenActivity instance) {
    BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectRxBleClient(instance, rxBleClientProvider.get());
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.homeScreen.HomeScreenActivity.repository")
  public static void injectRepository(HomeScreenActivity instance, CalvenexRepository repository) {
    instance.repository = repository;
  }

  /**
   * Takes the contract interface type, so any HomeScreenActivityContract.Presenter implementation
   * bound for it is accepted.
   */
  @InjectedFieldSignature("com.selvivan.calvenex.ui.homeScreen.HomeScreenActivity.presenter")
  public static void injectPresenter(HomeScreenActivity instance,
      HomeScreenActivityContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.selvivan.calvenex.ui.homeScreen.HomeScreenActivity.appPreferences")
  public static void injectAppPreferences(HomeScreenActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  /**
   * Assigns the RxBleClient field directly. Like the other setters, it needs the field to be
   * non-private, and the annotation records its full name.
   */
  @InjectedFieldSignature("com.selvivan.calvenex.ui.homeScreen.HomeScreenActivity.rxBleClient")
  public static void injectRxBleClient(HomeScreenActivity instance, RxBleClient rxBleClient) {
    instance.rxBleClient = rxBleClient;
  }
}
