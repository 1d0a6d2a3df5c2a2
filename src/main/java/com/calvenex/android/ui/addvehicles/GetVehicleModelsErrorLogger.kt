package com.calvenex.android.ui.addvehicles

import timber.log.Timber

/**
 * Error handler for the vehicle models request; logs the exception with Timber
 */
private object GetVehicleModelsErrorLogger: (Throwable) -> Unit {
    /**
     * Logs at debug level only, so the failure is not shown to the user or rethrown.
     */
    override fun invoke(t: Throwable) {
        Timber.d(t)
    }
}
