/*
 * Singleton success callback that writes one fixed debug line through Timber and ignores the
 * response contents.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.repository.remote.model.ApiResponse

import timber.log.Timber

object SendConfigurationsSuccess : (ApiResponse) -> Unit {
    override fun invoke(configurations: ApiResponse) {
        Timber.d("Bulk configurations added success")
    }
}
