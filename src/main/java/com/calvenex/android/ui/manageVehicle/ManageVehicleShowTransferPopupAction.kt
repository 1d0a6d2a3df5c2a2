/*
 * Deferred action capturing an activity, vehicle and list position; invoking it asks the activity
 * to show the transfer popup for that vehicle.
 */
package com.calvenex.android.ui.manageVehicle

import com.calvenex.android.data.database.model.Vehicle

internal class ManageVehicleShowTransferPopupAction(
    private val activity: ManageVehicleActivity,
    private val vehicle: Vehicle,
    private val position: Int
) : Function0<Unit> {
    override fun invoke() {
        val vehicle = vehicle
        // Throws if the vehicle has no serverVehicleID.
        activity.showTransferPopup(vehicle.serverVehicleID!!, position, vehicle)
    }
}
