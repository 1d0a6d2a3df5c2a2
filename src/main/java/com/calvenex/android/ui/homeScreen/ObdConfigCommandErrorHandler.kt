/*
 * Acts as a bound function reference to handleError, with the presenter given to the constructor
 * held as receiver and receiving each Throwable.
 */
package com.calvenex.android.ui.homeScreen

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ObdConfigCommandErrorHandler(presenter: HomeScreenActivityPresenter) :
        (Throwable) -> Any?, FunctionReferenceImpl(1, presenter, HomeScreenActivityPresenter::class.java, METHOD_NAME, METHOD_SIGNATURE, 0) {

    /**
     * Casting the stored receiver yields that same presenter instance.
     */
    override fun invoke(p1: Throwable) {
        (receiver as HomeScreenActivityPresenter).handleError(p1)
    }

    companion object {
        /**
         * Metadata for the reference: method name plus its JVM descriptor, Throwable in, void out.
         */
        const val METHOD_NAME = "handleError"
        const val METHOD_SIGNATURE = "handleError(Ljava/lang/Throwable;)V"
    }
}
