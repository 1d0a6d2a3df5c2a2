/*
 * Fills the two injected fields of a CarCareBaseActivity, the tap-target prompt helper and the
 * repository, from providers held since construction. Each injectMembers call fetches one value
 * from each provider, helper first, and writes it onto the instance. The static injectRepository
 * sets only the repository field and can be called without an injector instance.
 */
package com.calvenex.android.ui.carCare;

import com.calvenex.android.data.repository.CalvenexRepository;
import com.calvenex.android.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class CarCareBaseActivity_MembersInjector implements MembersInjector<CarCareBaseActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public CarCareBaseActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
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
    // Assigned directly, with no static helper of its own.
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    // Fetches a fresh value per call, so whether two activities share one repository depends on
    // how the provider was bound.
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.calvenex.android.ui.carCare.CarCareBaseActivity.repository")
  public static void injectRepository(CarCareBaseActivity instance, CalvenexRepository repository) {
    instance.repository = repository;
  }
}
