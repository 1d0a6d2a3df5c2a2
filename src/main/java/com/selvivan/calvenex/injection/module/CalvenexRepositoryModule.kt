package com.selvivan.calvenex.injection.module

import com.selvivan.calvenex.data.repository.CalvenexDataSource
import com.selvivan.calvenex.data.repository.local.CalvenexLocalDataSource
import com.selvivan.calvenex.data.repository.remote.CalvenexRemoteDataSource
import com.selvivan.calvenex.injection.annotations.Local
import com.selvivan.calvenex.injection.annotations.Remote
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * This is a Dagger module. It binds the local and remote data sources as singleton
 * CalvenexDataSource instances, told apart by the @Local and @Remote qualifiers.
 */

@Module
class CalvenexRepositoryModule {

    /**
     * Provides the local data source as the @Local CalvenexDataSource.
     */
    @Local
    @Provides
    @Singleton
    fun providesLocalDataSource(calvenexLocalDataSource: CalvenexLocalDataSource): CalvenexDataSource {
        // @Singleton makes Dagger reuse the same local data source for every @Local
        // CalvenexDataSource request. The component that installs this module must also be annotated
        // @Singleton, or the graph will not compile.
        return calvenexLocalDataSource
    }

    /**
     * Provides the remote data source as the @Remote CalvenexDataSource.
     */
    @Remote
    @Provides
    @Singleton
    fun providesRemoteDataSource(calvenexRemoteDataSource: CalvenexRemoteDataSource): CalvenexDataSource {
        // Both providers return CalvenexDataSource, so the @Remote and @Local qualifiers are the only
        // thing telling them apart. Injecting an unqualified CalvenexDataSource finds no binding in
        // this module.
        return calvenexRemoteDataSource
    }
}
