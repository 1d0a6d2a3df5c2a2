/*
 * Error-level Timber log of a failure; accepts a null Throwable.
 */
package com.calvenex.android.ui.homeScreen

import timber.log.Timber

internal object DeleteVehiclesErrorHandler : (Throwable?) -> Unit {

    override fun invoke(p1: Throwable?) {
        Timber.e(p1)
    }

}
