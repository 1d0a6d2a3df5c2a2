/*
 * Passes a received throwable, null included, to the forest's error-level logging.
 */
package com.calvenex.android.data.repository.remote

import timber.log.Timber

internal class UpdateReminderDetailsErrorLogger(
    private val receiver: Timber.Forest
) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) = receiver.e(e)
}
