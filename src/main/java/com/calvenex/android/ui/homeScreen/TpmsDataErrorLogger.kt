/*
 * Logs the Throwable at error level; a null argument is accepted.
 */
package com.calvenex.android.ui.homeScreen

import timber.log.Timber

internal object TpmsDataErrorLogger : (Throwable?) -> Unit {

    override fun invoke(p1: Throwable?) {
        Timber.e(p1)
    }

}
