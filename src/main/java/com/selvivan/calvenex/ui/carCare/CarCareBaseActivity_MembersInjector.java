/*
 * Injects the two fields a CarCareBaseActivity needs: the TapTargetPromptHelper through the base
 * activity's setter, and the repository through this class's injectRepository. The static
 * injectRepository is also reused by AddExpenseActivity_MembersInjector. That way the repository
 * field is written by one method for this activity and for that subclass.
 */
package com.selvivan.calvenex.ui.carCare;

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
public final class CarCareBaseActivity_MembersInjector implements MembersInjector<CarCareBaseActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public CarCareBaseActivity_MembersInjector(Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<CarCareBaseActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    return new CarCareBaseActivity_MembersInjector(tapTargetPromptHelperProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(CarCareBaseActivity instance) {
    BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    // Repository is set after the helper; neither setter reads the other field, so the order does
    // not change the result.
    injectRepository(instance, repositoryProvider.get());
  }

  // Public and static, so a subclass's injector can set this inherited field without building a
  // CarCareBaseActivity_MembersInjector; it accepts any CarCareBaseActivity, subclass instances
  // included.
  @InjectedFieldSignature("com.selvivan.calvenex.ui.carCare.CarCareBaseActivity.repository")
  public static void injectRepository(CarCareBaseActivity instance, CalvenexRepository repository) {
    instance.repository = repository;
  }
}
