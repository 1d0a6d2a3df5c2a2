/*
 * Answers the odometer confirmation dialog. Yes sends the referenced vehicle, the stored distance
 * and the typed reading to the fragment, and no reopens the reminder bottom sheet.
 */
package com.selvivan.calvenex.ui.homeScreen

import android.view.View
import android.widget.EditText
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.extensions.getTextString
import com.selvivan.calvenex.ui.utility.DialogUtils
import kotlin.jvm.internal.Ref

class OdometerUpdateYesNoListener(
    private val fragment: VehiclesFragment,
    private val vehicleRef: Ref.ObjectRef<Vehicle?>,
    private val distanceTravelled: Long,
    private val sheetView: View
) : DialogUtils.OnDialogYesNoActionListener {

    override fun onYesClick() {
        // This throws if the reference is empty or the field does not hold a whole number.
        fragment.updateOdometerReading(
            vehicleRef.element!!,
            distanceTravelled,
            sheetView.findViewById<EditText>(R.id.editTextOdometerUpdatedReading)
                .getTextString().toLong()
        )
    }

    override fun onNoClick() {
        fragment.odometerUpdateReminderBottomSheet?.show()
    }
}
