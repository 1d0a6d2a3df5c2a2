/*
 * Writes each throwable it receives to Timber at debug level.
 */
package com.calvenex.android.ui.homeScreen

import timber.log.Timber

object SyncUnsyncedVehiclesErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.d(throwable)
    }
}
