package com.calvenex.android.data.repository.remote

import kotlin.jvm.internal.FunctionReferenceImpl
import timber.log.Timber

/**
 * Function reference to Timber.Forest.e(Throwable) with arity 1; the receiver passed in must be a
 * Timber.Forest.
 */
internal class AddReminderDetailsErrorLogger(receiver: Any?) : FunctionReferenceImpl(
  1,
  receiver,
  Timber.Forest::class.java,
  "e",
  "e(Ljava/lang/Throwable;)V",
  0
), Function1<Throwable?, Unit> {
  override fun invoke(input: Throwable?) {
    (this.receiver as Timber.Forest).e(input)
  }
}
