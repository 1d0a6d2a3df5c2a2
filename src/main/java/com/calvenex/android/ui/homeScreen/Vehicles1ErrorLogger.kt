/*
 * Debug-level Timber log of the received non-null Throwable.
 */
package com.calvenex.android.ui.homeScreen

import timber.log.Timber

internal object Vehicles1ErrorLogger : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        Timber.d(p1)
    }

}
