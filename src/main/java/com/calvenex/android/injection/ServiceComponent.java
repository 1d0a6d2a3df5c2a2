package com.calvenex.android.injection;

import com.calvenex.android.injection.annotations.PerActivity;
import com.calvenex.android.injection.module.ServiceModule;

import dagger.Subcomponent;

/**
 * Subcomponent built from [ServiceModule]; declares no injection targets.
 */

@PerActivity
@Subcomponent(modules = {ServiceModule.class})
public interface ServiceComponent {
}
