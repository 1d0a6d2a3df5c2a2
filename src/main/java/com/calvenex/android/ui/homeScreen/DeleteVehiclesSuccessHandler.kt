/*
 * Writes a fixed debug message on success; the response, even when null, is ignored.
 */
package com.calvenex.android.ui.homeScreen

import com.calvenex.android.data.repository.remote.model.ApiResponse

import timber.log.Timber

internal object DeleteVehiclesSuccessHandler : (ApiResponse?) -> Unit {

    override fun invoke(p1: ApiResponse?) {
        Timber.d("Vehicles deleted from the server")
    }

}
