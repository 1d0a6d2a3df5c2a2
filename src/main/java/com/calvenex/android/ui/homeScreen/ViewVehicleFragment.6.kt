package com.calvenex.android.ui.homeScreen

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.getkeepsafe.taptargetview.TapTargetView
import com.calvenex.android.R
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.databinding.BikeLayoutBinding
import com.calvenex.android.databinding.CarLayoutBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.ui.BaseFragment
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.splash.SplashActivity
import com.calvenex.android.ui.utility.DialogUtils

class ViewVehicleFragment : BaseFragment(), View.OnLongClickListener, View.OnDragListener {
	var vehicleRegNo: String? = null
	var vehicle: Vehicle? = null
	var bindingBike: BikeLayoutBinding? = null
	var bindingCar: CarLayoutBinding? = null


	lateinit var vehicleType: String
	var deviceTypeName: String? = null

	var isHudSyncDialogDisplayed = false

	/*
   * Check whether the HUD BLE & Smart Stick have sync issue etc.
   * */
	fun checkHUDSyncStatus() {
		if ((vehicle?.deviceType == "HUD_BLE" || vehicle?.deviceType == "SMART_STICK")) {
			try {
                // Bootloader state is tested before any firmware version check, so a device stuck
                // mid-update always gets the update prompt instead of a version mismatch or sync
                // prompt.
                if ((vehicle?.deviceType == "HUD_BLE" || vehicle?.deviceType == "SMART_STICK") &&
                    vehicle != null && vehicle!!.hudSyncStatus && vehicle!!.hudSyncSource != null &&
                    (vehicle!!.hudSyncSource!!.contains("BOOTLOADER_MODE"))
                ) {

                    // Dismisses any alert already on screen so the update prompt is not stacked on
                    // top of it.
                    DialogUtils.alertDialog?.dismiss()

                    DialogUtils.showYesNoAlert(
                        activity,
                        "Update $deviceTypeName Device",
                        resources.getString(R.string.msg_incomplete_hud_firmware_update).let {
                            if (vehicle?.deviceType == "SMART_STICK") {
                                resources.getString(R.string.msg_incomplete_smartstick_firmware_update)
                            } else {
                                it
                            }
                        },
                        CheckHudSyncStatusCallback(activity, this)
                    )

                }
                /*
                * Check if the HUD BLE is having old firmware
                * */
                else if (!vehicle?.hudFirmwareVersion.isNullOrEmpty() && (vehicle?.deviceType == "HUD_BLE") && (vehicle?.hudFirmwareVersion != appPreferences.getPreferences(
                        AppPreferences.PREFS_KEY_HUD_BLE_FIRMWARE_VERSION
                    )) && (vehicle?.hudHardwareVersion == "H1.1")
                ) {
                    showHUDSmartStickConfigDialog(
                        resources.getString(R.string.title_update_hud),
                        resources.getString(R.string.msg_update_hud),
                        1
                    )
                } else if (!vehicle?.hudFirmwareVersion.isNullOrEmpty() && (vehicle?.deviceType == "HUD_BLE") && (vehicle?.hudFirmwareVersion != appPreferences.getPreferences(
                        AppPreferences.PREFS_KEY_HUD_BLE_FIRMWARE_VERSIONV2
                    )) && (vehicle?.hudHardwareVersion == "H1.2")
                ) {
                    showHUDSmartStickConfigDialog(
                        resources.getString(R.string.title_update_hud),
                        resources.getString(R.string.msg_update_hud),
                        1
                    )
                    /*
                    * Check if the HUD BLE firmware is old for version H2
                    * */
                } else if (!vehicle?.hudFirmwareVersion.isNullOrEmpty() && (vehicle?.deviceType == "HUD_BLE") && (vehicle?.hudFirmwareVersion != appPreferences.getPreferences(
                        AppPreferences.PREFS_KEY_HUD_FIRMWARE_VERSIONH2
                    )) && (vehicle?.hudHardwareVersion == "H2.0")
                ) {
                    showHUDSmartStickConfigDialog(
                        resources.getString(R.string.title_update_hud),
                        resources.getString(R.string.msg_update_hud),
                        1
                    )
                    /*
                    * Check if the HUD BLE firmware is old version H3
                    * */
                } else if (!vehicle?.hudFirmwareVersion.isNullOrEmpty() && (vehicle?.deviceType == "HUD_BLE") && (vehicle?.hudFirmwareVersion != appPreferences.getPreferences(
                        AppPreferences.PREFS_KEY_HUD_FIRMWARE_VERSIONH3
                    )) && (vehicle?.hudHardwareVersion == "H3.0")
                ) {
                    showHUDSmartStickConfigDialog(
                        resources.getString(R.string.title_update_hud),
                        resources.getString(R.string.msg_update_hud),
                        1
                    )
                    /*
                    * Check if the Smart Stick firmware is old
                    * */
                } else if (!vehicle?.hudFirmwareVersion.isNullOrEmpty() && (vehicle?.hudFirmwareVersion != appPreferences.getPreferences(
                        AppPreferences.PREFS_KEY_SMARTSTICK_FIRMWARE_VERSION
                    )) && (vehicle?.hudHardwareVersion == "H1.0") && (vehicle?.deviceType == "SMART_STICK")
                ) {
                    showHUDSmartStickConfigDialog(
                        resources.getString(R.string.title_update_smartstick),
                        resources.getString(R.string.msg_update_smartstick),
                        1
                    )
                }
                /*
             * Check the sync status of HUD BLE Data
             * */
                else if (vehicle != null && vehicle!!.hudSyncStatus) {
                    // While an alert is already showing, stop without scheduling the next check
                    if (DialogUtils.alertDialog?.isShowing == true) {
                        return
                    }
                    // Set before the dialog is shown and never cleared here.
                    isHudSyncDialogDisplayed = true
                    val message = resources.getString(R.string.msg_sync_config_hud).let {
                        if (vehicle?.deviceType == "SMART_STICK") {
                            return@let resources.getString(R.string.msg_sync_config_smartstick)
                        } else {
                            return@let it
                        }
                    }
                    showHUDSmartStickConfigDialog(
                        resources.getString(R.string.alert),
                        message,
                        0
                    )
                }
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}

		// Runs on every call, including after a caught exception or when no dialog applies, so the
		// check repeats every 5000 ms on the main looper; only the early return inside the
		// sync-status branch skips rescheduling.
		Handler(Looper.getMainLooper()).postDelayed({
			checkHUDSyncStatus()
		}, 5000)
	}


	fun checkVehicleType(vehicleType: String?) {
		// Any type outside the five known values, including null, restarts from the splash screen
		// and closes this activity.
		if (vehicleType != VehicleType.BIKE.vehicleType
			&& vehicleType != VehicleType.CAR.vehicleType
			&& vehicleType != VehicleType.SEDAN.vehicleType
			&& vehicleType != VehicleType.HATCHBACK.vehicleType
			&& vehicleType != VehicleType.SUV.vehicleType
		) {
			startActivity(Intent(activity, SplashActivity::class.java))
			activity?.finish()
		}
	}

	var tireClickHandler: Handler = Handler(Looper.getMainLooper())

	var isTireClicked = false

	// Lets a tire click through at most once every 3 seconds
	fun clickAllowed(): Boolean {
		// Every call queues its own reset, so a reset queued by a rejected click can reopen the
		// gate sooner than 3 seconds after the accepted one. Example: accept at 0 s, reject at 2
		// s, the reset from 0 s fires at 3 s, and the reset from 2 s fires at 5 s.
		tireClickHandler.postDelayed({
			isTireClicked = false

		}, 3000)

		if (!isTireClicked) {
			isTireClicked = true
			return true
		}
		return false
	}

	/*
	* Display tap target target for scan smart tyre
	* */
	fun displayTapTargetForScanSmartTyre() {
		// Clears the pending walkthrough flag and its registration number so the prompt is not
		// shown again.
		appPreferences.savePreferences("prefs_key_help_21", false)
		appPreferences.savePreferences("prefs_key_help_22", "")
		// Defaults to the car layout, so bindingCar must be non-null unless the vehicle is a bike.
		var view = bindingCar!!.tire1B
		if (vehicleType == VehicleType.BIKE.vehicleType) {
			view = bindingBike!!.tire2A
		}
		tapTargetPromptHelper.showTapTarget(
			requireActivity(),
			view,
			R.string.label_scan_smarttyre,
			R.string.help_walkthrough_add_smarttyre,
			null, android.R.color.transparent
		)
	}

	/**
	 * Function to display tap target for scan smart tyre first
	 *
	 */
	fun displayTapTargetForScanSmartTyreFirst() {
		// Shows the prompt only when a pending walkthrough was saved for this same registration
		// number.
		if (appPreferences.getPreferences("prefs_key_help_21", false) && appPreferences.getPreferences(
				"prefs_key_help_22"
			) == vehicleRegNo
		) {
			// A null purchaseType also passes this test, because only the empty string is
			// excluded.
			if (vehicle?.purchaseType != "") {
				appPreferences.savePreferences("prefs_key_help_21", false)
				appPreferences.savePreferences("prefs_key_help_22", "")
				var view = bindingCar!!.tire1B
				if (vehicleType == VehicleType.BIKE.vehicleType) {
					view = bindingBike!!.tire2A
				}
				tapTargetPromptHelper.showTapTarget(
					requireActivity(),
					view,
					R.string.label_scan_smarttyre,
					R.string.help_walkthrough_add_smarttyre,
					null, android.R.color.transparent
				)
				// Returning here skips the event publish below; the publish happens only when no
				// prompt is shown.
				return
			}
		}
		RxBus.publish(10, "")
	}

	/*
   * Display tap target for tire
   * */
	fun displayTapTargetForTire() {
		// Marks the tire walkthrough as seen before it is displayed.
		appPreferences.savePreferences("prefs_key_help_05", true)
		val view = if (vehicleType == VehicleType.BIKE.vehicleType) {
			bindingBike!!.tire1A
		} else {
			bindingCar!!.tire1A
		}
		tapTargetPromptHelper.showTapTarget(
			requireActivity(),
			view,
			R.string.label_tire_pressure,
			R.string.help_walkthrough_tyre_status,
			object : TapTargetView.Listener() {
				override fun onTargetClick(view: TapTargetView?) {
					super.onTargetClick(view)
					tyreClickTapTargetView("")
				}
			}, android.R.color.transparent
		)
	}

}
