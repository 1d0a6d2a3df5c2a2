/*
 * Routes a Throwable to handleError on the presenter supplied at construction, which the
 * FunctionReferenceImpl base stores as its receiver.
 */
package com.calvenex.android.ui.homeScreen

import kotlin.jvm.internal.FunctionReferenceImpl

internal class AddVehicleRequestErrorHandler(presenter: HomeScreenActivityPresenter) :
        (Throwable) -> Any?, FunctionReferenceImpl(1, presenter, HomeScreenActivityPresenter::class.java, METHOD_NAME, METHOD_SIGNATURE, 0) {

    /**
     * No logging happens here, so all handling of the error belongs to handleError.
     */
    override fun invoke(p1: Throwable) {
        (receiver as HomeScreenActivityPresenter).handleError(p1)
    }

    companion object {
        /**
         * Reported name and descriptor: handleError taking a Throwable, returning void.
         */
        const val METHOD_NAME = "handleError"
        const val METHOD_SIGNATURE = "handleError(Ljava/lang/Throwable;)V"
    }
}
