/*
 * Supplies an AlertsActivity with its tap-target helper and a CalvenexRepository. The constructor
 * or create stores the two providers. injectMembers pulls one value from each, setting the
 * base-class helper through BaseActivity_MembersInjector first and then the activity's repository
 * field.
 */
package com.selvivan.calvenex.ui.homeScreen;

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
public final class AlertsActivity_MembersInjector implements MembersInjector<AlertsActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public final Provider<CalvenexRepository> repositoryProvider;

  public AlertsActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<AlertsActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider,
      Provider<CalvenexRepository> repositoryProvider) {
    return new AlertsActivity_MembersInjector(tapTargetPromptHelperProvider, repositoryProvider);
  }

  /**
   * A provider that throws on get stops the pass, leaving the repository field unset.
   */
  @Override
  public void injectMembers(AlertsActivity instance) {
    BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the repository field directly, so it must not be private; the annotation records that
   * field's full name.
   */
  @InjectedFieldSignature("com.selvivan.calvenex.ui.homeScreen.AlertsActivity.repository")
  public static void injectRepository(AlertsActivity instance, CalvenexRepository repository) {
    instance.repository = repository;
  }
}
