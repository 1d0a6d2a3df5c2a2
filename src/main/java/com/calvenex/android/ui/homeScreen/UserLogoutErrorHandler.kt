/*
 * Passes each throwable it gets straight to the presenter's handleError method.
 */
package com.calvenex.android.ui.homeScreen

class UserLogoutErrorHandler(private val receiver: HomeScreenActivityPresenter) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        receiver.handleError(throwable)
    }
}
