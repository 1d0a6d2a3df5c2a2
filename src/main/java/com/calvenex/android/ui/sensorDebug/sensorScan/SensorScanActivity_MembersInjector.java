/*
 * Fills the three injected fields of a SensorScanActivity: the tap target prompt helper, the scan
 * presenter and the repository. One injector instance is built through create or the constructor
 * and holds a Provider for each dependency. Each injectMembers call asks every provider for a
 * value and writes it into the activity. The static injectPresenter and injectRepository methods
 * each set one field without needing an injector instance, and injectMembers uses them for those
 * two fields.
 */
package com.calvenex.android.ui.sensorDebug.sensorScan;

import com.calvenex.android.data.repository.CalvenexRepository;
import com.calvenex.android.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SensorScanActivity_MembersInjector implements MembersInjector<SensorScanActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<SensorScanContract.Presenter> presenterProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public SensorScanActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<SensorScanContract.Presenter> presenterProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.presenterProvider = presenterProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SensorScanActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<SensorScanContract.Presenter> presenterProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    return new SensorScanActivity_MembersInjector(tapTargetPromptHelperProvider, presenterProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(SensorScanActivity instance) {
    // Fields are set in the fixed order helper, presenter, repository, and every Provider.get call
    // runs inside this method, so a provider that throws leaves the fields after it unset.
    instance.tapTargetPromptHelper = tapTargetPromptHelperProvider.get();
    injectPresenter(instance, presenterProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.calvenex.android.ui.sensorDebug.sensorScan.SensorScanActivity.presenter")
  public static void injectPresenter(SensorScanActivity instance, SensorScanContract.Presenter presenter) {
    // A plain assignment with no null check, so a null presenter is stored as it is.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.calvenex.android.ui.sensorDebug.sensorScan.SensorScanActivity.repository")
  public static void injectRepository(SensorScanActivity instance, CalvenexRepository repository) {
    instance.repository = repository;
  }
}
