/*
 * Debug-logs the message of a successful add-vehicle response; a null response logs the text null.
 */
package com.calvenex.android.ui.homeScreen

import com.calvenex.android.data.repository.remote.model.ApiResponse

import timber.log.Timber

internal object AddVehicleSuccessLogger : (ApiResponse?) -> Unit {

    override fun invoke(p1: ApiResponse?) {
        Timber.d("Vehicle Model added success ${p1?.message}")
    }

}
