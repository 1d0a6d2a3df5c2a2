/*
 * Singleton handler passing any throwable, possibly null, to Timber's error log.
 */
package com.calvenex.android.ui.hudConfig

import org.jetbrains.annotations.Nullable

import timber.log.Timber

object LogDebugDataErrorFunction : (Throwable?) -> Unit {
    override operator fun invoke(@Nullable e: Throwable?) {
        Timber.e(e)
    }
}
