/*
 * Debug-level Timber log of the non-null Throwable it receives.
 */
package com.calvenex.android.ui.homeScreen

import timber.log.Timber

internal object SyncDeletedVehiclesErrorLogger : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        Timber.d(p1)
    }

}
