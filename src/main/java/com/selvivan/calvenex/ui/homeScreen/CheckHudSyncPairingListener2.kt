package com.selvivan.calvenex.ui.homeScreen

import androidx.fragment.app.FragmentActivity

import com.selvivan.calvenex.ui.hudConfig.SendPairingInfoActivity
import com.selvivan.calvenex.ui.utility.DialogUtils

class CheckHudSyncPairingListener2(
    private val activity: FragmentActivity,
    private val fragment: ViewVehicleFragment
) :
    DialogUtils.OnDialogYesNoActionListener {

    override fun onYesClick() {
        // Throws if the fragment's registration number is null.
        SendPairingInfoActivity.startActivity(activity, fragment.vehicleRegNo!!, 1)
    }

    override fun onNoClick() {

    }
}
