/*
 * Adapts CalvenexRepositoryModule.providesRemoteDataSource to Dagger's Factory interface. Its get
 * fetches a CalvenexRemoteDataSource from the provider, hands it to the module method through the
 * static proxy, and fails if that method returns null. The scope and qualifier metadata mirror the
 * Singleton and Remote annotations on the module method.
 */
package com.calvenex.android.injection.module

import com.calvenex.android.data.repository.CalvenexDataSource
import com.calvenex.android.data.repository.remote.CalvenexRemoteDataSource

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import javax.inject.Provider

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.calvenex.android.injection.annotations.Remote")
@DaggerGenerated
class CalvenexRepositoryModule_ProvidesRemoteDataSourceFactory(
        @JvmField val module: CalvenexRepositoryModule,
        @JvmField val calvenexRemoteDataSourceProvider: Provider<CalvenexRemoteDataSource>
) : Factory<CalvenexDataSource> {
    /**
     * The provider is queried on every call and the result is not stored, so reuse across
     * injections depends on a scoping wrapper outside this class.
     */
    override fun get(): CalvenexDataSource = providesRemoteDataSource(module, calvenexRemoteDataSourceProvider.get())

    companion object {
        // Plain static constructor wrapper with no validation of the module or provider passed in.
        @JvmStatic
        fun create(module: CalvenexRepositoryModule, calvenexRemoteDataSourceProvider: Provider<CalvenexRemoteDataSource>): CalvenexRepositoryModule_ProvidesRemoteDataSourceFactory = CalvenexRepositoryModule_ProvidesRemoteDataSourceFactory(module, calvenexRemoteDataSourceProvider)

        /**
         * Proxies [CalvenexRepositoryModule.providesRemoteDataSource].
         */
        @JvmStatic
        fun providesRemoteDataSource(instance: CalvenexRepositoryModule, calvenexRemoteDataSource: CalvenexRemoteDataSource): CalvenexDataSource =
                Preconditions.checkNotNullFromProvides(instance.providesRemoteDataSource(calvenexRemoteDataSource))
    }
}
