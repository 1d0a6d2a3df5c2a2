/*
 * Fills an EditRefuelingActivity's injected fields from four Dagger providers. The providers are
 * stored once, through create or the constructor. Each later injectMembers call asks every
 * provider for a value and writes it into the activity. The TapTargetPromptHelper goes through
 * BaseActivity's injector, the CalvenexRepository through CarCareBaseActivity's injector, and then
 * this class sets the activity's own presenter and appPreferences fields. The static inject
 * methods can also be called on their own to set a single field.
 */
package com.selvivan.calvenex.ui.carCare.refueling.viewrefueling;

import com.selvivan.calvenex.data.preferences.AppPreferences;
import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.calvenex.ui.BaseActivity_MembersInjector;
import com.selvivan.calvenex.ui.carCare.CarCareBaseActivity_MembersInjector;
import com.selvivan.calvenex.ui.customviews.TapTargetPromptHelper;
import com.selvivan.ui.refueling.viewrefueling.ViewRefuelingContract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class EditRefuelingActivity_MembersInjector implements MembersInjector<EditRefuelingActivity> {
  /**
   * Kept for the life of this injector, and get() runs once per injectMembers call, so whether
   * activities share one helper or get fresh ones depends on how that binding is scoped.
   */
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public final Provider<ViewRefuelingContract.Presenter> presenterProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is built until
   * injectMembers runs.
   */
  public EditRefuelingActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<ViewRefuelingContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.presenterProvider = presenterProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<EditRefuelingActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider,
      Provider<ViewRefuelingContract.Presenter> presenterProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new EditRefuelingActivity_MembersInjector(tapTargetPromptHelperProvider, repositoryProvider, presenterProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(EditRefuelingActivity instance) {
    // Superclass fields are set before subclass fields; if any get() throws, every field after it
    // in this sequence stays unassigned.
    BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    CarCareBaseActivity_MembersInjector.injectRepository(instance, repositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * Assigns the presenter as passed, null included, since nothing here checks it; the annotation
   * string names the exact field this method writes.
   */
  @InjectedFieldSignature("com.selvivan.calvenex.ui.carCare.refueling.viewrefueling.EditRefuelingActivity.presenter")
  public static void injectPresenter(EditRefuelingActivity instance,
      ViewRefuelingContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Sets the activity's own appPreferences field, which is separate from the repository set
   * through CarCareBaseActivity's injector.
   */
  @InjectedFieldSignature("com.selvivan.calvenex.ui.carCare.refueling.viewrefueling.EditRefuelingActivity.appPreferences")
  public static void injectAppPreferences(EditRefuelingActivity instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
