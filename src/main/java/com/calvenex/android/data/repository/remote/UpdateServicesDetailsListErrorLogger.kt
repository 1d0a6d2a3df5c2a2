/*
 * Wraps the Timber forest so that invoking it logs the given throwable at error level.
 */
package com.calvenex.android.data.repository.remote

import timber.log.Timber

internal class UpdateServicesDetailsListErrorLogger(
    private val receiver: Timber.Forest
) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) = receiver.e(e)
}
