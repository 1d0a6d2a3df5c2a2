package com.calvenex.android.ui.addvehicles

import timber.log.Timber

/**
 * Error handler for the vehicle manufacturer spinner request; logs the exception with Timber
 */
private object ManufacturerSpinnerErrorLogger: (Throwable) -> Unit {
    /**
     * Logs at debug level only; the spinner is left as it was when the request fails.
     */
    override fun invoke(t: Throwable) {
        Timber.d(t)
    }
}
