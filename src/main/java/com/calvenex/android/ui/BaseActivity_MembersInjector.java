/*
 * Gives a BaseActivity its tapTargetPromptHelper for Dagger. One Provider is stored by the
 * constructor or create. Each injectMembers call draws a helper from it and writes it onto the
 * activity through a static setter, which other code can also call directly.
 */
package com.calvenex.android.ui;

import com.calvenex.android.ui.customviews.TapTargetPromptHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  public final Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider;

  public BaseActivity_MembersInjector(Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider) {
    this.tapTargetPromptHelperProvider = tapTargetPromptHelperProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<TapTargetPromptHelper> tapTargetPromptHelperProvider) {
    return new BaseActivity_MembersInjector(tapTargetPromptHelperProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // The helper comes from the Provider on every call, and the setter does no null check before
    // the assignment.
    injectTapTargetPromptHelper(instance, tapTargetPromptHelperProvider.get());
  }

  @InjectedFieldSignature("com.calvenex.android.ui.BaseActivity.tapTargetPromptHelper")
  public static void injectTapTargetPromptHelper(BaseActivity instance,
      TapTargetPromptHelper tapTargetPromptHelper) {
    instance.tapTargetPromptHelper = tapTargetPromptHelper;
  }
}
