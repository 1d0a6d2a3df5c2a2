/*
 * Yes/no dialog listener: yes publishes the vehicle number on the replace-connected-device RxBus
 * subject, then finishes the activity and dismisses its bottom sheet.
 */
package com.calvenex.android.ui.manageVehicle

import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.ui.utility.DialogUtils

class ReplaceDeviceConfirmationListener(
    private val vehicleNo: String,
    private val activity: ManageVehicleActivity
) : DialogUtils.OnDialogYesNoActionListener {

    override fun onYesClick() {
        RxBus.publish(RxBus.SUBJECT_REPLACE_CONNECTED_DEVICE, vehicleNo)
        activity.finish()
        // Skipped when no bottom sheet dialog is set.
        activity.manageVehicleBottomSheetDialog?.dismiss()
    }

    /**
     * Declining leaves everything unchanged.
     */
    override fun onNoClick() {}
}
