/*
 * Declares the two sides of a HUD sync report: the presenter takes a vehicle id with sync,
 * firmware and hardware details, and the view gets either the server response with those same
 * values passed back, or an error.
 */
package com.selvivan.calvenex.ui.hud

import com.selvivan.calvenex.data.repository.remote.model.ApiResponse
import com.selvivan.calvenex.ui.BaseContract

class SendPairingInfoContract {

    interface View : BaseContract.View {


        fun showError(message: String)

        fun showNoConnectivityError1()


        /**
         * The order of the parameters here differs from the presenter's call, where dfuComplete
         * comes last, so implementations must match them by name.
         */
        fun updateHudSyncStatusOnServerSuccess(
            response: ApiResponse?,
            dfuComplete: Boolean,
            hudSyncStatus: Boolean,
            hudSyncSource: String,
            hudFirmwareVersion: String,
            hudHardwareVersion: String
        )
    }

    interface Presenter : BaseContract.Presenter<View> {


        fun updateHudSyncStatusOnServer(
            vehicleId: String,
            hudSyncStatus: Boolean,
            hudSyncSource: String,
            hudFirmwareVersion: String,
            hudHardwareVersion: String,
            dfuComplete: Boolean
        )

    }
}
