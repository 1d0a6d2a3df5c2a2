/*
 * Error callback that logs the given throwable at error level through the injected Timber forest.
 */
package com.calvenex.android.data.repository.remote

import timber.log.Timber

class UpdateRefuelDetailsErrorLogger(private val forest: Timber.Forest) :
    (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        forest.e(error)
    }
}
