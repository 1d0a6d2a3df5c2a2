/*
 * Logs whatever throwable it receives, null included, at Timber's error level.
 */
package com.calvenex.android.data.repository.remote

import timber.log.Timber

class AddServicesDetailsErrorLogger(private val logger: Timber.Forest) : (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
        logger.e(t)
    }
}
