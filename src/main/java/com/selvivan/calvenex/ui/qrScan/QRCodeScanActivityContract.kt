/*
 * Declares the two halves of the QR scan screen: a View with callbacks for validation, device-link
 * results, loading and errors, and a Presenter bound to that View through BaseContract.
 */
package com.selvivan.calvenex.ui.qrScan

import com.selvivan.calvenex.ui.BaseContract

interface QRCodeScanActivityContract {

    interface View : BaseContract.View {
        /**
         * The screen receives a successful device link through this callback, together with the
         * identifiers it was linked with.
         */
        fun addConnectedSucess(obdDeviceID: String, deviceType: String, deviceMacId: String, vehicleRegNo: String)
        fun onProductInvalid(errorMsg: String)
        /**
         * Only deviceType may be null here.
         */
        fun onProductValidated(tpmsCode: String, deviceType: String?, deviceId: String, connectedStatus: Boolean, deviceMacId: String)
        fun showLoading()
        fun hideLoading()
        fun showNoConnectivityError()
        fun showError()
    }

    interface Presenter : BaseContract.Presenter<View> {
        /**
         * Returns nothing, so the screen learns the outcome only through View callbacks such as
         * onProductValidated or onProductInvalid.
         */
        fun validateProduct(productQRCode: String, vehicleRegNo: String)

        fun addConnectedDevice(obdDeviceID: String,
                               vehicleRegNo: String,
                               trackPodMacId: String,
                               deviceType: String,
                               hudSyncStatus: Boolean,
                               hudSyncSource: String,
                               isReplaceDevice1: Boolean)

        /**
         * Unlike the other presenter methods, this one returns its answer directly to the caller.
         */
        fun isTagIdUsed(tagID: String): Boolean

    }
}
