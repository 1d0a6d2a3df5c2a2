/*
 * Logs the given Throwable, possibly null, at error level via Timber.
 */
package com.calvenex.android.ui.homeScreen

import timber.log.Timber

internal object ConfigurationsSyncErrorLogger : (Throwable?) -> Unit {

    override fun invoke(p1: Throwable?) {
        Timber.e(p1)
    }

}
