/*
 * Hands each BLE ScanResult straight to the presenter's handleScanResponse without filtering.
 */
package com.calvenex.android.ui.homeScreen

import com.polidea.rxandroidble2.scan.ScanResult

internal class ScanResultHandler(private val presenter: HomeScreenActivityPresenter) : (ScanResult) -> Unit {

    override fun invoke(response: ScanResult) {
        presenter.handleScanResponse(response)
    }

}
