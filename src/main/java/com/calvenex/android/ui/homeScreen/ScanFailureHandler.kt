/*
 * Prints the failure's stack trace, then passes it to the presenter's onScanFailure.
 */
package com.calvenex.android.ui.homeScreen

internal class ScanFailureHandler(private val presenter: HomeScreenActivityPresenter) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        presenter.onScanFailure(throwable)
    }

}
