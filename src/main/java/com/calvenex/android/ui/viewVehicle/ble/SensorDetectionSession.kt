/*
 * Keeps one shared list of tag configurations for tyre sensors, seeds each one with its last
 * stored reading, and packs current readings into a cloud upload request. sendBleDataToCloud is
 * the entry point: it sets the "prefs_key_is_ble_cloud" preference as a busy flag, loads vehicles
 * from the repository, and hands each vehicle list to getAllVehicles. getAllVehicles builds the
 * request through getScanningData and posts it. Each path through getAllVehicles writes the flag
 * back to false, so a later call can start a new round. addConfigurations must run first so that
 * configurations is populated, because several steps read the first configuration to restart the
 * bleCloud timeout timer.
 */
package com.calvenex.android.ui.viewVehicle.ble

import android.annotation.SuppressLint

import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.BleScanningDetails
import com.calvenex.android.data.repository.remote.model.BleScanningRequest
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.utility.Constants.HIGH_PRESSURE_ALERT_TYPE
import com.calvenex.android.ui.utility.Constants.HIGH_TEMPERATURE_ALERT_TYPE
import com.calvenex.android.ui.utility.Constants.LOW_PRESSURE_ALERT_TYPE
import com.calvenex.android.ui.utility.Utility.getCurrentDateAndTime
import com.calvenex.android.ui.utility.Utility.getLocalToUTCDate
import com.calvenex.android.ui.utility.Utility.isDetectedWithin10Lastminutes
import com.calvenex.android.ui.utility.Utility.isDetectedWithinLast2minutes

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * A Kotlin object, so every caller in the process shares one instance and one configurations list,
 * and state set by addConfigurations stays until it is replaced.
 */
object SensorDetectionSession {

    /**
     * Current configurations, each carrying a tagID, a vehicle registration, a tyre position,
     * limits, a latest tireReading and timers. addConfigurations replaces the list as a whole.
     * getReading, getScanningData and loadLastReadingsIfExist read it, and element 0 drives the
     * bleCloud timer.
     */
    var configurations = ArrayList<TagConfiguration>()
    /**
     * Installs a new configuration list and seeds it with stored readings. Order matters here:
     * clear runs while this.configurations still holds the old list, so the old timers are
     * stopped. Calling it after the assignment would stop the new ones instead. The caller's list
     * is kept by reference.
     */
    fun addConfigurations(
        configurations: ArrayList<TagConfiguration>,
        repository: CalvenexRepository
    ) {
        // Inside this method the name refers to the parameter, so this checks the incoming list.
        // An empty incoming list replaces the old one without clear being called.
        if (configurations.isNotEmpty()) {
            clear()
        }
        this.configurations = configurations
        // Runs last so that stored readings and timer restarts land on the new configurations.
        loadLastReadingsIfExist(repository)
    }

    /**
     * Stops the timeout timer of every current configuration but leaves the list in place, so
     * getReading and getScanningData still see these configurations afterwards.
     */
    fun clear() {
        Timber.d("Timeout clearing")
        for (configuration in configurations) {
            configuration.stopTimeoutTimer()
        }
    }

    /**
     * Builds the request from allVehicles and uploads it if it holds at least one vehicle entry;
     * otherwise it only clears the busy flag. The annotation silences the lint check for the
     * Disposable returned by subscribe, which is not stored anywhere.
     */
    @SuppressLint("CheckResult")
    fun getAllVehicles(
        allVehicles: List<Vehicle>,
        repository: CalvenexRepository,
        preferences: AppPreferences
    ) {
        val scanningRequest = getScanningData(allVehicles, preferences)
        // data is null when getScanningData threw and empty when no vehicle qualified, and both
        // cases go to the else branch.
        if (scanningRequest.data?.isNotEmpty() == true) {
            // The upload runs on the io scheduler and its callbacks run on the main thread, so the
            // preference writes below happen on the main thread once the response arrives.
            repository.sendBleDataToCloud(scanningRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // Only a response with success == false and errorCode "403" logs the user out:
                    // login status becomes "0" and the stored token is blanked. Other failed
                    // responses leave the session as it is.
                    if (it.success == false && it.errorCode == "403") {
                        preferences.savePreferences(
                            AppPreferences.PREFS_KEY_LOGIN_STATUS,
                            "0"
                        )
                        preferences.savePreferences(
                            AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN,
                            ""
                        )
                    }

                    // Runs for every response, successful or not, so the busy flag set by
                    // sendBleDataToCloud is cleared and the next round may start.
                    preferences.savePreferences(
                        "prefs_key_is_ble_cloud", false
                    )
                }, {
                    // A transport error is logged and clears the busy flag in the same way a
                    // response does.
                    Timber.e(it)
                    preferences.savePreferences(
                        "prefs_key_is_ble_cloud", false
                    )
                })
            // Runs right after subscribing, not when the upload ends. The index is in range here
            // because getScanningData adds an entry only after matching a configuration, so
            // non-empty data implies that configurations is non-empty.
            configurations[0].restartBleCloudTimeoutTimer()
        } else {
            preferences.savePreferences(
                "prefs_key_is_ble_cloud", false
            )
            // Guarded because this branch is also reached when configurations is empty, for
            // example before addConfigurations has filled it.
            if (configurations.isNotEmpty()) {
                configurations[0].restartBleCloudTimeoutTimer()
            }
        }
    }


    /**
     * Linear search by tagID that returns the first match's tireReading. That reading may itself
     * be null, and the method returns null when no configuration has the tag.
     */
    fun getReading(tagID: String): Reading? {
        for (configuration in configurations) {
            if (configuration.tagID == tagID) {
                return configuration.tireReading
            }
        }
        return null
    }

    /**
     * Builds one BleScanningDetails per qualifying vehicle from the latest tireReading of each of
     * its configurations. A vehicle qualifies when its tpmsProductCode is neither "none" nor an
     * empty string. It must also be either not connected or have a deviceType of "HUD_BLE" or
     * "SMART_STICK". Bikes fill slots 0 and 1, and other vehicle types fill slots 0 to 4, each
     * slot taken from the configuration at the matching tyre position. Any exception returns a
     * request with null data.
     */
    fun getScanningData(
        vehicles: List<Vehicle>,
        preferences: AppPreferences
    ): BleScanningRequest {
        return try {
            val bleScanningList = ArrayList<BleScanningDetails>()
            // Per-vehicle flags recording which slots received a reading. They are reset at the
            // start of each qualifying vehicle and checked after that vehicle's configurations are
            // processed.
            var isSensor1ADetected = false
            var isSensor1BDetected = false
            var isSensor2ADetected = false
            var isSensor2BDetected = false
            var isSensor3ADetected = false
            // Becomes true once any vehicle passes the filters, even if none of its sensors end up
            // reported. It is checked after the loop.
            var isAnyValueDetected = false
            for (vehicle in vehicles) {
                if (vehicle.tpmsProductCode != "none" && vehicle.tpmsProductCode != "") {
                    // A connected vehicle is excluded unless its deviceType is one of these two
                    // types, which are included whether connected or not.
                    if (!vehicle.connectedStatus || vehicle.deviceType.equals("HUD_BLE") || vehicle.deviceType.equals(
                            "SMART_STICK"
                        )
                    ) {
                        isAnyValueDetected = true
                        // Resetting here keeps slots detected for one vehicle from causing the
                        // next vehicle's entry to be added.
                        isSensor1ADetected = false
                        isSensor1BDetected = false
                        isSensor2ADetected = false
                        isSensor2BDetected = false
                        isSensor3ADetected = false
                        // One details object per vehicle, filled in across all of that vehicle's
                        // configurations.
                        val bleScanningDetails = BleScanningDetails()
                        // Vehicles whose vehicleType equals BIKE's use the two-slot layout, and
                        // every other type goes to the five-slot branch.
                        if (vehicle.vehicleType == VehicleType.BIKE.vehicleType) {
                            // The vehicle is reported only if one of its sensors sent a normal reading in the last 10 minutes
                            var bike = false
                            for (configuration in configurations) {
                                if (configuration.vehicleRegistrationNo == vehicle.registrationNo) {
                                    val reading = configuration.tireReading
                                    // reading.lastReportedTime!! throws when a reading has no
                                    // timestamp, and the catch at the end of the method turns that
                                    // into a null-data request.
                                    if (reading != null && reading.dataType == 0 && isDetectedWithin10Lastminutes(
                                            reading.lastReportedTime!!
                                        )
                                    ) {
                                        bike = true
                                    }
                                }
                            }
                            // This second pass fills the entry. The vehicle fields are rewritten
                            // for every matching configuration, so deviceDateTime ends up as the
                            // time taken on the last one.
                            if (bike) {
                                // Slot data comes from any configuration that has a reading,
                                // whatever its age or dataType. The 10-minute check above only
                                // decides whether the vehicle is sent at all.
                                for (configuration in configurations) {
                                    if (configuration.vehicleRegistrationNo == vehicle.registrationNo) {
                                        bleScanningDetails.vehicleNo = vehicle.registrationNo
                                        // Bikes are sent with vehicleType "2", and the other
                                        // branch uses "1".
                                        bleScanningDetails.vehicleType = "2"
                                        bleScanningDetails.vehicleId = vehicle.serverVehicleID
                                        bleScanningDetails.deviceDateTime =
                                            getLocalToUTCDate(getCurrentDateAndTime())
                                        // TYRE_1A fills slot 0 and TYRE_2A fills slot 1.
                                        // Configurations at other positions are ignored for a
                                        // bike, and a second configuration at the same position
                                        // overwrites the first.
                                        if (configuration.tyrePosition == TyrePosition.TYRE_1A.toString()) {
                                            if (configuration.tireReading != null) {
                                                // alert0 is reset before the checks, so only a limit
                                                // breach below can set it.
                                                bleScanningDetails.alert0 = false
                                                val lowPressure = configuration.lowPressure
                                                val highPressure = configuration.highPressure
                                                val highTemperature = configuration.highTemperature
                                                bleScanningDetails.pressure0 =
                                                    configuration.tireReading!!.currentPressure.toString()
                                                bleScanningDetails.temperature0 =
                                                    configuration.tireReading!!.currentTemperature.toString()
                                                bleScanningDetails.battery0 =
                                                    configuration.tireReading!!.battery.toString()
                                                bleScanningDetails.event0 = ""
                                                bleScanningDetails.dateTime0 =
                                                    getLocalToUTCDate(configuration.tireReading!!.lastReportedTime!!)
                                                // The checks run in a fixed order and stop at the
                                                // first hit, so each slot records one alert type.
                                                // Example with lowPressure 30, highPressure 45 and
                                                // highTemperature 80: pressure 25 with temperature
                                                // 90 gives LOW_PRESSURE_ALERT_TYPE only, while
                                                // pressure 35 with temperature 90 gives
                                                // HIGH_TEMPERATURE_ALERT_TYPE. A value equal to a
                                                // limit is not a breach.
                                                if (configuration.tireReading!!.currentPressure < lowPressure) {
                                                    bleScanningDetails.alert0 = true
                                                    bleScanningDetails.alertType0 =
                                                        LOW_PRESSURE_ALERT_TYPE
                                                } else if (configuration.tireReading!!.currentPressure > highPressure) {
                                                    bleScanningDetails.alert0 = true
                                                    bleScanningDetails.alertType0 =
                                                        HIGH_PRESSURE_ALERT_TYPE
                                                } else if (configuration.tireReading!!.currentTemperature > highTemperature) {
                                                    bleScanningDetails.alert0 = true
                                                    bleScanningDetails.alertType0 =
                                                        HIGH_TEMPERATURE_ALERT_TYPE
                                                }
                                                // Marks slot 0 as filled. A slot whose configuration
                                                // has no reading leaves its flag false.
                                                isSensor1ADetected = true
                                            }
                                        } else if (configuration.tyrePosition == TyrePosition.TYRE_2A.toString()) {
                                            if (configuration.tireReading != null) {
                                                bleScanningDetails.alert1 = false
                                                val lowPressure = configuration.lowPressure
                                                val highPressure = configuration.highPressure
                                                val highTemperature = configuration.highTemperature
                                                bleScanningDetails.pressure1 =
                                                    configuration.tireReading!!.currentPressure.toString()
                                                bleScanningDetails.temperature1 =
                                                    configuration.tireReading!!.currentTemperature.toString()
                                                bleScanningDetails.battery1 =
                                                    configuration.tireReading!!.battery.toString()
                                                bleScanningDetails.event1 = ""
                                                bleScanningDetails.dateTime1 =
                                                    getLocalToUTCDate(configuration.tireReading!!.lastReportedTime!!)
                                                if (configuration.tireReading!!.currentPressure < lowPressure) {
                                                    bleScanningDetails.alert1 = true
                                                    bleScanningDetails.alertType1 =
                                                        LOW_PRESSURE_ALERT_TYPE
                                                } else if (configuration.tireReading!!.currentPressure > highPressure) {
                                                    bleScanningDetails.alert1 = true
                                                    bleScanningDetails.alertType1 =
                                                        HIGH_PRESSURE_ALERT_TYPE
                                                } else if (configuration.tireReading!!.currentTemperature > highTemperature) {
                                                    bleScanningDetails.alert1 = true
                                                    bleScanningDetails.alertType1 =
                                                        HIGH_TEMPERATURE_ALERT_TYPE
                                                }
                                                isSensor2ADetected = true
                                            }
                                        }
                                    }
                                }
                            }
                            // The bike entry is added only if at least one slot was filled.
                            if (isSensor1ADetected || isSensor1BDetected || isSensor2ADetected || isSensor2BDetected || isSensor3ADetected) {
                                bleScanningList.add(bleScanningDetails)
                            }
                        } else {
                            // The vehicle is reported only if one of its sensors sent a normal reading in the last 10 minutes
                            var car = false
                            for (configuration in configurations) {
                                if (configuration.vehicleRegistrationNo == vehicle.registrationNo) {
                                    val reading = configuration.tireReading
                                    if (reading != null && reading.dataType == 0 && isDetectedWithin10Lastminutes(
                                            reading.lastReportedTime!!
                                        )
                                    ) {
                                        car = true
                                    }
                                }
                            }
                            if (car) {
                                for (configuration in configurations) {
                                    if (configuration.vehicleRegistrationNo == vehicle.registrationNo) {
                                        bleScanningDetails.vehicleNo = vehicle.registrationNo
                                        // Every non-bike vehicle is sent with vehicleType "1".
                                        bleScanningDetails.vehicleType = "1"
                                        bleScanningDetails.vehicleId = vehicle.serverVehicleID
                                        bleScanningDetails.deviceDateTime =
                                            getLocalToUTCDate(getCurrentDateAndTime())
                                        // Positions map to slots as follows: TYRE_1A to 0, TYRE_1B
                                        // to 1, TYRE_2A to 2, TYRE_2B to 3 and TYRE_3A to 4.
                                        if (configuration.tyrePosition == TyrePosition.TYRE_1A.toString()) {
                                            // Unlike the bike branch, alert0 is reset even when
                                            // this configuration has no reading. In that case the
                                            // slot's other fields stay unset and
                                            // isSensor1ADetected stays false.
                                            bleScanningDetails.alert0 = false
                                            val lowPressure = configuration.lowPressure
                                            val highPressure = configuration.highPressure
                                            val highTemperature = configuration.highTemperature
                                            // The let body runs only for a non-null reading, and
                                            // lastReportedTime!! inside it still throws on a
                                            // missing timestamp.
                                            configuration.tireReading?.let {
                                                bleScanningDetails.pressure0 =
                                                    it.currentPressure.toString()
                                                bleScanningDetails.temperature0 =
                                                    it.currentTemperature.toString()
                                                bleScanningDetails.battery0 =
                                                    it.battery.toString()
                                                bleScanningDetails.event0 = ""
                                                bleScanningDetails.dateTime0 =
                                                    getLocalToUTCDate(it.lastReportedTime!!)
                                                if (it.currentPressure < lowPressure) {
                                                    bleScanningDetails.alert0 = true
                                                    bleScanningDetails.alertType0 =
                                                        LOW_PRESSURE_ALERT_TYPE
                                                } else if (it.currentPressure > highPressure) {
                                                    bleScanningDetails.alert0 = true
                                                    bleScanningDetails.alertType0 =
                                                        HIGH_PRESSURE_ALERT_TYPE
                                                } else if (it.currentTemperature > highTemperature) {
                                                    bleScanningDetails.alert0 = true
                                                    bleScanningDetails.alertType0 =
                                                        HIGH_TEMPERATURE_ALERT_TYPE
                                                }
                                                isSensor1ADetected = true
                                            }
                                        } else if (configuration.tyrePosition == TyrePosition.TYRE_1B.toString()) {
                                            bleScanningDetails.alert1 = false
                                            val lowPressure = configuration.lowPressure
                                            val highPressure = configuration.highPressure
                                            val highTemperature = configuration.highTemperature
                                            configuration.tireReading?.let {
                                                bleScanningDetails.pressure1 =
                                                    it.currentPressure.toString()
                                                bleScanningDetails.temperature1 =
                                                    it.currentTemperature.toString()
                                                bleScanningDetails.battery1 =
                                                    it.battery.toString()
                                                bleScanningDetails.event1 = ""
                                                bleScanningDetails.dateTime1 =
                                                    getLocalToUTCDate(it.lastReportedTime!!)
                                                if (it.currentPressure < lowPressure) {
                                                    bleScanningDetails.alert1 = true
                                                    bleScanningDetails.alertType1 =
                                                        LOW_PRESSURE_ALERT_TYPE
                                                } else if (it.currentPressure > highPressure) {
                                                    bleScanningDetails.alert1 = true
                                                    bleScanningDetails.alertType1 =
                                                        HIGH_PRESSURE_ALERT_TYPE
                                                } else if (it.currentTemperature > highTemperature) {
                                                    bleScanningDetails.alert1 = true
                                                    bleScanningDetails.alertType1 =
                                                        HIGH_TEMPERATURE_ALERT_TYPE
                                                }
                                                isSensor1BDetected = true
                                            }
                                        } else if (configuration.tyrePosition == TyrePosition.TYRE_2A.toString()) {
                                            // Slot 2 uses the same fill steps and the same
                                            // low-pressure, high-pressure, high-temperature
                                            // precedence as slots 0 and 1.
                                            bleScanningDetails.alert2 = false
                                            val lowPressure = configuration.lowPressure
                                            val highPressure = configuration.highPressure
                                            val highTemperature = configuration.highTemperature
                                            configuration.tireReading?.let {
                                                bleScanningDetails.pressure2 =
                                                    it.currentPressure.toString()
                                                bleScanningDetails.temperature2 =
                                                    it.currentTemperature.toString()
                                                bleScanningDetails.battery2 =
                                                    it.battery.toString()
                                                bleScanningDetails.event2 = ""
                                                bleScanningDetails.dateTime2 =
                                                    getLocalToUTCDate(it.lastReportedTime!!)
                                                if (it.currentPressure < lowPressure) {
                                                    bleScanningDetails.alert2 = true
                                                    bleScanningDetails.alertType2 =
                                                        LOW_PRESSURE_ALERT_TYPE
                                                } else if (it.currentPressure > highPressure) {
                                                    bleScanningDetails.alert2 = true
                                                    bleScanningDetails.alertType2 =
                                                        HIGH_PRESSURE_ALERT_TYPE
                                                } else if (it.currentTemperature > highTemperature) {
                                                    bleScanningDetails.alert2 = true
                                                    bleScanningDetails.alertType2 =
                                                        HIGH_TEMPERATURE_ALERT_TYPE
                                                }
                                                isSensor2ADetected = true
                                            }
                                        } else if (configuration.tyrePosition == TyrePosition.TYRE_2B.toString()) {
                                            // Slot 3 follows the same pattern, taking its data
                                            // from the TYRE_2B configuration.
                                            bleScanningDetails.alert3 = false
                                            val lowPressure = configuration.lowPressure
                                            val highPressure = configuration.highPressure
                                            val highTemperature = configuration.highTemperature
                                            configuration.tireReading?.let {
                                                bleScanningDetails.pressure3 =
                                                    it.currentPressure.toString()
                                                bleScanningDetails.temperature3 =
                                                    it.currentTemperature.toString()
                                                bleScanningDetails.battery3 =
                                                    it.battery.toString()
                                                bleScanningDetails.event3 = ""
                                                bleScanningDetails.dateTime3 =
                                                    getLocalToUTCDate(it.lastReportedTime!!)
                                                if (it.currentPressure < lowPressure) {
                                                    bleScanningDetails.alert3 = true
                                                    bleScanningDetails.alertType3 =
                                                        LOW_PRESSURE_ALERT_TYPE
                                                } else if (it.currentPressure > highPressure) {
                                                    bleScanningDetails.alert3 = true
                                                    bleScanningDetails.alertType3 =
                                                        HIGH_PRESSURE_ALERT_TYPE
                                                } else if (it.currentTemperature > highTemperature) {
                                                    bleScanningDetails.alert3 = true
                                                    bleScanningDetails.alertType3 =
                                                        HIGH_TEMPERATURE_ALERT_TYPE
                                                }
                                                isSensor2BDetected = true
                                            }
                                        } else if (configuration.tyrePosition == TyrePosition.TYRE_3A.toString()) {
                                            // Slot 4 uses an explicit null check instead of let,
                                            // so alert4 is reset only when a reading exists.
                                            if (configuration.tireReading != null) {
                                                bleScanningDetails.alert4 = false
                                                val lowPressure = configuration.lowPressure
                                                val highPressure = configuration.highPressure
                                                val highTemperature = configuration.highTemperature
                                                bleScanningDetails.pressure4 =
                                                    configuration.tireReading!!.currentPressure.toString()
                                                bleScanningDetails.temperature4 =
                                                    configuration.tireReading!!.currentTemperature.toString()
                                                bleScanningDetails.battery4 =
                                                    configuration.tireReading!!.battery.toString()
                                                bleScanningDetails.event4 = ""
                                                bleScanningDetails.dateTime4 =
                                                    getLocalToUTCDate(configuration.tireReading!!.lastReportedTime!!)
                                                if (configuration.tireReading!!.currentPressure < lowPressure) {
                                                    bleScanningDetails.alert4 = true
                                                    bleScanningDetails.alertType4 =
                                                        LOW_PRESSURE_ALERT_TYPE
                                                } else if (configuration.tireReading!!.currentPressure > highPressure) {
                                                    bleScanningDetails.alert4 = true
                                                    bleScanningDetails.alertType4 =
                                                        HIGH_PRESSURE_ALERT_TYPE
                                                } else if (configuration.tireReading!!.currentTemperature > highTemperature) {
                                                    bleScanningDetails.alert4 = true
                                                    bleScanningDetails.alertType4 =
                                                        HIGH_TEMPERATURE_ALERT_TYPE
                                                }
                                                isSensor3ADetected = true
                                            }
                                        }
                                    }
                                }
                            }
                            // As for bikes, the car entry is added only if some slot was filled.
                            if (isSensor1ADetected || isSensor1BDetected || isSensor2ADetected || isSensor2BDetected || isSensor3ADetected) {
                                bleScanningList.add(bleScanningDetails)
                            }
                        }
                    }
                }
            }
            // Some vehicle qualified, but none had a reading that passed the dataType and
            // 10-minute check. In that case the busy flag is cleared and the bleCloud timer is
            // restarted here, and getAllVehicles then sees the empty list and runs its own else
            // branch too. If configurations is empty, configurations[0] throws and the catch below
            // handles it.
            if (isAnyValueDetected && bleScanningList.toList().isEmpty()) {
                preferences.savePreferences(
                    "prefs_key_is_ble_cloud", false
                )
                configurations[0].restartBleCloudTimeoutTimer()
            }
            // When nothing qualified, this returns an empty list rather than null; null data is
            // produced only by the catch below.
            return BleScanningRequest(bleScanningList.toList())
        } catch (e: Exception) {
            // Any exception lands here, such as a !! on a null lastReportedTime or
            // configurations[0] on an empty list. It clears the busy flag and returns null data,
            // which getAllVehicles treats the same as nothing to send.
            preferences.savePreferences(
                "prefs_key_is_ble_cloud", false
            )
            return BleScanningRequest(null)
        }
    }

    /**
     * Restores each configuration's tireReading from the stored event for its tagID. It also
     * restarts the configuration's timeout timer when the event's dataType is 0 and a
     * low-pressure, high-pressure or high-temperature timestamp passes
     * isDetectedWithinLast2minutes. Configurations with no stored event keep their current
     * reading.
     */
    fun loadLastReadingsIfExist(repository: CalvenexRepository) {
        for (configuration in configurations) {
            val tyreDetectionEvent = repository.getTyreDetectionEvent(configuration.tagID)
            if (tyreDetectionEvent != null) {
                // sensorData is comma-separated, and its fields are passed to Reading in the order
                // third, first, second, followed by 0 and the event timestamp. For example,
                // "32,28,90" gives Reading(90, 32, 28, 0, timeStamp). Fewer than three fields or a
                // non-integer field throws, and nothing here catches it, so the exception reaches
                // the caller of addConfigurations.
                val splitData = tyreDetectionEvent.sensorData.split(",")
                configuration.tireReading = Reading(
                    splitData[2].toInt(), splitData[0].toInt(),
                    splitData[1].toInt(), 0, tyreDetectionEvent.timeStamp
                )
                // The three checks are independent, so a tag with several recent timestamps has
                // restartTimeoutTimer called up to three times in a row.
                if (null != tyreDetectionEvent.lastLowPressureTimeStamp && isDetectedWithinLast2minutes(
                        tyreDetectionEvent.lastLowPressureTimeStamp!!
                    ) && tyreDetectionEvent.dataType == 0
                ) {
                    configuration.restartTimeoutTimer()
                }
                if (null != tyreDetectionEvent.lastHighPressureTimeStamp && isDetectedWithinLast2minutes(
                        tyreDetectionEvent.lastHighPressureTimeStamp!!
                    ) && tyreDetectionEvent.dataType == 0
                ) {
                    configuration.restartTimeoutTimer()
                }
                if (null != tyreDetectionEvent.lastHighTemperatureTimeStamp && isDetectedWithinLast2minutes(
                        tyreDetectionEvent.lastHighTemperatureTimeStamp!!
                    ) && tyreDetectionEvent.dataType == 0
                ) {
                    configuration.restartTimeoutTimer()
                }
            }
        }
    }

    /**
     * Starts one upload round unless the busy flag is already set. Setting the flag before
     * subscribing keeps a second call from starting a parallel round, and getAllVehicles clears it
     * when its round ends.
     */
    fun sendBleDataToCloud(
        repository: CalvenexRepository,
        disposeBag: CompositeDisposable,
        appPreferences: AppPreferences
    ) {
        if (!appPreferences.getPreferences("prefs_key_is_ble_cloud", false)) {
            appPreferences.savePreferences(
                "prefs_key_is_ble_cloud", true
            )
            // take(2) processes at most the first two vehicle lists emitted and then completes,
            // and each processed list starts its own build and upload. Work and delivery both stay
            // on io threads, and delayError true delivers an error only after items already
            // queued. Adding the subscription to disposeBag lets the caller cancel it.
            disposeBag.add(repository.getVehicles(false)
                .take(2)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io(), true)
                .subscribe({
                    // Runs on an io thread, so getScanningData and the timer restarts it triggers
                    // run there as well.
                    getAllVehicles(it!!, repository, appPreferences)
                }, {
                    Timber.d(it)
                },
                    {}))
        }
    }
}
