/*
 * A vehicle screen fragment that builds BLE tyre-scan upload requests from stored tyre
 * configurations, runs an odometer-update reminder bottom sheet, limits how often TPMS data calls
 * may start, and checks dealer names and customer codes. The vehicle and tiresConfigured fields
 * feed the scanningData1 getter and getTireConfiguration, which read them but never change them.
 * The bottom sheet's Save button writes to the reminder and vehicle DAOs and then posts the new
 * reading through the view model. The isTpmsDataAPICalled flag and getTpmsDataHandler work
 * together as a time-based gate. Before Save is tapped, db must be assigned and vehicle must be
 * set, because both are read without a null fallback.
 */
package com.selvivan.calvenex.ui.homeScreen

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.TagConfiguration
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.repository.remote.model.BleScanningDetails
import com.selvivan.calvenex.data.repository.remote.model.BleScanningRequest
import com.selvivan.calvenex.exception.NoNetworkException
import com.selvivan.calvenex.ui.BaseFragment
import com.selvivan.calvenex.ui.addvehicles.data.TyrePosition
import com.selvivan.calvenex.ui.addvehicles.data.VehicleType
import com.selvivan.calvenex.ui.utility.Constants
import com.selvivan.calvenex.ui.utility.Utility
import javax.inject.Inject
import timber.log.Timber

/**
 * Besides being a fragment, the class implements the long-click and drag listener interfaces, so
 * it can be passed straight to views as either listener.
 */
class ViewVehicleFragment : BaseFragment(), View.OnLongClickListener, View.OnDragListener {

    /**
     * The injected view model receives the odometer request built when Save succeeds.
     */
    @Inject
    lateinit var viewVehicleViewModel: ViewVehicleViewModel

    /**
     * This is the vehicle on display. When it is null, scanningData1 returns a request with an
     * empty details list, and the Save handler throws on vehicle!!.
     */
    var vehicle: Vehicle? = null

    /**
     * handleError closes this dialog when it is non-null and otherwise leaves it alone.
     */
    private var dialog: Dialog? = null
    /**
     * Tag configurations for tyres, matched to the vehicle by registration number. This must be
     * non-null before scanningData1 or getTireConfiguration reads it through !!.
     */
    private var tiresConfigured: List<TagConfiguration>? = null
    /**
     * This is lateinit, so any DAO access from the Save handler before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var db: AppDatabase

    /**
     * isDealerExist searches these names ignoring case. A null array counts as no match.
     */
    private var dealerShopListNames: Array<String>? = null
    /**
     * isCustomerCodeExist searches these codes ignoring case. A null array counts as no match.
     */
    private var dealerShopCustomerCode: Array<String>? = null

    /**
     * Each call to initOdometerUpdateReminderBottomSheet replaces this sheet with a new one. The
     * method sets the sheet up but does not show it.
     */
    private var odometerUpdateReminderBottomSheet: BottomSheetDialog? = null

    /**
     * This main-looper handler delays the engine-oil reminder check by 500 ms after a successful
     * Save.
     */
    private var odometerUpdateReminderHandler: Handler? = null

    /**
     * Set to true by isCallTpmsDataAPIAllowed when it grants a call, and set back to false by
     * callbacks posted 2 s later.
     */
    private var isTpmsDataAPICalled: Boolean = false

    /**
     * The getter rebuilds the request on every read. It merges every matching tyre into one
     * BleScanningDetails whose numbered slots (0, 1, 2 and so on) each hold one tyre position. Any
     * exception, such as a null tiresConfigured or a null lastReportedTime, produces a request
     * with a null list instead of an error.
     */
    private val scanningData1
        get() : BleScanningRequest {
            try {
                // This list holds at most one entry, because only one details object is built and
                // added.
                val details = arrayListOf<BleScanningDetails>()
                // Because of the parentheses, this needs a product code other than "none" or
                // empty, and then either a disconnected vehicle or device type "HUD_BLE". For
                // example, a connected vehicle whose device type is HUD_BLE still qualifies.
                if (vehicle != null && vehicle?.tpmsProductCode != "none" && vehicle?.tpmsProductCode != "" && (vehicle != null && vehicle?.connectedStatus == false || vehicle?.deviceType == "HUD_BLE")) {
                    // One object is shared by all tyres. Each tyre writes only its own slot
                    // fields, while the vehicle-level fields are written again for every matching
                    // tyre.
                    val bleScanningDetails = BleScanningDetails()
                    // Bikes use vehicle type "2" and only two slots: TYRE_1A goes to slot 0 and
                    // TYRE_2A goes to slot 1.
                    if (vehicle?.vehicleType == VehicleType.BIKE.toString()) {
                        // A null tiresConfigured throws here, and the catch below turns that into
                        // a request with a null list.
                        tiresConfigured!!.forEach { tireConfiguration ->
                            if (tireConfiguration.vehicleRegistrationNo == vehicle!!.registrationNo) {
                                bleScanningDetails.vehicleNo = vehicle!!.registrationNo
                                bleScanningDetails.vehicleType = "2"
                                bleScanningDetails.vehicleId = vehicle!!.serverVehicleID
                                // This is set again for every matching tyre, so the time taken for
                                // the last match is the one that is sent.
                                bleScanningDetails.deviceDateTime =
                                    Utility.getLocalToUTCDate(
                                        Utility.getCurrentDateAndTime()
                                    )
                                // Positions not listed in this when are skipped. A tyre with a
                                // null tireReading leaves its slot fields as they were.
                                when (tireConfiguration.tyrePosition) {
                                    TyrePosition.TYRE_1A.toString() -> {
                                        tireConfiguration.tireReading?.let {
                                            // The alert flag is cleared first, so only the
                                            // threshold checks below can set it.
                                            bleScanningDetails.alert0 = false
                                            bleScanningDetails.pressure0 =
                                                it.currentPressure.toString()
                                            bleScanningDetails.temperature0 =
                                                it.currentTemperature.toString()
                                            bleScanningDetails.battery0 = it.battery.toString()
                                            bleScanningDetails.event0 = ""
                                            // A null lastReportedTime throws here and discards the
                                            // whole request, not just this tyre.
                                            bleScanningDetails.dateTime0 =
                                                Utility.getLocalToUTCDate(
                                                    tireConfiguration.tireReading!!.lastReportedTime!!
                                                )
                                            val lowPressureThreshold =
                                                tireConfiguration.lowPressure
                                            val highPressureThreshold =
                                                tireConfiguration.highPressure
                                            val highTemperatureThreshold =
                                                tireConfiguration.highTemperature
                                            // The checks run in order and the first match wins, so
                                            // each slot gets at most one alert type. For example,
                                            // pressure 20 against a low limit of 25, with
                                            // temperature 90 against a limit of 80, gives
                                            // LOW_PRESSURE_ALERT_TYPE only. If nothing matches,
                                            // this code never assigns alertType0.
                                            if (it.currentPressure < lowPressureThreshold) {
                                                bleScanningDetails.alert0 = true
                                                bleScanningDetails.alertType0 =
                                                    Constants.LOW_PRESSURE_ALERT_TYPE
                                            } else if (it.currentPressure > highPressureThreshold) {
                                                bleScanningDetails.alert0 = true
                                                bleScanningDetails.alertType0 =
                                                    Constants.HIGH_PRESSURE_ALERT_TYPE
                                            } else if (it.currentTemperature > highTemperatureThreshold) {
                                                bleScanningDetails.alert0 = true
                                                bleScanningDetails.alertType0 =
                                                    Constants.HIGH_TEMPERATURE_ALERT_TYPE
                                            }
                                        }
                                    }
                                    // A bike's rear tyre TYRE_2A fills slot 1, whereas in the
                                    // non-bike branch TYRE_2A fills slot 2.
                                    TyrePosition.TYRE_2A.toString() -> {
                                        tireConfiguration.tireReading?.let {
                                            bleScanningDetails.alert1 = false
                                            bleScanningDetails.pressure1 =
                                                it.currentPressure.toString()
                                            bleScanningDetails.temperature1 =
                                                it.currentTemperature.toString()
                                            bleScanningDetails.battery1 = it.battery.toString()
                                            bleScanningDetails.event1 = ""
                                            bleScanningDetails.dateTime1 =
                                                Utility.getLocalToUTCDate(
                                                    tireConfiguration.tireReading!!.lastReportedTime!!
                                                )
                                            val lowPressureThreshold =
                                                tireConfiguration.lowPressure
                                            val highPressureThreshold =
                                                tireConfiguration.highPressure
                                            val highTemperatureThreshold =
                                                tireConfiguration.highTemperature
                                            // These are the same ordered checks as for slot 0, but
                                            // they write alert1 and alertType1.
                                            if (it.currentPressure < lowPressureThreshold) {
                                                bleScanningDetails.alert1 = true
                                                bleScanningDetails.alertType1 =
                                                    Constants.LOW_PRESSURE_ALERT_TYPE
                                            } else if (it.currentPressure > highPressureThreshold) {
                                                bleScanningDetails.alert1 = true
                                                bleScanningDetails.alertType1 =
                                                    Constants.HIGH_PRESSURE_ALERT_TYPE
                                            } else if (it.currentTemperature > highTemperatureThreshold) {
                                                bleScanningDetails.alert1 = true
                                                bleScanningDetails.alertType1 =
                                                    Constants.HIGH_TEMPERATURE_ALERT_TYPE
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Any vehicle type other than BIKE takes this path, with vehicle type "1"
                        // and five slots: 1A→0, 1B→1, 2A→2, 2B→3, 3A→4.
                        tiresConfigured!!.forEach { tireConfiguration ->

                            if (tireConfiguration.vehicleRegistrationNo == vehicle!!.registrationNo) {
                                bleScanningDetails.vehicleNo = vehicle!!.registrationNo
                                // The string "1" marks the non-bike layout, just as "2" marks
                                // bikes above.
                                bleScanningDetails.vehicleType = "1"
                                bleScanningDetails.vehicleId = vehicle!!.serverVehicleID
                                bleScanningDetails.deviceDateTime =
                                    Utility.getLocalToUTCDate(
                                        Utility.getCurrentDateAndTime()
                                    )
                                // Each case fills only the slot for its position. A later
                                // configuration with the same position overwrites an earlier one's
                                // values.
                                when (tireConfiguration.tyrePosition) {
                                    TyrePosition.TYRE_1A.toString() -> {
                                        tireConfiguration.tireReading?.let {
                                            bleScanningDetails.alert0 = false
                                            bleScanningDetails.pressure0 =
                                                it.currentPressure.toString()
                                            bleScanningDetails.temperature0 =
                                                it.currentTemperature.toString()
                                            bleScanningDetails.battery0 = it.battery.toString()
                                            bleScanningDetails.event0 = ""
                                            bleScanningDetails.dateTime0 =
                                                Utility.getLocalToUTCDate(
                                                    tireConfiguration.tireReading!!.lastReportedTime!!
                                                )

                                            val lowPressureThreshold =
                                                tireConfiguration.lowPressure
                                            val highPressureThreshold =
                                                tireConfiguration.highPressure
                                            val highTemperatureThreshold =
                                                tireConfiguration.highTemperature
                                            // For example, with a low limit of 30, a high limit of
                                            // 45 and pressure 50, the first test fails and the
                                            // second sets HIGH_PRESSURE_ALERT_TYPE. The
                                            // temperature is not checked.
                                            if (it.currentPressure < lowPressureThreshold) {
                                                bleScanningDetails.alert0 = true
                                                bleScanningDetails.alertType0 =
                                                    Constants.LOW_PRESSURE_ALERT_TYPE
                                            } else if (it.currentPressure > highPressureThreshold) {
                                                bleScanningDetails.alert0 = true
                                                bleScanningDetails.alertType0 =
                                                    Constants.HIGH_PRESSURE_ALERT_TYPE
                                            } else if (it.currentTemperature > highTemperatureThreshold) {
                                                bleScanningDetails.alert0 = true
                                                bleScanningDetails.alertType0 =
                                                    Constants.HIGH_TEMPERATURE_ALERT_TYPE
                                            }
                                        }
                                    }
                                    // TYRE_1B fills slot 1, following the same steps as TYRE_1A.
                                    TyrePosition.TYRE_1B.toString() -> {
                                        tireConfiguration.tireReading?.let {
                                            bleScanningDetails.alert1 = false
                                            bleScanningDetails.pressure1 =
                                                it.currentPressure.toString()
                                            bleScanningDetails.temperature1 =
                                                it.currentTemperature.toString()
                                            bleScanningDetails.battery1 = it.battery.toString()
                                            bleScanningDetails.event1 = ""
                                            bleScanningDetails.dateTime1 =
                                                Utility.getLocalToUTCDate(
                                                    tireConfiguration.tireReading!!.lastReportedTime!!
                                                )

                                            val lowPressureThreshold =
                                                tireConfiguration.lowPressure
                                            val highPressureThreshold =
                                                tireConfiguration.highPressure
                                            val highTemperatureThreshold =
                                                tireConfiguration.highTemperature
                                            if (it.currentPressure < lowPressureThreshold) {
                                                bleScanningDetails.alert1 = true
                                                bleScanningDetails.alertType1 =
                                                    Constants.LOW_PRESSURE_ALERT_TYPE
                                            } else if (it.currentPressure > highPressureThreshold) {
                                                bleScanningDetails.alert1 = true
                                                bleScanningDetails.alertType1 =
                                                    Constants.HIGH_PRESSURE_ALERT_TYPE
                                            } else if (it.currentTemperature > highTemperatureThreshold) {
                                                bleScanningDetails.alert1 = true
                                                bleScanningDetails.alertType1 =
                                                    Constants.HIGH_TEMPERATURE_ALERT_TYPE
                                            }
                                        }
                                    }
                                    // TYRE_2A fills slot 2 in this layout.
                                    TyrePosition.TYRE_2A.toString() -> {
                                        tireConfiguration.tireReading?.let {
                                            bleScanningDetails.alert2 = false
                                            bleScanningDetails.pressure2 =
                                                it.currentPressure.toString()
                                            bleScanningDetails.temperature2 =
                                                it.currentTemperature.toString()
                                            bleScanningDetails.battery2 = it.battery.toString()
                                            bleScanningDetails.event2 = ""
                                            bleScanningDetails.dateTime2 =
                                                Utility.getLocalToUTCDate(
                                                    tireConfiguration.tireReading!!.lastReportedTime!!
                                                )
                                            val lowPressureThreshold =
                                                tireConfiguration.lowPressure
                                            val highPressureThreshold =
                                                tireConfiguration.highPressure
                                            val highTemperatureThreshold =
                                                tireConfiguration.highTemperature
                                            if (it.currentPressure < lowPressureThreshold) {
                                                bleScanningDetails.alert2 = true
                                                bleScanningDetails.alertType2 =
                                                    Constants.LOW_PRESSURE_ALERT_TYPE
                                            } else if (it.currentPressure > highPressureThreshold) {
                                                bleScanningDetails.alert2 = true
                                                bleScanningDetails.alertType2 =
                                                    Constants.HIGH_PRESSURE_ALERT_TYPE
                                            } else if (it.currentTemperature > highTemperatureThreshold) {
                                                bleScanningDetails.alert2 = true
                                                bleScanningDetails.alertType2 =
                                                    Constants.HIGH_TEMPERATURE_ALERT_TYPE
                                            }
                                        }
                                    }
                                    // TYRE_2B fills slot 3, following the same steps.
                                    TyrePosition.TYRE_2B.toString() -> {
                                        tireConfiguration.tireReading?.let {
                                            bleScanningDetails.alert3 = false
                                            bleScanningDetails.pressure3 =
                                                it.currentPressure.toString()
                                            bleScanningDetails.temperature3 =
                                                it.currentTemperature.toString()
                                            bleScanningDetails.battery3 = it.battery.toString()
                                            bleScanningDetails.event3 = ""
                                            bleScanningDetails.dateTime3 =
                                                Utility.getLocalToUTCDate(
                                                    tireConfiguration.tireReading!!.lastReportedTime!!
                                                )

                                            val lowPressureThreshold =
                                                tireConfiguration.lowPressure
                                            val highPressureThreshold =
                                                tireConfiguration.highPressure
                                            val highTemperatureThreshold =
                                                tireConfiguration.highTemperature
                                            if (it.currentPressure < lowPressureThreshold) {
                                                bleScanningDetails.alert3 = true
                                                bleScanningDetails.alertType3 =
                                                    Constants.LOW_PRESSURE_ALERT_TYPE
                                            } else if (it.currentPressure > highPressureThreshold) {
                                                bleScanningDetails.alert3 = true
                                                bleScanningDetails.alertType3 =
                                                    Constants.HIGH_PRESSURE_ALERT_TYPE
                                            } else if (it.currentTemperature > highTemperatureThreshold) {
                                                bleScanningDetails.alert3 = true
                                                bleScanningDetails.alertType3 =
                                                    Constants.HIGH_TEMPERATURE_ALERT_TYPE
                                            }
                                        }
                                    }
                                    // TYRE_3A fills slot 4. This is the last slot written, so
                                    // positions beyond 3A are not sent.
                                    TyrePosition.TYRE_3A.toString() -> {
                                        tireConfiguration.tireReading?.let {
                                            bleScanningDetails.alert4 = false
                                            bleScanningDetails.pressure4 =
                                                it.currentPressure.toString()
                                            bleScanningDetails.temperature4 =
                                                it.currentTemperature.toString()
                                            bleScanningDetails.battery4 = it.battery.toString()
                                            bleScanningDetails.event4 = ""
                                            bleScanningDetails.dateTime4 =
                                                Utility.getLocalToUTCDate(
                                                    tireConfiguration.tireReading!!.lastReportedTime!!
                                                )
                                            val lowPressureThreshold =
                                                tireConfiguration.lowPressure
                                            val highPressureThreshold =
                                                tireConfiguration.highPressure
                                            val highTemperatureThreshold =
                                                tireConfiguration.highTemperature
                                            if (it.currentPressure < lowPressureThreshold) {
                                                bleScanningDetails.alert4 = true
                                                bleScanningDetails.alertType4 =
                                                    Constants.LOW_PRESSURE_ALERT_TYPE
                                            } else if (it.currentPressure > highPressureThreshold) {
                                                bleScanningDetails.alert4 = true
                                                bleScanningDetails.alertType4 =
                                                    Constants.HIGH_PRESSURE_ALERT_TYPE
                                            } else if (it.currentTemperature > highTemperatureThreshold) {
                                                bleScanningDetails.alert4 = true
                                                bleScanningDetails.alertType4 =
                                                    Constants.HIGH_TEMPERATURE_ALERT_TYPE
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The object is added even when no configuration matched the registration
                    // number. In that case only the fields this code never set are sent.
                    details.add(bleScanningDetails)
                }
                // The request gets a read-only copy of the list.
                return BleScanningRequest(details.toList())
            } catch (er: Exception) {
                // Any failure inside the getter ends here, so callers receive a request with null
                // details instead of an exception.
                return BleScanningRequest(null)
            }
        }

    /**
     * Returns the first configuration whose position equals the argument, or null if none does.
     * With an empty list the loop never runs, so a null position returns null. With a non-empty
     * list, a null position throws at !!, and so does a null tiresConfigured.
     */
    private fun getTireConfiguration(fromTyrePosition: String?): TagConfiguration? {
        for (tireConfiguration in tiresConfigured!!) {
            if (tireConfiguration.tyrePosition == fromTyrePosition!!) {
                return tireConfiguration
            }
        }
        return null
    }

    /**
     * The throwable is ignored. The only effect is closing the progress dialog, if there is one.
     */
    private fun handleError(throwable: Throwable?) {
        dialog?.dismiss()
    }

    /**
     * Offline failures are logged at debug level with a fixed message. Any other throwable,
     * including null, is passed to Timber at error level.
     */
    private fun handleobdDetailsError(throwable: Throwable?) {
        if (throwable is NoNetworkException) {
            Timber.d("Internet Not connected")
        } else Timber.e(throwable)

    }

    /**
     * Builds a new handler and bottom sheet, inflates the reminder layout, fills in the
     * updated-reading field, starts a looping shake animation and wires the Save button. The
     * oldOdometerReading parameter is later used as the baseline for the reminder level.
     */
    @SuppressLint("InflateParams")
    private fun initOdometerUpdateReminderBottomSheet(oldOdometerReading: Long) {
        // This replaces any handler from an earlier call. A delay still pending on the old handler
        // still runs.
        odometerUpdateReminderHandler = Handler(Looper.getMainLooper())

        odometerUpdateReminderBottomSheet = BottomSheetDialog(requireActivity())

        val view: View?
        val inflater = layoutInflater
        // The view is inflated with no parent because setContentView on the bottom sheet attaches
        // it.
        @SuppressLint("InflateParams") val dialogLayout =
            inflater.inflate(R.layout.bottom_sheet_odometer_update_reminder, null)

        odometerUpdateReminderBottomSheet?.setContentView(dialogLayout)

        view = dialogLayout

        // The updated-reading field starts with the old value, so tapping Save without editing
        // hits the "must be greater" toast.
        view?.findViewById<EditText>(R.id.editTextOdometerUpdatedReading)?.setText(oldOdometerReading.toString())

        val animation: Animation = AnimationUtils.loadAnimation(
            requireActivity().applicationContext, R.anim.shake
        )
        // The alarm icon starts shaking at once. The listener below restarts it each time it ends.
        view.findViewById<ImageView>(R.id.imageViewAlarm).startAnimation(animation)

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(startedAnimation: Animation?) {
            }

            override fun onAnimationEnd(endedAnimation: Animation?) {
                // keep the alarm icon shaking until the listener is cleared
                view.findViewById<ImageView>(R.id.imageViewAlarm).startAnimation(animation)
            }

            override fun onAnimationRepeat(repeatedAnimation: Animation?) {
            }
        })


        // Validation runs in order: current reading empty, new reading empty, new reading not
        // greater, and only then saving. Both readings must parse with toInt, which throws
        // NumberFormatException for non-numeric text or values above 2147483647.
        view.findViewById<AppCompatButton>(R.id.buttonSave)?.setOnClickListener {

            val oldReading = view.findViewById<EditText>(R.id.editTextOdometerReading).text.toString()
            val newReading = view.findViewById<EditText>(R.id.editTextOdometerUpdatedReading).text.toString()

            // requestFocus followed by clearFocus puts the error on the field without leaving the
            // cursor there.
            if (oldReading.isEmpty()) {

                view.findViewById<EditText>(R.id.editTextOdometerReading).requestFocus()

                view.findViewById<EditText>(R.id.editTextOdometerReading).error = getString(R.string.invalid_text)
                view.findViewById<EditText>(R.id.editTextOdometerReading).clearFocus()

            } else if (newReading.isEmpty()) {

                view.findViewById<EditText>(R.id.editTextOdometerUpdatedReading).requestFocus()

                view.findViewById<EditText>(R.id.editTextOdometerUpdatedReading).error = getString(R.string.invalid_text)
                view.findViewById<EditText>(R.id.editTextOdometerUpdatedReading).clearFocus()

            } else if (oldReading.toInt() >= newReading.toInt()) {
                // For example, current 12000 and new 12000 fails because the test is >=. Nothing
                // is saved, and the sheet stays open.
                Toast.makeText(
                    requireActivity(), getString(R.string.new_odometer_reading_should_be_greater_than_current_reading), Toast.LENGTH_SHORT
                ).show()
            } else {

                // Errors left from earlier failed attempts are cleared before saving.
                view.findViewById<EditText>(R.id.editTextOdometerReading)?.error = null
                view.findViewById<EditText>(R.id.editTextOdometerUpdatedReading)?.error = null

                // After 500 ms, the engine-oil reminder for this vehicle is looked up by the
                // ENGINE_OIL string resource and the server vehicle id.
                odometerUpdateReminderHandler?.postDelayed(
                    {
                        db.reminderDao().getReminderByRemName(
                            getString(R.string.ENGINE_OIL), vehicle!!.serverVehicleID
                        )
                            .asyncCall {
                                try {
                                    // The done flag is reset only when the reminder is done and
                                    // its km equals the typed current reading. For example, isDone
                                    // 1, km 12000 and a typed value of "12000" triggers the
                                    // update. Exceptions are swallowed.
                                    if (it?.isDone == 1 && it.remImmediateImplementationKm == oldReading.toLong()) {
                                        db.reminderDao()
                                            .updateIsDoneByVehicleID(vehicle!!.serverVehicleID)
                                    }
                                } catch (ex: Exception) {
                                }
                            }
                    }, 500
                )
                // The new odometer reading and the current time are written straight away, without
                // the 500 ms delay.
                db.vehicleDAO().updateVehicleRunningTimeStampByServerId(
                    vehicle!!.serverVehicleID, Utility.getCurrentDateAndTime(), newReading.toLong()
                )
                // The vehicle row is read back to get the odometer value used for the reminder
                // level.
                db.vehicleDAO().getVehicleByServerID(vehicle!!.serverVehicleID).asyncCall {

                    try {
                        var odometerReading: Long
                        // Joining with "" turns a null row or field into the text "null", so the
                        // check below treats a missing value the same as an empty one.
                        val currentOdometerReading = "" + it?.currentOdometerReading
                        if (currentOdometerReading == "null" || currentOdometerReading == "") {
                            // If the stored reading is missing, the in-memory vehicle's reading is
                            // used instead.
                            odometerReading = vehicle!!.currentOdometerReading
                        } else {
                            odometerReading = it!!.currentOdometerReading
                        }
                        // The level is worked out from the sheet's oldOdometerReading parameter,
                        // not from the typed current reading, and is stored both as a value and as
                        // its string form.
                        db.vehicleDAO().updateVehicleReminText(
                            TimestampConverter().getLevel(
                                oldOdometerReading, odometerReading
                            ),
                            TimestampConverter().getLevel(oldOdometerReading, odometerReading).toString(),
                            oldOdometerReading,
                            vehicle!!.serverVehicleID
                        )
                    } catch (ex: Exception) {
                    }
                }
                // Removing the listener stops the shake loop after the current cycle, because
                // onAnimationEnd no longer restarts it.
                animation.setAnimationListener(null)
                // The request carries the server vehicle id, the new reading as an Int, and the
                // literal 1.
                val odometerVehicle = VehicleOdometerRequest(
                    vehicle!!.serverVehicleID,
                    newReading.toInt(),
                    1
                )

                // The reading is posted before the sheet closes. A failed post does not keep the
                // sheet open.
                viewVehicleViewModel.postVehicleOdometerDetails(odometerVehicle)
                odometerUpdateReminderBottomSheet?.dismiss()
            }
        }

    }


    /**
     * Returns true only when no call is marked as in progress, then marks one. Every call, allowed
     * or not, posts a reset after 2 s. For example, calls at 0 s (true) and 1.5 s (false) are
     * followed by the first reset at 2 s, so a call at 2.1 s returns true.
     */
    private fun isCallTpmsDataAPIAllowed(): Boolean {

        // Because each call posts its own reset, an earlier reset can clear the flag before 2 s
        // have passed since the most recent allowed call.
        getTpmsDataHandler.postDelayed({ isTpmsDataAPICalled = false }, 2000)

        // if already not loading call api otherwise don't call api
        if (!isTpmsDataAPICalled) {
            isTpmsDataAPICalled = true
            return true
        }
        return false
    }

    /**
     * This property is declared below its use but is still set at construction, before any method
     * can run.
     */
    private var getTpmsDataHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Returns true on the first name that matches ignoring case. For example, "Main Street"
     * matches "main street". A null array returns false.
     */
    private fun isDealerExist(dealerShopName: String): Boolean {
        dealerShopListNames?.forEach {
            if (it.equals(dealerShopName, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * Works like isDealerExist, but over the customer codes: case-insensitive, with false for a
     * null array or no match.
     */
    private fun isCustomerCodeExist(customerCode:String):Boolean
    {
        dealerShopCustomerCode?.forEach {
            if (it.equals(customerCode, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

}
