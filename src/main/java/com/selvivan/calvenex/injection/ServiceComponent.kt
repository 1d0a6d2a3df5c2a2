/*
 * Dagger subcomponent, scoped @PerActivity and built from ServiceModule, whose single inject
 * overload fills the background scanning service's @Inject fields.
 */
package com.selvivan.calvenex.injection

import com.selvivan.calvenex.injection.annotations.PerActivity
import com.selvivan.calvenex.injection.module.ServiceModule
import com.selvivan.calvenex.service.CalvenexBackgroundScanningService

import dagger.Subcomponent

/**
 * Injects dependencies into the background scanning service.
 */
@PerActivity
@Subcomponent(modules = arrayOf(ServiceModule::class))
interface ServiceComponent {

    fun inject(service: CalvenexBackgroundScanningService)

}
