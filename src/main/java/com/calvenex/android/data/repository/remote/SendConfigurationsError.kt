/*
 * Singleton error callback that logs the throwable through Timber's global forest.
 */
package com.calvenex.android.data.repository.remote

import timber.log.Timber

object SendConfigurationsError : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        Timber.e(e)
    }
}
