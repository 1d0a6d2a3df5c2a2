/*
 * Logs the non-null Throwable at debug level through Timber, nothing more.
 */
package com.calvenex.android.ui.homeScreen

import timber.log.Timber

internal object QrCodesErrorLogger : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        Timber.d(p1)
    }

}
