/*
 * Wraps CalvenexRepositoryModule.providesLocalDataSource in a Dagger Factory. Each call to get
 * pulls a CalvenexLocalDataSource from the injected provider, passes it through the module method
 * and rejects a null result. The annotations record the Singleton scope and Local qualifier of the
 * module method, while the factory itself keeps no instance.
 */
package com.calvenex.android.injection.module

import com.calvenex.android.data.repository.CalvenexDataSource
import com.calvenex.android.data.repository.local.CalvenexLocalDataSource

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import javax.inject.Provider

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.calvenex.android.injection.annotations.Local")
@DaggerGenerated
class CalvenexRepositoryModule_ProvidesLocalDataSourceFactory(
        @JvmField val module: CalvenexRepositoryModule,
        @JvmField val calvenexLocalDataSourceProvider: Provider<CalvenexLocalDataSource>
) : Factory<CalvenexDataSource> {
    /**
     * No caching happens here: every call asks the provider again, so the single instance that
     * Singleton implies must be kept by whatever wraps this factory.
     */
    override fun get(): CalvenexDataSource = providesLocalDataSource(module, calvenexLocalDataSourceProvider.get())

    companion object {
        // Only forwards to the constructor. It checks neither argument, so a null surfaces later
        // when get runs.
        @JvmStatic
        fun create(module: CalvenexRepositoryModule, calvenexLocalDataSourceProvider: Provider<CalvenexLocalDataSource>): CalvenexRepositoryModule_ProvidesLocalDataSourceFactory = CalvenexRepositoryModule_ProvidesLocalDataSourceFactory(module, calvenexLocalDataSourceProvider)

        /**
         * Proxies [CalvenexRepositoryModule.providesLocalDataSource].
         */
        @JvmStatic
        fun providesLocalDataSource(instance: CalvenexRepositoryModule, calvenexLocalDataSource: CalvenexLocalDataSource): CalvenexDataSource =
                Preconditions.checkNotNullFromProvides(instance.providesLocalDataSource(calvenexLocalDataSource))
    }
}
