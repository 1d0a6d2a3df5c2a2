/*
 * Acts on the answer to a yes/no dialog. No reopens the fragment's reminder sheet, and yes passes
 * the vehicle, distance and typed reading to the fragment's update.
 */
package com.calvenex.android.ui.homeScreen

import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.databinding.BottomSheetOdometerUpdateBinding
import com.calvenex.android.extensions.getTextString
import com.calvenex.android.ui.utility.DialogUtils
import kotlin.jvm.internal.Ref

class OdometerUpdateDialogListener(
    private val fragment: VehiclesFragment,
    private val vehicleRef: Ref.ObjectRef<Vehicle?>, private val distanceTravelled: Long,
    private val bindingSheetOdometer: BottomSheetOdometerUpdateBinding
) : DialogUtils.OnDialogYesNoActionListener {
    override fun onNoClick() {
        fragment.odometerUpdateReminderBottomSheet?.show()
    }

    override fun onYesClick() {
        // This throws if the ref holds no vehicle or the text isn't a valid Long.
        fragment.updateOdometerReading(
            vehicleRef.element!!,
            distanceTravelled,
            bindingSheetOdometer.editTextOdometerUpdatedReading.getTextString().toLong()
        )
    }

}
