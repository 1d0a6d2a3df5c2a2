/*
 * Logs a Timber debug message for a successful vehicle update and ignores the response's content.
 */
package com.calvenex.android.ui.homeScreen

import com.calvenex.android.data.repository.remote.model.ApiResponse
import timber.log.Timber

internal object VehicleUpdateSuccessLogger : (ApiResponse) -> Unit {
    override fun invoke(response: ApiResponse) {
        Timber.d("Vehicle updated success")
    }

}
