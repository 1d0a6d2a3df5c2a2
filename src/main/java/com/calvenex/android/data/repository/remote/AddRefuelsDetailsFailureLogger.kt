package com.calvenex.android.data.repository.remote

import kotlin.jvm.internal.FunctionReferenceImpl
import timber.log.Timber

/**
 * Bound reference to Timber.Forest.e(Throwable); invoke casts the receiver, so any other receiver
 * type throws ClassCastException.
 */
internal class AddRefuelsDetailsFailureLogger(receiver: Any?) : FunctionReferenceImpl(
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
