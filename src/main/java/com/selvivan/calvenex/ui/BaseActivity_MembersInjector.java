/*
 * Sets the tapTargetPromptHelper field of a BaseActivity after the activity exists, taking the
 * value from one provider stored at creation. injectMembers calls get once per invocation and
 * passes the result to injectTapTargetPromptHelper, which writes the field directly. For that to
 * work, the field must stay reachable from this package and must not be final.
 */
package com.selvivan.calvenex.ui;

import com.selvivan.calvenex.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public BaseActivity_MembersInjector(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider) {
    return new BaseActivity_MembersInjector(tapTargetPromptHelperProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
  }

  /**
   * The annotation names the single field this setter writes, and a null helper is stored as
   * given.
   */
  @InjectedFieldSignature("com.selvivan.calvenex.ui.BaseActivity.tapTargetPromptHelper")
  public static void injectTapTargetPromptHelper(BaseActivity instance,
      TapTargetPromptHelper tapTargetPromptHelper) {
    instance.tapTargetPromptHelper = tapTargetPromptHelper;
  }
}
