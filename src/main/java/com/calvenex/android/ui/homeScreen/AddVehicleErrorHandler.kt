/*
 * Behaves as a bound reference to the presenter's handleError: the presenter passed in becomes the
 * receiver, and every Throwable invoked with goes straight to it.
 */
package com.calvenex.android.ui.homeScreen

import kotlin.jvm.internal.FunctionReferenceImpl

internal class AddVehicleErrorHandler(presenter: HomeScreenActivityPresenter) :
        (Throwable) -> Any?, FunctionReferenceImpl(1, presenter, HomeScreenActivityPresenter::class.java, METHOD_NAME, METHOD_SIGNATURE, 0) {

    /**
     * The receiver is the constructor's presenter, so this cast recovers it.
     */
    override fun invoke(p1: Throwable) {
        (receiver as HomeScreenActivityPresenter).handleError(p1)
    }

    companion object {
        /**
         * Name and JVM descriptor (one Throwable argument, void return) that the reference
         * reports.
         */
        const val METHOD_NAME = "handleError"
        const val METHOD_SIGNATURE = "handleError(Ljava/lang/Throwable;)V"
    }
}
