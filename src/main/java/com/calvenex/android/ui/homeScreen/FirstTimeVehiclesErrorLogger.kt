/*
 * Logs a non-null Throwable at debug level, not error level.
 */
package com.calvenex.android.ui.homeScreen

import timber.log.Timber

internal object FirstTimeVehiclesErrorLogger : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        Timber.d(p1)
    }

}
