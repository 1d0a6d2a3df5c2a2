/*
 * Success callback bound to one tag configuration mapping and the remote source whose DAO stores
 * it.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.database.model.TagConfigurationMapping
import com.calvenex.android.data.repository.remote.model.ApiResponse

/**
 * Marks a mapping as synced only when the response reports success.
 */
class UpdateConfigurationMappingSuccess(
    private val configurationMapping: TagConfigurationMapping,
    private val source: CalvenexRemoteDataSource
) : (ApiResponse) -> Unit {
    override fun invoke(response: ApiResponse) {
        // Comparing with true makes a null success flag count as failure, leaving the mapping
        // unsynced.
        if (response.success == true) {
            configurationMapping.syncStatus = true
            // The flag is set first so the updated row is saved with it.
            source.calvenexDao.update(configurationMapping)
        }
    }
}
