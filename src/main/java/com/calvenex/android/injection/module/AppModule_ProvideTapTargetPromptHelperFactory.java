/*
 * Supplies a TapTargetPromptHelper by asking AppModule through the static provide method and
 * rejecting null with NullPointerException. Unlike most factories here, its scope metadata is
 * empty, so the binding is unscoped and each injection runs the module method again.
 */
package com.calvenex.android.injection.module;

import com.calvenex.android.ui.customviews.TapTargetPromptHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideTapTargetPromptHelperFactory implements Factory<TapTargetPromptHelper> {
  public final AppModule module;

  public AppModule_ProvideTapTargetPromptHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TapTargetPromptHelper get() {
    return provideTapTargetPromptHelper(module);
  }

  public static AppModule_ProvideTapTargetPromptHelperFactory create(AppModule module) {
    return new AppModule_ProvideTapTargetPromptHelperFactory(module);
  }

  /**
   * Static so callers holding the module can get the same null check without a factory.
   */
  public static TapTargetPromptHelper provideTapTargetPromptHelper(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTapTargetPromptHelper());
  }
}
