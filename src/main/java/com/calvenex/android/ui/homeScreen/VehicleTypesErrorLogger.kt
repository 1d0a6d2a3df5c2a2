/*
 * Writes the non-null Throwable to Timber at debug level.
 */
package com.calvenex.android.ui.homeScreen

import timber.log.Timber

internal object VehicleTypesErrorLogger : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        Timber.d(p1)
    }

}
