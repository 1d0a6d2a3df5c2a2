/*
 * Logs the throwable it receives at error level through the injected Timber forest.
 */
package com.calvenex.android.data.repository.remote

import timber.log.Timber

class DeleteServicesDetailsErrorLogger6(private val logger: Timber.Forest) :(Throwable?) -> Unit{

    override fun invoke(e: Throwable?) {
        logger.e(e)
    }

}
