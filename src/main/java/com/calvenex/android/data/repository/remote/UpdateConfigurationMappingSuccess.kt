package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.database.model.TagConfigurationMapping
import com.calvenex.android.data.repository.remote.model.ApiResponse

/**
 * Marks a mapping as synced once the server accepts it, regardless of response content.
 */
class UpdateConfigurationMappingSuccess(
    private val configurationMapping: TagConfigurationMapping,
    private val source: CalvenexRemoteDataSource
) : (ApiResponse) -> Unit {
    override fun invoke(response: ApiResponse) {
        // The flag is set before the DAO write so the stored row records the synced state.
        configurationMapping.syncStatus = true
        source.calvenexDao.update(configurationMapping)
    }
}
