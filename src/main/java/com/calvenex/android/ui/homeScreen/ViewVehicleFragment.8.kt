package com.calvenex.android.ui.homeScreen

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calvenex.android.R
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.repository.remote.model.BleScanningDetails
import com.calvenex.android.data.repository.remote.model.BleScanningRequest
import com.calvenex.android.databinding.BottomSheetOdometerUpdateReminderBinding
import com.calvenex.android.exception.NoNetworkException
import com.calvenex.android.ui.BaseFragment
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.utility.Constants
import com.calvenex.android.ui.utility.Constants.HIGH_PRESSURE_ALERT_TYPE
import com.calvenex.android.ui.utility.Constants.HIGH_TEMPERATURE_ALERT_TYPE
import com.calvenex.android.ui.utility.Constants.LOW_PRESSURE_ALERT_TYPE
import com.calvenex.android.ui.utility.Utility
import java.util.Objects
import timber.log.Timber

class ViewVehicleFragment :
    BaseFragment(),
    View.OnLongClickListener,
    View.OnDragListener {

    /**
     * The vehicle being viewed. When it is null, `scanningData1` gives an empty list.
     */
    var vehicle: Vehicle? = null
    /**
     * The tyre configurations read by `getTireConfiguration` and `scanningData1`. When it is null,
     * both throw, and `scanningData1` catches that itself.
     */
    var tiresConfigured: List<TagConfiguration>? = null

    /**
     * Dismissed by `handleError`.
     */
    var dialog: Dialog? = null

    var odometerUpdateReminderBottomSheet: BottomSheetDialog? = null
    var odometerUpdateReminderHandler: Handler? = null



    /**
     * Any error closes the progress dialog, if one is showing. The throwable itself is not used.
     */
    fun handleError(throwable: Throwable?) {
        dialog?.dismiss()
    }

    /**
     * A missing network is expected, so it is logged at debug level. Every other error is logged
     * as an error with its stack trace.
     */
    fun handleobdDetailsError(throwable: Throwable?) {
        if (throwable is NoNetworkException) {
            Timber.d("Internet Not connected")
        } else {
            Timber.e(throwable)
        }
    }




    /**
     * Returns the first tyre configured at the given position, or null when none matches. It
     * throws if `tiresConfigured` is null. A null position throws only once there is an element to
     * compare, so an empty list returns null.
     */
    fun getTireConfiguration(fromTyrePosition: String?): TagConfiguration? {
        return tiresConfigured!!.firstOrNull {
            it.tyrePosition == fromTyrePosition!!
        }
    }


    // Builds the BLE scanning request from the tyre readings of the current vehicle.
    val scanningData1: BleScanningRequest
        get() {
            try {
                val scanningList: MutableList<BleScanningDetails?> = ArrayList()
                // A null vehicle, or a product code of "none" or "", gives an empty list rather
                // than a null one.
                if (vehicle != null && vehicle?.tpmsProductCode != "none" && vehicle?.tpmsProductCode != "") {
                    // Details are built only when the vehicle is not connected, or when its device
                    // type is "HUD_BLE" or "SMART_STICK". In every other case the list stays
                    // empty.
                    if (!vehicle!!.connectedStatus || vehicle!!.deviceType == "HUD_BLE" || vehicle!!.deviceType == "SMART_STICK") {
                        val noTrailerDataModel = BleScanningDetails()
                        // Bike readings fill only slots 0 and 1, from positions 1A and 2A. Every
                        // other vehicle type uses slots 0 to 4, from positions 1A, 1B, 2A, 2B and
                        // 3A.
                        if (vehicle!!.vehicleType == VehicleType.BIKE.vehicleType) {
                            // `requireNonNull` throws when `tiresConfigured` is null, and the
                            // catch below turns that into the null-list request. An empty list
                            // simply leaves the details unfilled.
                            for (i in Objects.requireNonNull(
                                tiresConfigured,
                            ).indices) {
                                val tagConfiguration: TagConfiguration =
                                    tiresConfigured!![i]
                                // Only tyres whose registration number equals the vehicle's are
                                // used. `Objects.equals` also treats two nulls as a match.
                                if (Objects.equals(
                                        tagConfiguration.vehicleRegistrationNo,
                                        vehicle!!.registrationNo
                                    )
                                ) {
                                    // These header fields are rewritten for every matching tyre,
                                    // so `deviceDateTime` ends up as the time of the last match.
                                    noTrailerDataModel.vehicleNo = vehicle!!.registrationNo
                                    // Bikes are sent with vehicle type "2". The else branch sends
                                    // "1" for all other types.
                                    noTrailerDataModel.vehicleType = "2"
                                    noTrailerDataModel.vehicleId = vehicle!!.serverVehicleID
                                    noTrailerDataModel.deviceDateTime =
                                        Utility.getLocalToUTCDate(Utility.getCurrentDateAndTime())
                                    // If two matching tyres share a position, the later one in the
                                    // list overwrites that slot. Positions not listed here are
                                    // skipped.
                                    when (tagConfiguration.tyrePosition) {
                                        // Tyres with no reading leave their slot untouched,
                                        // including the alert flag.
                                        TyrePosition.TYRE_1A.position -> if (tagConfiguration.tireReading != null) {
                                            // The flag is cleared first, and the checks below may
                                            // then raise it again for this reading.
                                            noTrailerDataModel.alert0 =
                                                false
                                            // The reading has been checked for null above, so this
                                            // is the number's text, not "null".
                                            noTrailerDataModel.pressure0 =
                                                tagConfiguration.tireReading?.currentPressure.toString()
                                            noTrailerDataModel.temperature0 =
                                                tagConfiguration.tireReading?.currentTemperature.toString()
                                            noTrailerDataModel.battery0 =
                                                tagConfiguration.tireReading?.battery.toString()
                                            noTrailerDataModel.event0 =
                                                ""
                                            // A null last reported time throws, which discards the
                                            // whole request through the catch.
                                            noTrailerDataModel.dateTime0 =
                                                Utility.getLocalToUTCDate(
                                                    Objects.requireNonNull(
                                                        tagConfiguration.tireReading?.lastReportedTime
                                                    )
                                                )
                                            val lowPressureLimit =
                                                tagConfiguration!!.lowPressure
                                            val highPressureLimit =
                                                tagConfiguration!!.highPressure
                                            val highTempLimit =
                                                tagConfiguration!!.highTemperature
                                            // Only one alert type is kept per tyre. Low pressure
                                            // is checked first, then high pressure, then high
                                            // temperature. For example, with a low limit of 25, a
                                            // pressure of 20, a high temperature limit of 80 and a
                                            // temperature of 90, only the low pressure type is
                                            // sent. The comparisons are strict, so a value exactly
                                            // at a limit raises no alert.
                                            if (tagConfiguration.tireReading!!.currentPressure < lowPressureLimit) {
                                                noTrailerDataModel.alert0 =
                                                    true
                                                // The alert type is written only when an alert is
                                                // raised. With no alert, it keeps whatever value it
                                                // had.
                                                noTrailerDataModel.alertType0 =
                                                    Constants.LOW_PRESSURE_ALERT_TYPE
                                            } else if (tagConfiguration.tireReading!!.currentPressure > highPressureLimit) {
                                                noTrailerDataModel.alert0 =
                                                    true
                                                noTrailerDataModel.alertType0 =
                                                    Constants.HIGH_PRESSURE_ALERT_TYPE
                                            } else if (tagConfiguration.tireReading!!.currentTemperature > highTempLimit) {
                                                noTrailerDataModel.alert0 =
                                                    true
                                                noTrailerDataModel.alertType0 =
                                                    Constants.HIGH_TEMPERATURE_ALERT_TYPE
                                            }
                                        }

                                        // On a bike, position 2A goes into slot 1, unlike the slot
                                        // 2 it uses for other vehicle types.
                                        TyrePosition.TYRE_2A.position -> if (tagConfiguration.tireReading != null) {
                                            noTrailerDataModel.alert1 =
                                                false
                                            noTrailerDataModel.pressure1 =
                                                tagConfiguration.tireReading?.currentPressure.toString()
                                            noTrailerDataModel.temperature1 =
                                                tagConfiguration.tireReading?.currentTemperature.toString()
                                            noTrailerDataModel.battery1 =
                                                tagConfiguration.tireReading?.battery.toString()
                                            noTrailerDataModel.event1 =
                                                ""
                                            noTrailerDataModel.dateTime1 =
                                                Utility.getLocalToUTCDate(
                                                    Objects.requireNonNull(
                                                        tagConfiguration.tireReading?.lastReportedTime
                                                    )
                                                )
                                            val lowPressureLimit =
                                                tagConfiguration!!.lowPressure
                                            val highPressureLimit =
                                                tagConfiguration!!.highPressure
                                            val highTempLimit =
                                                tagConfiguration!!.highTemperature

                                            // Same precedence as slot 0: low pressure, then high
                                            // pressure, then temperature.
                                            if (tagConfiguration.tireReading!!.currentPressure < lowPressureLimit) {
                                                noTrailerDataModel.alert1 =
                                                    true
                                                noTrailerDataModel.alertType1 =
                                                    Constants.LOW_PRESSURE_ALERT_TYPE
                                            } else if (tagConfiguration.tireReading!!.currentPressure > highPressureLimit) {
                                                noTrailerDataModel.alert1 =
                                                    true
                                                noTrailerDataModel.alertType1 =
                                                    Constants.HIGH_PRESSURE_ALERT_TYPE
                                            } else if (tagConfiguration.tireReading!!.currentTemperature > highTempLimit) {
                                                noTrailerDataModel.alert1 =
                                                    true
                                                noTrailerDataModel.alertType1 =
                                                    Constants.HIGH_TEMPERATURE_ALERT_TYPE
                                            }
                                        }

                                        else -> {}
                                    }
                                }
                            }
                        } else {
                            for (i in Objects.requireNonNull(
                                tiresConfigured,
                            ).indices) {
                                val tagConfiguration: TagConfiguration =
                                    tiresConfigured!![i]
                                if (Objects.equals(
                                        tagConfiguration.vehicleRegistrationNo,
                                        vehicle!!.registrationNo
                                    )
                                ) {
                                    noTrailerDataModel.vehicleNo = vehicle!!.registrationNo
                                    // Non-bike vehicles are sent with vehicle type "1".
                                    noTrailerDataModel.vehicleType = "1"
                                    noTrailerDataModel.vehicleId = vehicle!!.serverVehicleID
                                    noTrailerDataModel.deviceDateTime =
                                        Utility.getLocalToUTCDate(Utility.getCurrentDateAndTime())
                                    when (tagConfiguration.tyrePosition) {
                                        // Position 1A maps to slot 0.
                                        TyrePosition.TYRE_1A.position ->
                                            if (tagConfiguration.tireReading != null) {
                                                noTrailerDataModel.alert0 =
                                                    false
                                                noTrailerDataModel.pressure0 =
                                                    tagConfiguration.tireReading?.currentPressure.toString()
                                                noTrailerDataModel.temperature0 =
                                                    tagConfiguration.tireReading?.currentTemperature.toString()
                                                noTrailerDataModel.battery0 =
                                                    tagConfiguration.tireReading?.battery.toString()
                                                noTrailerDataModel.event0 =
                                                    ""
                                                noTrailerDataModel.dateTime0 =
                                                    Utility.getLocalToUTCDate(
                                                        Objects.requireNonNull(
                                                            tagConfiguration.tireReading?.lastReportedTime
                                                        )
                                                    )
                                                val lowPressureLimit =
                                                    tagConfiguration!!.lowPressure
                                                val highPressureLimit =
                                                    tagConfiguration!!.highPressure
                                                val highTempLimit =
                                                    tagConfiguration!!.highTemperature
                                                // Same precedence as the bike branch: low pressure,
                                                // then high pressure, then temperature. Only the
                                                // first match sets the type.
                                                if (tagConfiguration.tireReading!!.currentPressure < lowPressureLimit) {
                                                    noTrailerDataModel.alert0 =
                                                        true
                                                    noTrailerDataModel.alertType0 =
                                                        LOW_PRESSURE_ALERT_TYPE
                                                } else if (tagConfiguration.tireReading!!.currentPressure > highPressureLimit) {
                                                    noTrailerDataModel.alert0 =
                                                        true
                                                    noTrailerDataModel.alertType0 =
                                                        HIGH_PRESSURE_ALERT_TYPE
                                                } else if (tagConfiguration.tireReading!!.currentTemperature > highTempLimit) {
                                                    noTrailerDataModel.alert0 =
                                                        true
                                                    noTrailerDataModel.alertType0 =
                                                        HIGH_TEMPERATURE_ALERT_TYPE
                                                }
                                            }

                                        // Position 1B maps to slot 1.
                                        TyrePosition.TYRE_1B.position ->
                                            if (tagConfiguration.tireReading != null) {
                                                noTrailerDataModel.alert1 =
                                                    false
                                                noTrailerDataModel.pressure1 =
                                                    tagConfiguration.tireReading?.currentPressure.toString()
                                                noTrailerDataModel.temperature1 =
                                                    tagConfiguration.tireReading?.currentTemperature.toString()
                                                noTrailerDataModel.battery1 =
                                                    tagConfiguration.tireReading?.battery.toString()
                                                noTrailerDataModel.event1 =
                                                    ""
                                                noTrailerDataModel.dateTime1 =
                                                    Utility.getLocalToUTCDate(
                                                        Objects.requireNonNull(
                                                            tagConfiguration.tireReading?.lastReportedTime
                                                        )
                                                    )
                                                val lowPressureLimit =
                                                    tagConfiguration!!.lowPressure
                                                val highPressureLimit =
                                                    tagConfiguration!!.highPressure
                                                val highTempLimit =
                                                    tagConfiguration!!.highTemperature
                                                if (tagConfiguration.tireReading!!.currentPressure < lowPressureLimit) {
                                                    noTrailerDataModel.alert1 =
                                                        true
                                                    noTrailerDataModel.alertType1 =
                                                        LOW_PRESSURE_ALERT_TYPE
                                                } else if (tagConfiguration.tireReading!!.currentPressure > highPressureLimit) {
                                                    noTrailerDataModel.alert1 =
                                                        true
                                                    noTrailerDataModel.alertType1 =
                                                        HIGH_PRESSURE_ALERT_TYPE
                                                } else if (tagConfiguration.tireReading!!.currentTemperature > highTempLimit) {
                                                    noTrailerDataModel.alert1 =
                                                        true
                                                    noTrailerDataModel.alertType1 =
                                                        HIGH_TEMPERATURE_ALERT_TYPE
                                                }
                                            }

                                        // For non-bike vehicles, position 2A maps to slot 2.
                                        TyrePosition.TYRE_2A.position ->
                                            if (tagConfiguration.tireReading != null) {
                                                noTrailerDataModel.alert2 =
                                                    false
                                                noTrailerDataModel.pressure2 =
                                                    tagConfiguration.tireReading?.currentPressure.toString()
                                                noTrailerDataModel.temperature2 =
                                                    tagConfiguration.tireReading?.currentTemperature.toString()
                                                noTrailerDataModel.battery2 =
                                                    tagConfiguration.tireReading?.battery.toString()
                                                noTrailerDataModel.event2 =
                                                    ""
                                                noTrailerDataModel.dateTime2 =
                                                    Utility.getLocalToUTCDate(
                                                        Objects.requireNonNull(
                                                            tagConfiguration.tireReading?.lastReportedTime
                                                        )
                                                    )
                                                val lowPressureLimit =
                                                    tagConfiguration!!.lowPressure
                                                val highPressureLimit =
                                                    tagConfiguration!!.highPressure
                                                val highTempLimit =
                                                    tagConfiguration!!.highTemperature

                                                // Same precedence again: low pressure, then high
                                                // pressure, then temperature.
                                                if (tagConfiguration.tireReading!!.currentPressure < lowPressureLimit) {
                                                    noTrailerDataModel.alert2 =
                                                        true
                                                    noTrailerDataModel.alertType2 =
                                                        LOW_PRESSURE_ALERT_TYPE
                                                } else if (tagConfiguration.tireReading!!.currentPressure > highPressureLimit) {
                                                    noTrailerDataModel.alert2 =
                                                        true
                                                    noTrailerDataModel.alertType2 =
                                                        HIGH_PRESSURE_ALERT_TYPE
                                                } else if (tagConfiguration.tireReading!!.currentTemperature > highTempLimit) {
                                                    noTrailerDataModel.alert2 =
                                                        true
                                                    noTrailerDataModel.alertType2 =
                                                        HIGH_TEMPERATURE_ALERT_TYPE
                                                }
                                            }

                                        // Position 2B maps to slot 3.
                                        TyrePosition.TYRE_2B.position ->
                                            if (tagConfiguration.tireReading != null) {
                                                noTrailerDataModel.alert3 =
                                                    false
                                                noTrailerDataModel.pressure3 =
                                                    tagConfiguration.tireReading?.currentPressure.toString()
                                                noTrailerDataModel.temperature3 =
                                                    tagConfiguration.tireReading?.currentTemperature.toString()
                                                noTrailerDataModel.battery3 =
                                                    tagConfiguration.tireReading?.battery.toString()
                                                noTrailerDataModel.event3 =
                                                    ""
                                                noTrailerDataModel.dateTime3 =
                                                    Utility.getLocalToUTCDate(
                                                        Objects.requireNonNull(
                                                            tagConfiguration.tireReading?.lastReportedTime
                                                        )
                                                    )
                                                val lowPressureLimit =
                                                    tagConfiguration!!.lowPressure
                                                val highPressureLimit =
                                                    tagConfiguration!!.highPressure
                                                val highTempLimit =
                                                    tagConfiguration!!.highTemperature
                                                // Same precedence again: low pressure, then high
                                                // pressure, then temperature.
                                                if (tagConfiguration.tireReading!!.currentPressure < lowPressureLimit) {
                                                    noTrailerDataModel.alert3 =
                                                        true
                                                    noTrailerDataModel.alertType3 =
                                                        LOW_PRESSURE_ALERT_TYPE
                                                } else if (tagConfiguration.tireReading!!.currentPressure > highPressureLimit) {
                                                    noTrailerDataModel.alert3 =
                                                        true
                                                    noTrailerDataModel.alertType3 =
                                                        HIGH_PRESSURE_ALERT_TYPE
                                                } else if (tagConfiguration.tireReading!!.currentTemperature > highTempLimit) {
                                                    noTrailerDataModel.alert3 =
                                                        true
                                                    noTrailerDataModel.alertType3 =
                                                        HIGH_TEMPERATURE_ALERT_TYPE
                                                }
                                            }

                                        // Position 3A maps to slot 4, the last slot filled.
                                        TyrePosition.TYRE_3A.position ->
                                            if (tagConfiguration.tireReading != null) {
                                                noTrailerDataModel.alert4 =
                                                    false
                                                noTrailerDataModel.pressure4 =
                                                    tagConfiguration.tireReading?.currentPressure.toString()
                                                noTrailerDataModel.temperature4 =
                                                    tagConfiguration.tireReading?.currentTemperature.toString()
                                                noTrailerDataModel.battery4 =
                                                    tagConfiguration.tireReading?.battery.toString()
                                                noTrailerDataModel.event4 =
                                                    ""
                                                noTrailerDataModel.dateTime4 =
                                                    Utility.getLocalToUTCDate(
                                                        Objects.requireNonNull(
                                                            tagConfiguration.tireReading?.lastReportedTime
                                                        )
                                                    )
                                                val lowPressureLimit =
                                                    tagConfiguration!!.lowPressure
                                                val highPressureLimit =
                                                    tagConfiguration!!.highPressure
                                                val highTempLimit =
                                                    tagConfiguration!!.highTemperature
                                                // Same precedence again: low pressure, then high
                                                // pressure, then temperature.
                                                if (tagConfiguration.tireReading!!.currentPressure < lowPressureLimit) {
                                                    noTrailerDataModel.alert4 =
                                                        true
                                                    noTrailerDataModel.alertType4 =
                                                        LOW_PRESSURE_ALERT_TYPE
                                                } else if (tagConfiguration.tireReading!!.currentPressure > highPressureLimit) {
                                                    noTrailerDataModel.alert4 =
                                                        true
                                                    noTrailerDataModel.alertType4 =
                                                        HIGH_PRESSURE_ALERT_TYPE
                                                } else if (tagConfiguration.tireReading!!.currentTemperature > highTempLimit) {
                                                    noTrailerDataModel.alert4 =
                                                        true
                                                    noTrailerDataModel.alertType4 =
                                                        HIGH_TEMPERATURE_ALERT_TYPE
                                                }
                                            }

                                        else -> {}
                                    }
                                }
                            }
                        }
                        // At most one details object is added per call, and it covers the whole
                        // vehicle. It is added even when no tyre matched the registration number,
                        // in which case only its defaults are set.
                        scanningList.add(noTrailerDataModel)
                    }
                }
                // `toList()` hands out a read-only copy, so later changes to `scanningList` never
                // reach the request.
                return BleScanningRequest(scanningList.toList())
            } catch (e: Exception) {
                // Any exception thrown while building the request is caught here. That includes a
                // null `tiresConfigured`, a null `lastReportedTime` and any failing `!!`. The
                // caller then gets a request whose list is null, not an empty list, so it must
                // handle both shapes.
                return BleScanningRequest(null)
            }
        }



    /**
     * Builds the odometer reminder sheet without showing it. `requireActivity` throws if the
     * fragment is not attached.
     */
    @SuppressLint("InflateParams")
    fun initOdometerUpdateReminderBottomSheet(oldOdometerReading: Long) {
        // The handler is bound to the main looper, so anything posted to it runs on the UI thread.
        odometerUpdateReminderHandler = Handler(Looper.getMainLooper())
        odometerUpdateReminderBottomSheet = BottomSheetDialog(requireActivity())
        val bindingSheetView = BottomSheetOdometerUpdateReminderBinding.inflate(layoutInflater)
        odometerUpdateReminderBottomSheet?.setContentView(bindingSheetView.rootView)
        // The field starts with the previous reading, so saving unchanged keeps that value.
        bindingSheetView.editTextOdometerUpdatedReading.setText(oldOdometerReading.toString())
        val imageViewAnimation = AnimationUtils.loadAnimation(
            requireActivity().applicationContext, R.anim.shake
        )
        // The shake animation starts on the alarm image as soon as the sheet is built, before it
        // is shown.
        bindingSheetView.imageViewAlarm.startAnimation(imageViewAnimation)
        // The listener gets both the binding and the animation, so it can act on the same views.
        val imageViewAnimationListener = ReminderAnimationListener(bindingSheetView, imageViewAnimation)
        imageViewAnimation.setAnimationListener(imageViewAnimationListener)
        // Saving passes the binding, this fragment and the clicked view to the shared save
        // handler.
        bindingSheetView.buttonSave.setOnClickListener {
            onOdometerUpdateReminderSaveClicked(
                bindingSheetView,
                this,
                it
            )
        }
    }

}
