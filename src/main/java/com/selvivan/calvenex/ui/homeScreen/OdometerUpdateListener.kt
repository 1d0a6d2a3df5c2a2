/*
 * Handles the confirm dialog for an odometer update: yes sends the typed reading with the
 * travelled distance, and no reopens the reminder sheet.
 */
package com.selvivan.calvenex.ui.homeScreen

import android.view.View
import android.widget.EditText

import com.selvivan.calvenex.R
import com.selvivan.calvenex.extensions.getTextString
import com.selvivan.calvenex.ui.utility.DialogUtils

class OdometerUpdateListener(
    private val fragment: ViewVehicleFragment,
    private val distanceTravelled: Long,
    private val sheetView: View
) : DialogUtils.OnDialogYesNoActionListener {

    override fun onNoClick() {
        // The sheet is shown again so the reading can be edited.
        fragment.odometerUpdateReminderBottomSheet?.show()
    }

    override fun onYesClick() {
        val updatedTachoReading =
            sheetView.findViewById<EditText>(R.id.editTextOdometerUpdatedReading)
        // toLong throws NumberFormatException when the field is empty or not a whole number.
        fragment.updateOdometerReading(
            distanceTravelled,
            updatedTachoReading.getTextString().toLong()
        )
    }

}
