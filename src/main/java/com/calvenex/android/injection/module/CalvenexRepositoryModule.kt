/*
 * Binds the concrete local and remote data sources to the common CalvenexDataSource type, and the
 * Local and Remote qualifiers let an injection site ask for either one.
 */
package com.calvenex.android.injection.module

import com.calvenex.android.data.repository.CalvenexDataSource
import com.calvenex.android.data.repository.local.CalvenexLocalDataSource
import com.calvenex.android.data.repository.remote.CalvenexRemoteDataSource
import com.calvenex.android.injection.annotations.Local
import com.calvenex.android.injection.annotations.Remote

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class CalvenexRepositoryModule {

    /**
     * The Singleton scope makes the component holding it reuse one local source for its whole
     * lifetime.
     */
    @Provides
    @Singleton
    @Local
    fun providesLocalDataSource(calvenexLocalDataSource: CalvenexLocalDataSource): CalvenexDataSource =
            calvenexLocalDataSource

    /**
     * Same pattern as the local binding, keyed by Remote, so both bindings can share the return
     * type without a duplicate-binding clash.
     */
    @Provides
    @Singleton
    @Remote
    fun providesRemoteDataSource(calvenexRemoteDataSource: CalvenexRemoteDataSource): CalvenexDataSource =
            calvenexRemoteDataSource

}
