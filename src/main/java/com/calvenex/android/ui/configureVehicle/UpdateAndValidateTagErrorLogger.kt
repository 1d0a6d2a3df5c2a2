/*
 * Error callback that passes the received throwable, possibly null, to Timber's error log.
 */
package com.calvenex.android.ui.configureVehicle

import timber.log.Timber

internal class UpdateAndValidateTagErrorLogger(private val forest: Timber.Forest) :
    (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        forest.e(throwable)
    }
}
