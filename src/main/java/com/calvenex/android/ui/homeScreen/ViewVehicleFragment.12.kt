package com.calvenex.android.ui.homeScreen

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import com.facebook.FacebookSdk
import com.calvenex.android.R
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.TyreDetectionEvent
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.repository.remote.model.OBDDataResponse
import com.calvenex.android.data.repository.remote.model.ObdDataDetails
import com.calvenex.android.databinding.BikeLayoutBinding
import com.calvenex.android.databinding.CarLayoutBinding
import com.calvenex.android.service.FloatingWidgetNotificationService
import com.calvenex.android.ui.BaseFragment
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.utility.Constants.OVR_RANGE
import com.calvenex.android.ui.utility.Utility
import com.calvenex.android.ui.viewVehicle.ble.Reading
import kotlin.math.roundToInt

class ViewVehicleFragment :
    BaseFragment(),
    View.OnLongClickListener,
    View.OnDragListener {

    var vehicle: Vehicle? = null
    var isCloudData = false
    var cloudData: List<ObdDataDetails>? = null
    var bindingCar: CarLayoutBinding? = null
    var bindingBike: BikeLayoutBinding? = null
    var isBleDataAvailable = false
    var isConnectedAttache = false
    var temperatureUnit: String? = null
    var handler = Handler(Looper.getMainLooper())
    lateinit var vehicleType: String
    var deviceType: String? = null
    var vehicleRegNo: String? = null
    var tiresConfigured : List<TagConfiguration>? = null

    // Takes the cloud OBD data, refreshes the tyre views and stored readings for the configured tyres,
    // and updates the floating widget service when it is running for this vehicle.
    @Suppress("DEPRECATION")
    @SuppressLint("SetTextI18n")
    fun showBleCloudData(obdDataResponse: OBDDataResponse) {
        // A response flagged unsuccessful leaves the previous cloud data, views and handler
        // callbacks untouched; a null success flag does not stop processing.
        if (obdDataResponse.success == false) return
        val obdDataDetails = obdDataResponse.data
        // Data belonging to another vehicle is dropped before anything is changed, so a late
        // response for a previously shown vehicle cannot overwrite this screen or cancel its
        // pending callbacks.
        if (obdDataDetails != null && obdDataDetails.isNotEmpty() &&
            (vehicle!!.serverVehicleID != obdDataDetails[0].vehicleId)
        ) {
            return
        }
        // Every pending callback and message on the main-thread handler is cancelled once fresh
        // data for this vehicle arrives, before any view is reset.
        handler.removeCallbacksAndMessages(null)
        // The list is stored even when it is null or empty, so cloudData can become empty while
        // the views keep their last readings.
        cloudData = obdDataDetails
        // Without a tyre configuration nothing below runs, so neither the views nor the stored
        // events change, although cloudData was already replaced.
        if (tiresConfigured != null) {
            if (!obdDataDetails.isNullOrEmpty()) {
                // The engine indicator is tinted only for these two device types; for others it
                // keeps whatever tint it had.
                if (vehicle!!.deviceType == "TRACKPOD" || vehicle!!.deviceType == "OBD") {
                    // Any value other than exactly "ON", including null, shows the engine as off
                    // in gray.
                    if (obdDataDetails[0].engineStatus == "ON") {
                        if (vehicleType == VehicleType.BIKE.toString()) {
                            bindingBike?.fabEngineStatus
                                ?.backgroundTintList = ContextCompat.getColorStateList(
                                FacebookSdk.getApplicationContext(),
                                R.color.green
                            )
                        } else {
                            bindingCar?.fabEngineStatus
                                ?.backgroundTintList = ContextCompat.getColorStateList(
                                FacebookSdk.getApplicationContext(),
                                R.color.green
                            )
                        }
                    } else {
                        if (vehicleType == VehicleType.BIKE.toString()) {
                            bindingBike?.fabEngineStatus
                                ?.backgroundTintList = ContextCompat.getColorStateList(
                                FacebookSdk.getApplicationContext(),
                                R.color.text_color_gray
                            )
                        } else {
                            bindingCar?.fabEngineStatus
                                ?.backgroundTintList = ContextCompat.getColorStateList(
                                FacebookSdk.getApplicationContext(),
                                R.color.text_color_gray
                            )
                        }
                    }
                }

                // The local value shadows the temperatureUnit field; the field must be set before
                // this runs or the !! throws.
                val temperatureUnit = Utility.getTemperatureUnit(temperatureUnit!!)
                // All tyre views are reset before the loop, so a tyre with no cloud value and no
                // stored event stays in its reset state rather than showing an older reading.
                if (vehicle!!.vehicleType == VehicleType.BIKE.toString()) {
                    bindingBike?.tire1A?.resetView(true, temperatureUnit)
                    bindingBike?.tire2A?.resetView(true, temperatureUnit)
                } else {
                    bindingCar?.tire1A?.resetView(true, temperatureUnit)
                    bindingCar?.tire1B?.resetView(true, temperatureUnit)
                    bindingCar?.tire2A?.resetView(true, temperatureUnit)
                    bindingCar?.tire2B?.resetView(true, temperatureUnit)
                    bindingCar?.tire3A?.resetView(true, temperatureUnit)
                }
                // Each configured tag is handled by its position; a position with no matching
                // branch is still marked configured but gets no reading. Only the first entry of
                // the data list is ever read.
                tiresConfigured!!.forEach { tagConfiguration ->
                    tyreConfigured(tagConfiguration.tyrePosition, tagConfiguration.tagID)
                    // OVR_RANGE is the fallback for pressure and temperature whenever no usable
                    // value is found; battery falls back to 0.
                    var temperature = OVR_RANGE
                    var pressure = OVR_RANGE
                    var battery = 0
                    var sensorDataList: List<String>
                    // These flags are set on every iteration, so after the loop they record that
                    // the shown data came from the cloud and not from BLE.
                    isCloudData = true
                    isBleDataAvailable = false
                    // The slot index is fixed by position: for a bike 1A reads slot 0 and 2A reads
                    // slot 1; for a car 1A, 1B, 2A, 2B and 3A read slots 0 to 4.
                    if (vehicle!!.vehicleType == VehicleType.BIKE.toString()) {
                        if (tagConfiguration.tyrePosition == TyrePosition.TYRE_1A.toString()) {
                            // An empty pressure string means the cloud has no fresh reading for
                            // this slot, so the else branch reuses the stored event instead. The
                            // !! throws if the field is null.
                            if (obdDataDetails[0].pressure0!!.isNotEmpty()) {
                                // Values are parsed as floats and rounded, so "31.6" becomes 32
                                // and "31.4" becomes 31; a non-numeric string throws
                                // NumberFormatException.
                                battery =
                                    if (obdDataDetails[0].battery0!!.isNotEmpty()) {
                                        obdDataDetails[0].battery0!!.toFloat().roundToInt()
                                    } else {
                                        0
                                    }
                                pressure =
                                    if (obdDataDetails[0].pressure0!!.isNotEmpty()) {
                                        obdDataDetails[0].pressure0!!.toFloat().roundToInt()
                                    } else {
                                        OVR_RANGE
                                    }
                                temperature =
                                    if (obdDataDetails[0].temperature0!!.isNotEmpty()) {
                                        // A temperature of exactly "0" is treated as no reading
                                        // and shown as OVR_RANGE; "0.0" does not match and is
                                        // parsed as 0.
                                        if (obdDataDetails[0].temperature0!! == "0") {
                                            OVR_RANGE
                                        } else {
                                            obdDataDetails[0].temperature0!!.toFloat().roundToInt()
                                        }
                                    } else {
                                        OVR_RANGE
                                    }
                                // The device timestamp is the default, and the slot's own
                                // timestamp replaces it only when set.
                                var dateTime =
                                    Utility.convertUTCtoLocalDateTime(obdDataDetails[0].deviceDateTime!!)
                                // The per-slot timestamp is used only when no attache is connected
                                // or the device type is HUD_BLE or SMART_STICK; in other cases the
                                // device time stays.
                                if ((!isConnectedAttache || deviceType == "HUD_BLE" || deviceType == "SMART_STICK") && (obdDataDetails[0].dateTime0 != null) && obdDataDetails[0].dateTime0!!.isNotEmpty()) {
                                    dateTime =
                                        Utility.convertUTCtoLocalDateTime(obdDataDetails[0].dateTime0 ?: obdDataDetails[0].deviceDateTime!!)
                                }

                                var tyreDetectionEvent =
                                    tagConfiguration.tagID.let {
                                        getRepository().getTyreDetectionEvent(
                                            it
                                        )
                                    }
                                var sensorData = ""
                                if (tyreDetectionEvent != null) {
                                    // When this returns true the stored event's time, pressure,
                                    // temperature and battery replace the cloud values, so the
                                    // view and the saved event keep the stored reading.
                                    if (Utility.getDateDiffernceBetweenTwoDates(
                                            dateTime!!,
                                            tyreDetectionEvent.timeStamp
                                        )
                                    ) {
                                        dateTime = tyreDetectionEvent.timeStamp
                                        sensorData = tyreDetectionEvent.sensorData
                                        sensorDataList = sensorData.split(",")
                                        // split never returns an empty list, so this check always
                                        // passes; stored sensor data must hold at least three
                                        // comma-separated integers or indexing or toInt throws.
                                        if (sensorDataList.isNotEmpty()) {
                                            pressure = sensorDataList[0].toInt()
                                            temperature = sensorDataList[1].toInt()
                                            battery = sensorDataList[2].toInt()
                                        }
                                    }
                                }
                                // The first reading for a tag creates a new event keyed by its tag
                                // ID so it can be saved below.
                                if (tyreDetectionEvent == null) {
                                    tyreDetectionEvent = TyreDetectionEvent()
                                    tyreDetectionEvent.tagID = tagConfiguration.tagID
                                }
                                // The event is stored as "pressure,temperature,battery"; with
                                // pressure 32, temperature 28 and battery 90 the string is
                                // "32,28,90". The readers above split in this same order.
                                sensorData = "$pressure,$temperature,$battery"
                                tyreDetectionEvent.sensorData = sensorData
                                tyreDetectionEvent.timeStamp = dateTime!!
                                // Data type 1 is written here, both for new events and when a
                                // stored event's values are kept.
                                tyreDetectionEvent.dataType = 1
                                val reading =
                                    Reading(
                                        battery,
                                        pressure,
                                        temperature,
                                        1,
                                        dateTime = dateTime
                                    )
                                // bindingBike must be bound here, because the !! throws when the
                                // fragment is showing the car layout.
                                updateReadingInView(reading, bindingBike!!.tire1A, tagConfiguration)
                                // The configuration keeps its own Reading with the same values,
                                // separate from the one passed to the view.
                                tagConfiguration.tireReading =
                                    Reading(
                                        battery, pressure,
                                        temperature, 1, dateTime
                                    )

                                // The event is saved even when its values came unchanged from
                                // storage, which rewrites its data type to 1.
                                getRepository().saveTyreDetectionEvent(tyreDetectionEvent)
                            } else {
                                // With no fresh cloud pressure the last stored event for this tag
                                // is shown; with no stored event the tyre keeps its reset view.
                                val tyreDetectionEvent = getRepository().getTyreDetectionEvent(tagConfiguration.tagID)
                                tyreDetectionEvent?.let {
                                    // The stored values replace the defaults and are written back
                                    // in the same order, so the saved string only changes if its
                                    // number formatting did.
                                    sensorDataList = it.sensorData.split(",")
                                    if (sensorDataList.isNotEmpty()) {
                                        pressure = sensorDataList[0].toInt()
                                        temperature = sensorDataList[1].toInt()
                                        battery = sensorDataList[2].toInt()
                                    }
                                    it.sensorData = "$pressure,$temperature,$battery"
                                    it.dataType = 1
                                    // The stored event's own timestamp is used because this branch
                                    // has no cloud time for the slot.
                                    val reading =
                                        Reading(
                                            battery,
                                            pressure,
                                            temperature,
                                            1,
                                            dateTime = tyreDetectionEvent.timeStamp
                                        )
                                    updateReadingInView(reading, bindingBike!!.tire1A, tagConfiguration)
                                    tagConfiguration.tireReading =
                                        Reading(
                                            battery, pressure,
                                            temperature, 1, dateTime = it.timeStamp
                                        )
                                    getRepository().saveTyreDetectionEvent(it)
                                }
                            }
                        } else if (tagConfiguration.tyrePosition == TyrePosition.TYRE_2A.toString()) {
                            // For a bike, the rear tyre at 2A is read from slot 1 and follows the
                            // same rules as slot 0.
                            if (obdDataDetails[0].pressure1!!.isNotEmpty()) {
                                battery =
                                    if (obdDataDetails[0].battery1!!.isNotEmpty()) {
                                        obdDataDetails[0].battery1!!.toFloat().roundToInt()
                                    } else {
                                        0
                                    }
                                pressure =
                                    if (obdDataDetails[0].pressure1!!.isNotEmpty()) {
                                        obdDataDetails[0].pressure1!!.toFloat().roundToInt()
                                    } else {
                                        OVR_RANGE
                                    }
                                temperature =
                                    if (obdDataDetails[0].temperature1!!.isNotEmpty()) {
                                        if (obdDataDetails[0].temperature1!! == "0") {
                                            OVR_RANGE
                                        } else {
                                            obdDataDetails[0].temperature1!!.toFloat().roundToInt()
                                        }
                                    } else {
                                        OVR_RANGE
                                    }
                                var dateTime =
                                    Utility.convertUTCtoLocalDateTime(obdDataDetails[0].deviceDateTime!!)
                                // The same timestamp rule applies as for slot 0, but with the slot
                                // 1 fields.
                                if ((!isConnectedAttache || deviceType == "HUD_BLE" || deviceType == "SMART_STICK") && (obdDataDetails[0].dateTime1 != null) && obdDataDetails[0].dateTime1!!.isNotEmpty()) {
                                    dateTime =
                                        Utility.convertUTCtoLocalDateTime(obdDataDetails[0].dateTime1 ?: obdDataDetails[0].deviceDateTime!!)
                                }
                                var tyreDetectionEvent =
                                    tagConfiguration.tagID.let {
                                        getRepository().getTyreDetectionEvent(
                                            it
                                        )
                                    }
                                var sensorData = ""
                                if (tyreDetectionEvent != null) {
                                    if (Utility.getDateDiffernceBetweenTwoDates(
                                            dateTime!!,
                                            tyreDetectionEvent.timeStamp
                                        )
                                    ) {
                                        dateTime = tyreDetectionEvent.timeStamp
                                        sensorData = tyreDetectionEvent.sensorData
                                        sensorDataList = sensorData.split(",")
                                        if (sensorDataList.isNotEmpty()) {
                                            pressure = sensorDataList[0].toInt()
                                            temperature = sensorDataList[1].toInt()
                                            battery = sensorDataList[2].toInt()
                                        }
                                    }
                                }
                                if (tyreDetectionEvent == null) {
                                    tyreDetectionEvent = TyreDetectionEvent()
                                    tyreDetectionEvent.tagID = tagConfiguration.tagID
                                }
                                sensorData = "$pressure,$temperature,$battery"
                                tyreDetectionEvent.sensorData = sensorData
                                tyreDetectionEvent.timeStamp = dateTime!!
                                tyreDetectionEvent.dataType = 1
                                val reading =
                                    Reading(
                                        battery,
                                        pressure,
                                        temperature,
                                        1,
                                        dateTime = dateTime
                                    )
                                updateReadingInView(reading, bindingBike!!.tire2A, tagConfiguration)
                                tagConfiguration.tireReading =
                                    Reading(battery, pressure, temperature, 1, dateTime)
                                getRepository().saveTyreDetectionEvent(tyreDetectionEvent)
                            } else {
                                val tyreDetectionEvent = getRepository().getTyreDetectionEvent(tagConfiguration.tagID)
                                tyreDetectionEvent?.let {
                                    sensorDataList = it.sensorData.split(",")
                                    if (sensorDataList.isNotEmpty()) {
                                        pressure = sensorDataList[0].toInt()
                                        temperature = sensorDataList[1].toInt()
                                        battery = sensorDataList[2].toInt()
                                    }
                                    it.sensorData = "$pressure,$temperature,$battery"
                                    it.dataType = 1
                                    val reading =
                                        Reading(
                                            battery,
                                            pressure,
                                            temperature,
                                            1,
                                            dateTime = tyreDetectionEvent.timeStamp
                                        )
                                    updateReadingInView(reading, bindingBike!!.tire2A, tagConfiguration)
                                    tagConfiguration.tireReading =
                                        Reading(battery, pressure, temperature, 1, dateTime = it.timeStamp)
                                    getRepository().saveTyreDetectionEvent(it)
                                }
                            }
                        }
                    } else {
                        // For a car, slot 0 fills the 1A view and uses the same defaults,
                        // timestamp choice and stored-event fallback as the bike branch.
                        if (tagConfiguration.tyrePosition == TyrePosition.TYRE_1A.toString()) {
                            if (obdDataDetails[0].pressure0!!.isNotEmpty()) {
                                battery =
                                    if (obdDataDetails[0].battery0!!.isNotEmpty()) {
                                        obdDataDetails[0].battery0!!.toFloat().roundToInt()
                                    } else {
                                        0
                                    }
                                pressure =
                                    if (obdDataDetails[0].pressure0!!.isNotEmpty()) {
                                        obdDataDetails[0].pressure0!!.toFloat().roundToInt()
                                    } else {
                                        OVR_RANGE
                                    }
                                temperature =
                                    if (obdDataDetails[0].temperature0!!.isNotEmpty()) {
                                        if (obdDataDetails[0].temperature0!! == "0") {
                                            OVR_RANGE
                                        } else {
                                            obdDataDetails[0].temperature0!!.toFloat().roundToInt()
                                        }
                                    } else {
                                        OVR_RANGE
                                    }
                                var dateTime = Utility.convertUTCtoLocalDateTime(obdDataDetails[0].deviceDateTime!!)
                                if ((!isConnectedAttache || deviceType == "HUD_BLE" || deviceType == "SMART_STICK") && (obdDataDetails[0].dateTime0 != null) && obdDataDetails[0].dateTime0!!.isNotEmpty()) {
                                    dateTime = Utility.convertUTCtoLocalDateTime(obdDataDetails[0].dateTime0 ?: obdDataDetails[0].deviceDateTime!!)
                                }
                                var tyreDetectionEvent =
                                    tagConfiguration.tagID.let {
                                        getRepository().getTyreDetectionEvent(
                                            it
                                        )
                                    }
                                var sensorData = ""
                                if (tyreDetectionEvent != null) {
                                    if (Utility.getDateDiffernceBetweenTwoDates(dateTime!!, tyreDetectionEvent.timeStamp)) {
                                        dateTime = tyreDetectionEvent.timeStamp
                                        sensorData = tyreDetectionEvent.sensorData
                                        sensorDataList = sensorData.split(",")
                                        if (sensorDataList.isNotEmpty()) {
                                            pressure = sensorDataList[0].toInt()
                                            temperature = sensorDataList[1].toInt()
                                            battery = sensorDataList[2].toInt()
                                        }
                                    }
                                }
                                if (tyreDetectionEvent == null) {
                                    tyreDetectionEvent = TyreDetectionEvent()
                                    tyreDetectionEvent.tagID = tagConfiguration.tagID
                                }
                                sensorData = "$pressure,$temperature,$battery"
                                tyreDetectionEvent.sensorData = sensorData
                                tyreDetectionEvent.timeStamp = dateTime!!
                                tyreDetectionEvent.dataType = 1

                                val reading =
                                    Reading(
                                        battery,
                                        pressure,
                                        temperature,
                                        1,
                                        dateTime = dateTime
                                    )
                                // bindingCar must be bound here; the !! throws while the bike
                                // layout is in use.
                                updateReadingInView(reading, bindingCar!!.tire1A, tagConfiguration)
                                tagConfiguration.tireReading =
                                    Reading(battery, pressure, temperature, 1, dateTime)
                                getRepository().saveTyreDetectionEvent(tyreDetectionEvent)
                            } else {
                                val tyreDetectionEvent = getRepository().getTyreDetectionEvent(tagConfiguration.tagID)
                                tyreDetectionEvent?.let {
                                    sensorDataList = it.sensorData.split(",")
                                    if (sensorDataList.isNotEmpty()) {
                                        pressure = sensorDataList[0].toInt()
                                        temperature = sensorDataList[1].toInt()
                                        battery = sensorDataList[2].toInt()
                                    }
                                    it.sensorData = "$pressure,$temperature,$battery"
                                    it.dataType = 1
                                    val reading =
                                        Reading(
                                            battery,
                                            pressure,
                                            temperature,
                                            1,
                                            dateTime = tyreDetectionEvent.timeStamp
                                        )
                                    updateReadingInView(reading, bindingCar!!.tire1A, tagConfiguration)
                                    tagConfiguration.tireReading =
                                        Reading(battery, pressure, temperature, 1, dateTime = it.timeStamp)
                                    getRepository().saveTyreDetectionEvent(it)
                                }
                            }
                        } else if (tagConfiguration.tyrePosition == TyrePosition.TYRE_1B.toString()) {
                            // For a car, 1B reads slot 1.
                            if (obdDataDetails[0].pressure1!!.isNotEmpty()) {
                                battery =
                                    if (obdDataDetails[0].battery1!!.isNotEmpty()) {
                                        obdDataDetails[0].battery1!!.toFloat().roundToInt()
                                    } else {
                                        0
                                    }
                                pressure =
                                    if (obdDataDetails[0].pressure1!!.isNotEmpty()) {
                                        obdDataDetails[0].pressure1!!.toFloat().roundToInt()
                                    } else {
                                        OVR_RANGE
                                    }
                                temperature =
                                    if (obdDataDetails[0].temperature1!!.isNotEmpty()) {
                                        if (obdDataDetails[0].temperature1!! == "0") {
                                            OVR_RANGE
                                        } else {
                                            obdDataDetails[0].temperature1!!.toFloat().roundToInt()
                                        }
                                    } else {
                                        OVR_RANGE
                                    }
                                var dateTime =
                                    Utility.convertUTCtoLocalDateTime(obdDataDetails[0].deviceDateTime!!)
                                if ((!isConnectedAttache || deviceType == "HUD_BLE" || deviceType == "SMART_STICK") && (obdDataDetails[0].dateTime1 != null) && obdDataDetails[0].dateTime1!!.isNotEmpty()) {
                                    dateTime =
                                        Utility.convertUTCtoLocalDateTime(obdDataDetails[0].dateTime1 ?: obdDataDetails[0].deviceDateTime!!)
                                }
                                var tyreDetectionEvent =
                                    tagConfiguration.tagID.let {
                                        getRepository().getTyreDetectionEvent(
                                            it
                                        )
                                    }
                                var sensorData = ""
                                if (tyreDetectionEvent != null) {
                                    // A "-" pressure also falls back to the stored reading
                                    if (Utility.getDateDiffernceBetweenTwoDates(
                                            dateTime!!,
                                            tyreDetectionEvent.timeStamp
                                        ) || obdDataDetails[0].pressure1!! == "-"
                                    ) {
                                        // For 1B a pressure of exactly "-" also selects the stored
                                        // reading, but only if a stored event exists. Parsing "-"
                                        // in the pressure step above throws first, so this case is
                                        // reached only if that parsing lets it through.
                                        dateTime = tyreDetectionEvent.timeStamp
                                        sensorData = tyreDetectionEvent.sensorData
                                        sensorDataList = sensorData.split(",")
                                        if (sensorDataList.isNotEmpty()) {
                                            pressure = sensorDataList[0].toInt()
                                            temperature = sensorDataList[1].toInt()
                                            battery = sensorDataList[2].toInt()
                                        }
                                    }
                                }
                                if (tyreDetectionEvent == null) {
                                    tyreDetectionEvent = TyreDetectionEvent()
                                    tyreDetectionEvent.tagID = tagConfiguration.tagID
                                }
                                sensorData = "$pressure,$temperature,$battery"
                                tyreDetectionEvent.sensorData = sensorData
                                tyreDetectionEvent.timeStamp = dateTime!!
                                tyreDetectionEvent.dataType = 1

                                val reading =
                                    Reading(
                                        battery,
                                        pressure,
                                        temperature,
                                        1,
                                        dateTime = dateTime
                                    )
                                updateReadingInView(reading, bindingCar!!.tire1B, tagConfiguration)

                                tagConfiguration.tireReading =
                                    Reading(battery, pressure, temperature, 1, dateTime)
                                getRepository().saveTyreDetectionEvent(tyreDetectionEvent)
                            } else {
                                val tyreDetectionEvent = getRepository().getTyreDetectionEvent(tagConfiguration.tagID)
                                tyreDetectionEvent?.let {
                                    sensorDataList = it.sensorData.split(",")
                                    if (sensorDataList.isNotEmpty()) {
                                        pressure = sensorDataList[0].toInt()
                                        temperature = sensorDataList[1].toInt()
                                        battery = sensorDataList[2].toInt()
                                    }
                                    it.sensorData = "$pressure,$temperature,$battery"
                                    it.dataType = 1
                                    val reading =
                                        Reading(
                                            battery,
                                            pressure,
                                            temperature,
                                            1,
                                            dateTime = tyreDetectionEvent.timeStamp
                                        )
                                    updateReadingInView(reading, bindingCar!!.tire1B, tagConfiguration)
                                    tagConfiguration.tireReading =
                                        Reading(battery, pressure, temperature, 1, dateTime = it.timeStamp)
                                    getRepository().saveTyreDetectionEvent(it)
                                }
                            }
                        } else if (tagConfiguration.tyrePosition == TyrePosition.TYRE_2A.toString()) {
                            // For a car, 2A reads slot 2.
                            if (obdDataDetails[0].pressure2!!.isNotEmpty()) {
                                battery =
                                    if (obdDataDetails[0].battery2!!.isNotEmpty()) {
                                        obdDataDetails[0].battery2!!.toFloat().roundToInt()
                                    } else {
                                        0
                                    }
                                pressure =
                                    if (obdDataDetails[0].pressure2!!.isNotEmpty()) {
                                        obdDataDetails[0].pressure2!!.toFloat().roundToInt()
                                    } else {
                                        OVR_RANGE
                                    }
                                temperature =
                                    if (obdDataDetails[0].temperature2!!.isNotEmpty()) {
                                        if (obdDataDetails[0].temperature2!! == "0") {
                                            OVR_RANGE
                                        } else {
                                            obdDataDetails[0].temperature2!!.toFloat().roundToInt()
                                        }
                                    } else {
                                        OVR_RANGE
                                    }
                                var dateTime =
                                    Utility.convertUTCtoLocalDateTime(obdDataDetails[0].deviceDateTime!!)
                                if ((!isConnectedAttache || deviceType == "HUD_BLE" || deviceType == "SMART_STICK") && (obdDataDetails[0].dateTime2 != null) && obdDataDetails[0].dateTime2!!.isNotEmpty()) {
                                    dateTime =
                                        Utility.convertUTCtoLocalDateTime(obdDataDetails[0].dateTime2 ?: obdDataDetails[0].deviceDateTime!!)
                                }
                                var tyreDetectionEvent =
                                    tagConfiguration.tagID.let {
                                        getRepository().getTyreDetectionEvent(
                                            it
                                        )
                                    }
                                var sensorData = ""
                                if (tyreDetectionEvent != null) {
                                    if (Utility.getDateDiffernceBetweenTwoDates(
                                            dateTime!!,
                                            tyreDetectionEvent.timeStamp
                                        )
                                    ) {
                                        dateTime = tyreDetectionEvent.timeStamp
                                        sensorData = tyreDetectionEvent.sensorData
                                        sensorDataList = sensorData.split(",")
                                        if (sensorDataList.isNotEmpty()) {
                                            pressure = sensorDataList[0].toInt()
                                            temperature = sensorDataList[1].toInt()
                                            battery = sensorDataList[2].toInt()
                                        }
                                    }
                                }
                                if (tyreDetectionEvent == null) {
                                    tyreDetectionEvent = TyreDetectionEvent()
                                    tyreDetectionEvent.tagID = tagConfiguration.tagID
                                }
                                sensorData = "$pressure,$temperature,$battery"
                                tyreDetectionEvent.sensorData = sensorData
                                tyreDetectionEvent.timeStamp = dateTime!!
                                tyreDetectionEvent.dataType = 1

                                val reading =
                                    Reading(
                                        battery,
                                        pressure,
                                        temperature,
                                        1,
                                        dateTime = dateTime
                                    )
                                updateReadingInView(reading, bindingCar!!.tire2A, tagConfiguration)
                                tagConfiguration.tireReading =
                                    Reading(
                                        battery,
                                        pressure,
                                        temperature,
                                        1,
                                        dateTime
                                    )
                                getRepository().saveTyreDetectionEvent(tyreDetectionEvent)
                            } else {
                                val tyreDetectionEvent = getRepository().getTyreDetectionEvent(tagConfiguration.tagID)
                                tyreDetectionEvent?.let {
                                    sensorDataList = it.sensorData.split(",")
                                    if (sensorDataList.isNotEmpty()) {
                                        pressure = sensorDataList[0].toInt()
                                        temperature = sensorDataList[1].toInt()
                                        battery = sensorDataList[2].toInt()
                                    }
                                    it.sensorData = "$pressure,$temperature,$battery"
                                    it.dataType = 1
                                    val reading =
                                        Reading(
                                            battery,
                                            pressure,
                                            temperature,
                                            1,
                                            dateTime = tyreDetectionEvent.timeStamp
                                        )
                                    updateReadingInView(reading, bindingCar!!.tire2A, tagConfiguration)
                                    tagConfiguration.tireReading =
                                        Reading(battery, pressure, temperature, 1, dateTime = it.timeStamp)
                                    getRepository().saveTyreDetectionEvent(it)
                                }
                            }
                        } else if (tagConfiguration.tyrePosition == TyrePosition.TYRE_2B.toString()) {
                            // For a car, 2B reads slot 3.
                            if (obdDataDetails[0].pressure3!!.isNotEmpty()) {
                                battery =
                                    if (obdDataDetails[0].battery3!!.isNotEmpty()) {
                                        obdDataDetails[0].battery3!!.toFloat().roundToInt()
                                    } else {
                                        0
                                    }
                                pressure =
                                    if (obdDataDetails[0].pressure3!!.isNotEmpty()) {
                                        obdDataDetails[0].pressure3!!.toFloat().roundToInt()
                                    } else {
                                        OVR_RANGE
                                    }
                                temperature =
                                    if (obdDataDetails[0].temperature3!!.isNotEmpty()) {
                                        if (obdDataDetails[0].temperature3!! == "0") {
                                            OVR_RANGE
                                        } else {
                                            obdDataDetails[0].temperature3!!.toFloat().roundToInt()
                                        }
                                    } else {
                                        OVR_RANGE
                                    }
                                var dateTime =
                                    Utility.convertUTCtoLocalDateTime(obdDataDetails[0].deviceDateTime!!)
                                if ((!isConnectedAttache || deviceType == "HUD_BLE" || deviceType == "SMART_STICK") && (obdDataDetails[0].dateTime3 != null) && obdDataDetails[0].dateTime3!!.isNotEmpty()) {
                                    dateTime =
                                        Utility.convertUTCtoLocalDateTime(obdDataDetails[0].dateTime3 ?: obdDataDetails[0].deviceDateTime!!)
                                }
                                var tyreDetectionEvent =
                                    tagConfiguration.tagID.let {
                                        getRepository().getTyreDetectionEvent(
                                            it
                                        )
                                    }
                                var sensorData = ""
                                if (tyreDetectionEvent != null) {
                                    if (Utility.getDateDiffernceBetweenTwoDates(
                                            dateTime!!,
                                            tyreDetectionEvent.timeStamp
                                        )
                                    ) {
                                        dateTime = tyreDetectionEvent.timeStamp
                                        sensorData = tyreDetectionEvent.sensorData
                                        sensorDataList = sensorData.split(",")
                                        if (sensorDataList.isNotEmpty()) {
                                            pressure = sensorDataList[0].toInt()
                                            temperature = sensorDataList[1].toInt()
                                            battery = sensorDataList[2].toInt()
                                        }
                                    }
                                }
                                if (tyreDetectionEvent == null) {
                                    tyreDetectionEvent = TyreDetectionEvent()
                                    tyreDetectionEvent.tagID = tagConfiguration.tagID
                                }
                                sensorData = "$pressure,$temperature,$battery"
                                tyreDetectionEvent.sensorData = sensorData
                                tyreDetectionEvent.timeStamp = dateTime!!
                                tyreDetectionEvent.dataType = 1

                                val reading =
                                    Reading(
                                        battery,
                                        pressure,
                                        temperature,
                                        1,
                                        dateTime = dateTime
                                    )
                                updateReadingInView(reading, bindingCar!!.tire2B, tagConfiguration)
                                tagConfiguration.tireReading =
                                    Reading(
                                        battery,
                                        pressure,
                                        temperature,
                                        1,
                                        dateTime
                                    )
                                getRepository().saveTyreDetectionEvent(tyreDetectionEvent)
                            } else {
                                val tyreDetectionEvent = getRepository().getTyreDetectionEvent(tagConfiguration.tagID)
                                tyreDetectionEvent?.let {
                                    sensorDataList = it.sensorData.split(",")
                                    if (sensorDataList.isNotEmpty()) {
                                        pressure = sensorDataList[0].toInt()
                                        temperature = sensorDataList[1].toInt()
                                        battery = sensorDataList[2].toInt()
                                    }
                                    it.sensorData = "$pressure,$temperature,$battery"
                                    it.dataType = 1
                                    val reading =
                                        Reading(
                                            battery,
                                            pressure,
                                            temperature,
                                            1,
                                            dateTime = tyreDetectionEvent.timeStamp
                                        )
                                    updateReadingInView(reading, bindingCar!!.tire2B, tagConfiguration)
                                    tagConfiguration.tireReading =
                                        Reading(battery, pressure, temperature, 1, dateTime = it.timeStamp)
                                    getRepository().saveTyreDetectionEvent(it)
                                }
                            }
                        } else if (tagConfiguration.tyrePosition == TyrePosition.TYRE_3A.toString()) {
                            // For a car, 3A reads slot 4, the last slot handled.
                            if (obdDataDetails[0].pressure4!!.isNotEmpty()) {
                                battery =
                                    if (obdDataDetails[0].battery4!!.isNotEmpty()) {
                                        obdDataDetails[0].battery4!!.toFloat().roundToInt()
                                    } else {
                                        0
                                    }
                                pressure =
                                    if (obdDataDetails[0].pressure4!!.isNotEmpty()) {
                                        obdDataDetails[0].pressure4!!.toFloat().roundToInt()
                                    } else {
                                        OVR_RANGE
                                    }
                                temperature =
                                    if (obdDataDetails[0].temperature4!!.isNotEmpty()) {
                                        if (obdDataDetails[0].temperature4!! == "0") {
                                            OVR_RANGE
                                        } else {
                                            obdDataDetails[0].temperature4!!.toFloat().roundToInt()
                                        }
                                    } else {
                                        OVR_RANGE
                                    }
                                var dateTime =
                                    Utility.convertUTCtoLocalDateTime(obdDataDetails[0].deviceDateTime!!)
                                // Unlike the other slots there is no elvis fallback here; the
                                // condition already proved dateTime4 is non-empty.
                                if ((!isConnectedAttache || deviceType == "HUD_BLE" || deviceType == "SMART_STICK") && (obdDataDetails[0].dateTime4 != null) && obdDataDetails[0].dateTime4!!.isNotEmpty()) {
                                    dateTime =
                                        Utility.convertUTCtoLocalDateTime(obdDataDetails[0].dateTime4!!)
                                }
                                var tyreDetectionEvent =
                                    tagConfiguration.tagID.let {
                                        getRepository().getTyreDetectionEvent(
                                            it
                                        )
                                    }
                                var sensorData = ""
                                if (tyreDetectionEvent != null) {
                                    if (Utility.getDateDiffernceBetweenTwoDates(
                                            dateTime!!,
                                            tyreDetectionEvent.timeStamp
                                        )
                                    ) {
                                        dateTime = tyreDetectionEvent.timeStamp
                                        sensorData = tyreDetectionEvent.sensorData
                                        sensorDataList = sensorData.split(",")
                                        if (sensorDataList.isNotEmpty()) {
                                            pressure = sensorDataList[0].toInt()
                                            temperature = sensorDataList[1].toInt()
                                            battery = sensorDataList[2].toInt()
                                        }
                                    }
                                }
                                if (tyreDetectionEvent == null) {
                                    tyreDetectionEvent = TyreDetectionEvent()
                                    tyreDetectionEvent.tagID = tagConfiguration.tagID
                                }
                                sensorData = "$pressure,$temperature,$battery"
                                tyreDetectionEvent.sensorData = sensorData
                                tyreDetectionEvent.timeStamp = dateTime!!
                                tyreDetectionEvent.dataType = 1

                                val reading =
                                    Reading(
                                        battery,
                                        pressure,
                                        temperature,
                                        1,
                                        dateTime = dateTime
                                    )
                                updateReadingInView(reading, bindingCar!!.tire3A, tagConfiguration)
                                tagConfiguration.tireReading =
                                    Reading(battery, pressure, temperature, 1, dateTime = dateTime)
                                getRepository().saveTyreDetectionEvent(tyreDetectionEvent)
                            } else {
                                val tyreDetectionEvent = getRepository().getTyreDetectionEvent(tagConfiguration.tagID)
                                tyreDetectionEvent?.let {
                                    sensorDataList = it.sensorData.split(",")
                                    if (sensorDataList.isNotEmpty()) {
                                        pressure = sensorDataList[0].toInt()
                                        temperature = sensorDataList[1].toInt()
                                        battery = sensorDataList[2].toInt()
                                    }
                                    it.sensorData = "$pressure,$temperature,$battery"
                                    it.dataType = 1
                                    val reading =
                                        Reading(
                                            battery,
                                            pressure,
                                            temperature,
                                            1,
                                            dateTime = tyreDetectionEvent.timeStamp
                                        )
                                    updateReadingInView(reading, bindingCar!!.tire3A, tagConfiguration)
                                    tagConfiguration.tireReading =
                                        Reading(battery, pressure, temperature, 1, dateTime = it.timeStamp)
                                    getRepository().saveTyreDetectionEvent(it)
                                }
                            }
                        }
                    }
                }
                // The floating widget is told to refresh only when its service is running and its
                // selected vehicle has this screen's registration number; requireActivity throws
                // if the fragment is detached.
                if (isWidgetServiceRunning() && vehicleRegNo == getRepository().getWidgetNotificationSelectedVehicle()?.registrationNo) {
                    val intent = Intent(requireActivity(), FloatingWidgetNotificationService::class.java)
                    // This extra tells the service to refresh its notification from the latest
                    // data.
                    intent.putExtra("update_widget_notification", true)
                    activity?.startService(intent)
                }
            }
        }
    }
}
