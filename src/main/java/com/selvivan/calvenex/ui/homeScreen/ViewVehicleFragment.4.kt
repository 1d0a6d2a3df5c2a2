/*
 * Keeps a vehicle screen current: two tyre readings show labels that count up as time passes, tyre
 * icons change with each alert level, and a HUD device is polled so the user can be asked to
 * update firmware or sync. Each timestamp method owns a main-thread Handler and reposts itself, so
 * a chain keeps running until its handler is cleared, which onDestroyView does. changeTyreColor
 * reads vehicleType and the fragment's view, so both must be ready before it is called.
 * checkHUDSyncStatus reads vehicle and reposts itself every five seconds through
 * hudSyncDialogHandler, showing at most one dialog on each pass.
 */
package com.selvivan.calvenex.ui.homeScreen

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.ui.BaseFragment
import com.selvivan.calvenex.ui.addvehicles.data.TyrePosition
import com.selvivan.calvenex.ui.addvehicles.data.VehicleType
import com.selvivan.calvenex.ui.customviews.TireReadingView
import com.selvivan.calvenex.ui.utility.DialogUtils

/**
 * Holds the state for one vehicle's screen: the vehicle record, its type string and the two timers
 * that advance the reading labels.
 */
class ViewVehicleFragment : BaseFragment(), View.OnLongClickListener, View.OnDragListener {
    /**
     * Set to true just before the sync-configuration prompt is shown in checkHUDSyncStatus;
     * nothing in this class sets it back to false.
     */
    var isHudSyncDialogDisplayed: Boolean = false
    /**
     * While this is null, deviceType reads as null and fails the HUD_BLE test, so
     * checkHUDSyncStatus returns at once and schedules no further check.
     */
    var vehicle: Vehicle? = null
    /**
     * Compared with VehicleType.BIKE.toString(); it must be assigned before changeTyreColor runs,
     * or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var vehicleType: String
    /**
     * Both handlers post to the main looper, so their runnables can update views directly; each
     * one carries a single self-reposting label chain.
     */
    var timer2BPosition: Handler = Handler(Looper.getMainLooper())
    var timer3APosition: Handler = Handler(Looper.getMainLooper())


    /**
     * Takes a label such as "5 min ago", waits one unit, shows the count plus one, and then calls
     * itself with the new label. Example: "5 min ago" waits 60000 ms, shows "6 min ago", then
     * waits another 60000 ms before showing "7 min ago"; the unit word is carried over unchanged
     * on every tick.
     */
    @SuppressLint("SetTextI18n")
    fun changeDateTimeFor2B(readingView: TireReadingView, currentTime: String) {
        // Splitting on single spaces turns "5 sec ago" into ["5", "sec", "ago"]. A label without a
        // numeric first word, or without a second word, throws here or on the next lines before
        // anything is scheduled.
        val time = currentTime.split(" ")
        val plus = time[0].toInt()
        var setTime = 0
        var timeSlot = "sec ago"

        // Only the second word is matched, so the trailing "ago" is ignored; the match picks the
        // delay in milliseconds and the unit text that is written back.
        when (time[1]) {
            "sec" -> {
                setTime = 1000
                timeSlot = "sec ago"

            }
            "min" -> {
                setTime = 60 * 1000
                timeSlot = "min ago"

            }
            "hour" -> {
                setTime = 60 * 60 * 1000
                timeSlot = "hour ago"

            }
            else -> {
                // Any other unit gets a delay of 86400000 ms, one day, which still fits in an Int.
                setTime = 24 * 60 * 60 * 1000
            }
        }
        // removeCallbacksAndMessages(null) drops everything queued on this handler, so a new call
        // replaces a running chain, and only the view passed last goes on being updated.
        timer2BPosition.removeCallbacksAndMessages(null)
        timer2BPosition.postDelayed({
            // The runnable holds on to readingView and keeps updating it until timer2BPosition is
            // cleared.
            readingView.updateTime("${plus + 1} $timeSlot")


            // The new label is passed on, so the count rises by one on each tick and the chain
            // only ends when the handler is cleared.
            changeDateTimeFor2B(readingView, "${plus + 1} $timeSlot")
        }, setTime.toLong())

    }

    /**
     * Parses and times the label exactly as changeDateTimeFor2B does, but runs on timer3APosition,
     * so the 3A chain and the 2B chain start and cancel independently.
     */
    @SuppressLint("SetTextI18n")
    fun changeDateTimeFor3A(readingView: TireReadingView, currentTime: String) {
        val time = currentTime.split(" ")
        val plus = time[0].toInt()
        var setTime = 0
        var timeSlot = "sec ago"

        when (time[1]) {
            "sec" -> {
                setTime = 1000
                timeSlot = "sec ago"

            }
            "min" -> {
                setTime = 60 * 1000
                timeSlot = "min ago"

            }
            "hour" -> {
                setTime = 60 * 60 * 1000
                timeSlot = "hour ago"

            }
            else -> {
                setTime = 24 * 60 * 60 * 1000
            }
        }
        // Each call here first removes any pending callback from timer3APosition, so starting
        // this again leaves a single chain updating the view.
        timer3APosition.removeCallbacksAndMessages(null)
        timer3APosition.postDelayed({
            readingView.updateTime("${plus + 1} $timeSlot")


            changeDateTimeFor3A(readingView, "${plus + 1} $timeSlot")
        }, setTime.toLong())

    }



    /**
     * Picks a tyre image from alertType for one position. "normal", "warning" and "alert" each map
     * to their own image; any other string, including an empty one, gets the grey or not-available
     * image. Bikes are handled only at 1A and 2A; other vehicle types are handled at 1A, 2A, 1B,
     * 2B and 3A. Any other position leaves every image unchanged.
     */
    fun changeTyreColor(alertType: String, tyrePosition: String) {
        if (vehicleType == VehicleType.BIKE.toString()) {
            if (tyrePosition == TyrePosition.TYRE_1A.toString()) {
                when (alertType) {
                    "normal" -> {
                        // view!! throws NullPointerException if this runs after the view is
                        // destroyed; the ?. after findViewById only skips a layout that lacks this
                        // ID.
                        view!!.findViewById<ImageView>(R.id.imageViewTire1A)
                            ?.apply { setImageResource(R.drawable.ic_bike_tyre_blue) }
                    }
                    "warning" -> {
                        view!!.findViewById<ImageView>(R.id.imageViewTire1A)
                            ?.apply { setImageResource(R.drawable.ic_bike_tyre_amber) }
                    }
                    "alert" -> {
                        view!!.findViewById<ImageView>(R.id.imageViewTire1A)
                            ?.apply { setImageResource(R.drawable.ic_bike_tyre_red) }
                    }

                    else -> {
                        view!!.findViewById<ImageView>(R.id.imageViewTire1A)
                            ?.apply { setImageResource(R.drawable.ic_bike_tyre_gray) }
                    }
                }
            } else if (tyrePosition == TyrePosition.TYRE_2A.toString()) {
                when (alertType) {
                    "normal" -> {
                        view!!.findViewById<ImageView>(R.id.imageViewTire2A)
                            ?.apply { setImageResource(R.drawable.ic_bike_tyre_blue) }
                    }
                    "warning" -> {
                        view!!.findViewById<ImageView>(R.id.imageViewTire2A)
                            ?.apply { setImageResource(R.drawable.ic_bike_tyre_amber) }
                    }
                    "alert" -> {
                        view!!.findViewById<ImageView>(R.id.imageViewTire2A)
                            ?.apply { setImageResource(R.drawable.ic_bike_tyre_red) }
                    }

                    else -> {
                        view!!.findViewById<ImageView>(R.id.imageViewTire2A)
                            ?.apply { setImageResource(R.drawable.ic_bike_tyre_gray) }
                    }
                }
            }

        } else {
            // Every vehicle type other than a bike lands in this branch, and all of them share the
            // same set of car-style images.
            if (tyrePosition == TyrePosition.TYRE_1A.toString()) {
                when (alertType) {
                    "normal" -> {
                        view!!.findViewById<ImageView>(R.id.imageViewTire1A)
                            ?.apply { setImageResource(R.drawable.ic_tyre_available_new) }
                    }
                    "warning" -> {
                        view!!.findViewById<ImageView>(R.id.imageViewTire1A)
                            ?.apply { setImageResource(R.drawable.ic_tyre_warning_new) }
                    }
                    "alert" -> {
                        view!!.findViewById<ImageView>(R.id.imageViewTire1A)
                            ?.apply { setImageResource(R.drawable.ic_tyre_alerts_new) }
                    }

                    else -> {
                        view!!.findViewById<ImageView>(R.id.imageViewTire1A)
                            ?.apply { setImageResource(R.drawable.ic_tyre_not_available_new) }
                    }
                }
            } else if (tyrePosition == TyrePosition.TYRE_2A.toString()) {
                when (alertType) {
                    "normal" -> {
                        view!!.findViewById<ImageView>(R.id.imageViewTire2A)
                            ?.apply { setImageResource(R.drawable.ic_tyre_available_new) }
                    }
                    "warning" -> {
                        view!!.findViewById<ImageView>(R.id.imageViewTire2A)
                            ?.apply { setImageResource(R.drawable.ic_tyre_warning_new) }
                    }
                    "alert" -> {
                        view!!.findViewById<ImageView>(R.id.imageViewTire2A)
                            ?.apply { setImageResource(R.drawable.ic_tyre_alerts_new) }
                    }

                    else -> {
                        view!!.findViewById<ImageView>(R.id.imageViewTire2A)
                            ?.apply { setImageResource(R.drawable.ic_tyre_not_available_new) }
                    }
                }
            } else if (tyrePosition == TyrePosition.TYRE_1B.toString()) {
                when (alertType) {
                    "normal" -> {
                        view!!.findViewById<ImageView>(R.id.imageViewTire1B)
                            ?.apply { setImageResource(R.drawable.ic_tyre_available_new) }
                    }
                    "warning" -> {
                        view!!.findViewById<ImageView>(R.id.imageViewTire1B)
                            ?.apply { setImageResource(R.drawable.ic_tyre_warning_new) }
                    }
                    "alert" -> {
                        view!!.findViewById<ImageView>(R.id.imageViewTire1B)
                            ?.apply { setImageResource(R.drawable.ic_tyre_alerts_new) }
                    }

                    else -> {
                        view!!.findViewById<ImageView>(R.id.imageViewTire1B)
                            ?.apply { setImageResource(R.drawable.ic_tyre_not_available_new) }
                    }
                }
            } else if (tyrePosition == TyrePosition.TYRE_2B.toString()) {
                when (alertType) {
                    "normal" -> {
                        view!!.findViewById<ImageView>(R.id.imageViewTire2B)
                            ?.apply { setImageResource(R.drawable.ic_tyre_available_new) }
                    }
                    "warning" -> {
                        view!!.findViewById<ImageView>(R.id.imageViewTire2B)
                            ?.apply { setImageResource(R.drawable.ic_tyre_warning_new) }
                    }
                    "alert" -> {
                        view!!.findViewById<ImageView>(R.id.imageViewTire2B)
                            ?.apply { setImageResource(R.drawable.ic_tyre_alerts_new) }
                    }

                    else -> {
                        view!!.findViewById<ImageView>(R.id.imageViewTire2B)
                            ?.apply { setImageResource(R.drawable.ic_tyre_not_available_new) }
                    }
                }
            } else if (tyrePosition == TyrePosition.TYRE_3A.toString()) {
                when (alertType) {
                    "normal" -> {
                        view!!.findViewById<ImageView>(R.id.imageViewTire3A)
                            ?.apply { setImageResource(R.drawable.ic_tyre_available_new) }
                    }
                    "warning" -> {
                        view!!.findViewById<ImageView>(R.id.imageViewTire3A)
                            ?.apply { setImageResource(R.drawable.ic_tyre_warning_new) }
                    }
                    "alert" -> {
                        view!!.findViewById<ImageView>(R.id.imageViewTire3A)
                            ?.apply { setImageResource(R.drawable.ic_tyre_alerts_new) }
                    }

                    else -> {
                        view!!.findViewById<ImageView>(R.id.imageViewTire3A)
                            ?.apply { setImageResource(R.drawable.ic_tyre_not_available_new) }
                    }
                }
            }
        }


    }


    /**
     * Runs a chain of tests for HUD_BLE vehicles and acts on the first one that matches:
     * bootloader-mode sync first, then a firmware mismatch for H1.1, H1.2 or H2.0 hardware, each
     * checked against its own stored version, and last a plain pending sync.
     */
    fun checkHUDSyncStatus() {
        // Returning here also skips the repost at the end, so the five-second polling stops for a
        // null vehicle or any other device type.
        if (vehicle?.deviceType != "HUD_BLE") return

        try {
            // Unlike the branches after it, this one dismisses the current dialog without checking
            // isShowing, so while the device stays in bootloader mode each pass replaces the
            // prompt.
            if (vehicle?.hudSyncStatus == true && vehicle?.hudSyncSource?.contains("BOOTLOADER_MODE") == true) {
                DialogUtils.alertDialog?.dismiss()

                DialogUtils.showYesNoAlert(activity, resources.getString(R.string.title_update_hud), resources.getString(R.string.msg_incomplete_hud_firmware_update), CheckHUDSyncStatus1(activity, this))
            } else if (!vehicle?.hudFirmwareVersion.isNullOrEmpty() && vehicle?.hudFirmwareVersion != appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_BLE_FIRMWARE_VERSION) && vehicle?.hudHardwareVersion == "H1.1") {
                // An open dialog makes the method return, and that return also skips the repost
                // below, so no further check is scheduled from this pass.
                if (DialogUtils.alertDialog?.isShowing == true) return
                DialogUtils.alertDialog?.dismiss()
                DialogUtils.showYesNoAlert(activity, resources.getString(R.string.title_update_hud), resources.getString(R.string.msg_update_hud), CheckHUDSyncStatus2(activity, this))
            } else if (!vehicle?.hudFirmwareVersion.isNullOrEmpty() && vehicle?.hudFirmwareVersion != appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_BLE_FIRMWARE_VERSIONV2) && vehicle?.hudHardwareVersion == "H1.2") {
                if (DialogUtils.alertDialog?.isShowing == true) return
                DialogUtils.alertDialog?.dismiss()
                DialogUtils.showYesNoAlert(activity, resources.getString(R.string.title_update_hud), resources.getString(R.string.msg_update_hud), CheckHUDSyncStatus3(activity, this))
            } else if (vehicle?.hudFirmwareVersion?.isNullOrEmpty() == false && vehicle?.hudFirmwareVersion != appPreferences.getPreferences(AppPreferences.PREFS_KEY_HUD_FIRMWARE_VERSIONH2) && vehicle?.hudHardwareVersion == "H2.0") {
                if (DialogUtils.alertDialog?.isShowing == true) return
                DialogUtils.alertDialog?.dismiss()
                DialogUtils.showYesNoAlert(activity, resources.getString(R.string.title_update_hud), resources.getString(R.string.msg_update_hud), CheckHUDSyncStatus4(activity, this))

            } else if (vehicle?.hudSyncStatus == true) {
                if (DialogUtils.alertDialog?.isShowing == true) return
                isHudSyncDialogDisplayed = true
                DialogUtils.alertDialog?.dismiss()
                DialogUtils.showYesNoAlert(activity, resources.getString(R.string.alert), resources.getString(R.string.msg_sync_config_hud), CheckHUDSyncStatus5(activity, this))
            }
        } catch (e: Exception) {
            // Any exception thrown by the tests or the dialog calls is printed and swallowed, so
            // the repost below still runs.
            e.printStackTrace()
        }

        // Check the HUD state again in five seconds
        hudSyncDialogHandler.removeCallbacksAndMessages(null)
        // Because the handler is cleared first, only one check is ever pending, and calling this
        // method again restarts the five-second cycle instead of adding a second one.
        hudSyncDialogHandler.postDelayed({
            checkHUDSyncStatus()
        }, 5000)
    }

    /**
     * Clears both label handlers so their runnables stop updating reading views that belonged to
     * the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        timer2BPosition.removeCallbacksAndMessages(null)
        timer3APosition.removeCallbacksAndMessages(null)
    }

}
