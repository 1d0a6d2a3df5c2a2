/*
 * Handles a yes/no dialog: yes starts DfuActivity for the fragment's vehicle, and no does nothing.
 */
package com.calvenex.android.ui.homeScreen

import androidx.fragment.app.FragmentActivity

import com.calvenex.android.ui.hudConfig.dfu.DfuActivity
import com.calvenex.android.ui.utility.DialogUtils

class CheckHudSyncStatusCallback(private val activity: FragmentActivity, private val fragment: ViewVehicleFragment) :
    DialogUtils.OnDialogYesNoActionListener {

    override fun onYesClick() {
        // A null registration number is passed as an empty string instead of throwing.
        DfuActivity.startActivity(activity, fragment.vehicleRegNo ?: "")
    }

    override fun onNoClick() {

    }

}
