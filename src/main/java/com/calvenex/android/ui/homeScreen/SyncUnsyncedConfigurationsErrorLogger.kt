/*
 * Logs each throwable it is given at debug level through Timber.
 */
package com.calvenex.android.ui.homeScreen

import timber.log.Timber

object SyncUnsyncedConfigurationsErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.d(throwable)
    }
}
