/*
 * Serves as a throwable callback that hands whatever it receives, null included, to Timber's error
 * log.
 */
package com.calvenex.android.data.repository.remote

import timber.log.Timber

/**
 * Passes the throwable to Timber.Forest.e(Throwable).
 */
internal class AddRemindersDetailsFailureLogger(private val receiver: Timber.Forest) : (Throwable?) -> Unit {
  override fun invoke(input: Throwable?) {
    receiver.e(input)
  }
}
