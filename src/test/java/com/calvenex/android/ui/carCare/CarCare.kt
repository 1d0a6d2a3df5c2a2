package com.calvenex.android.ui.carCare

import android.app.Activity
import android.app.AlertDialog
import com.calvenex.android.TestSupport
import com.calvenex.android.data.database.model.Vehicle
import org.robolectric.shadows.ShadowAlertDialog

/** What the car-care tests share. */
object CarCare {

    /** Signs in and adds [regNo] the way the add-vehicle screen does (server first, then the local DB). */
    fun vehicle(regNo: String, odometer: Long = 1000): Vehicle {
        // Signs in first, since the add request runs as the signed-in user.
        TestSupport.signIn()
        val vehicle = Vehicle().apply { registrationNo = regNo; odometerReading = odometer }
        // Blocks until the vehicle is stored, so a screen opened next finds it.
        TestSupport.repository.addVehicleRequest(vehicle).blockingGet()
        return vehicle
    }

    /**
     * Acts only on the newest dialog.
     */
    fun confirm() = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
}
