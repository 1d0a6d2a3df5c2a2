/*
 * Logs each throwable it is called with at error level through the Timber forest.
 */
package com.calvenex.android.data.repository.remote

import timber.log.Timber

internal class UpdateRefuelsDetailsFailureLogger(
    private val receiver: Timber.Forest
) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) = receiver.e(e)
}
