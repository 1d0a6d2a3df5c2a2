/*
 * Supplies a TapTargetPromptHelper to the dependency graph by asking the AppModule for one on
 * every get() call. No scope is recorded, so nothing here or in the metadata keeps a single
 * helper, and each request reaches provideTapTargetPromptHelper again.
 */
package com.selvivan.calvenex.injection.module;

import com.selvivan.calvenex.ui.customviews.TapTargetPromptHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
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

  public static TapTargetPromptHelper provideTapTargetPromptHelper(AppModule instance) {
    // A null from the module method becomes a NullPointerException here instead of reaching
    // whatever asked for the helper.
    return Preconditions.checkNotNullFromProvides(instance.provideTapTargetPromptHelper());
  }
}
