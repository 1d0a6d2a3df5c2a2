/*
 * Keeps one shared list of tyre sensor tag configurations, fills each with its last stored
 * reading, and periodically uploads recent readings to the cloud. addConfigurations stops the old
 * timers, swaps in the new list and loads stored readings into it. getReading then serves lookups
 * by tag ID. sendBleDataToCloud sets the "prefs_key_is_ble_cloud" preference as an in-progress
 * guard, loads the vehicles and passes them to getAllVehicles, which builds a BleScanningRequest
 * through getScanningData and posts it. The guard is cleared on a response, an upload error, an
 * empty payload or an exception while building, and the upload paths restart the cloud timeout
 * timer held by configurations[0].
 */
package com.selvivan.calvenex.ui.viewVehicle.ble

import android.annotation.SuppressLint

import com.selvivan.calvenex.data.database.model.TagConfiguration
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.data.repository.remote.model.ApiResponse
import com.selvivan.calvenex.data.repository.remote.model.BleScanningDetails
import com.selvivan.calvenex.data.repository.remote.model.BleScanningRequest
import com.selvivan.calvenex.ui.addvehicles.data.TyrePosition
import com.selvivan.calvenex.ui.addvehicles.data.VehicleType
import com.selvivan.calvenex.ui.utility.Constants
import com.selvivan.calvenex.ui.utility.Utility

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * As an object there is one instance for the whole process, so every caller sees the same list,
 * and a later addConfigurations replaces it for all of them.
 */
object SensorDetectionSession{

   /**
    * Readable anywhere but reassigned only through addConfigurations because the setter is
    * private; the ArrayList itself stays mutable.
    */
   var configurations = ArrayList<TagConfiguration>()
       private set

   /**
    * The caller's list is stored by reference, not copied, so later changes the caller makes to it
    * show up here. Each new configuration is then seeded with its stored reading.
    */
   fun addConfigurations(configurations: ArrayList<TagConfiguration>,repository: CalvenexRepository,) {
       // clear must run before the assignment because it walks the current list; after the swap it
       // would stop the new timers instead of the old ones. An empty argument skips it, leaving
       // the old timers running while the list becomes empty.
       if (configurations.isNotEmpty()) {
           clear()
       }
       this.configurations = configurations
       // Runs after the assignment because it iterates this.configurations, not the parameter.
       loadLastReadingsIfExist(repository)

   }

   /**
    * Only stops the timeout timer of each configuration. The list and its readings stay, so
    * getReading still returns old values afterwards.
    */
   fun clear() {
       Timber.d("Timeout clearing")

       for (config in configurations) {
           config.stopTimeoutTimer()
       }

   }

   /**
    * Builds the payload for the given vehicles and posts it when it holds entries. The subscribe
    * result is dropped, which is why the lint check is suppressed. The network call runs on the io
    * scheduler and its result is handled on the main thread.
    */
   @SuppressLint("CheckResult")
    fun getAllVehicles(vehicles: MutableList<Vehicle>, calvenexRepository: CalvenexRepository,appPreferences:AppPreferences) {
        val scanningRequestData=getScanningData(vehicles,appPreferences)
        // A null data list comes from the exception branch of getScanningData, and an empty one
        // means no vehicle produced an entry.
        if (scanningRequestData.data != null && scanningRequestData.data.isNotEmpty()){
            calvenexRepository.sendBleDataToCloud(scanningRequestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe (
                    { t : ApiResponse ->
                        if (t.success == false && t.errorCode == "403"){
                            // A failed response with error code "403" resets the stored login
                            // status to "0" and empties the authorization token. The in-progress
                            // flag is still cleared afterwards.
                            appPreferences.savePreferences(AppPreferences.PREFS_KEY_LOGIN_STATUS,"0")
                            appPreferences.savePreferences(AppPreferences.PREFS_KEY_AUTHORIZATION_TOKEN,"")

                        }
                        // Cleared here rather than before the call, so sendBleDataToCloud keeps
                        // skipping until the response arrives. On error the flag is cleared after
                        // logging.
                        appPreferences.savePreferences("prefs_key_is_ble_cloud",false)
                     },
                    { t: Throwable? ->
                        Timber.e(t)
                        appPreferences.savePreferences("prefs_key_is_ble_cloud",false)
                    })
            // Runs right after subscribing, before the asynchronous response arrives, so the timer
            // restarts whether or not the upload later succeeds.
            configurations[0].restartBleCloudTimeoutTimer()
        }
        else{
            // With nothing to send, the guard is released at once so the next sendBleDataToCloud
            // call can start a new cycle. When getScanningData already took its own empty-result
            // branch, the flag is cleared and the timer restarted a second time here.
            appPreferences.savePreferences("prefs_key_is_ble_cloud",false)
            // The timer lives on the first configuration, so it is only restarted when at least
            // one configuration exists.
            if(configurations.isNotEmpty()){
                configurations[0].restartBleCloudTimeoutTimer()
            }
        }
    }


   /**
    * Linear scan that returns the reading of the first configuration whose tagID matches. It
    * returns null when no tag matches or when the matching configuration has no reading yet.
    */
   fun getReading(tagID: String): Reading? {
       for (config in configurations) {
           if (config.tagID == tagID) {
               return config.tireReading
           }
       }
       return null
   }

    // Builds the cloud payload from the readings of vehicles whose sensors were detected in the last 10 minutes
    private fun getScanningData(vehicles: List<Vehicle>,appPreferences:AppPreferences) : BleScanningRequest{
            // Any exception while building, for example from a !! on a null time, ends up in the
            // catch below. The catch clears the guard and returns a request with null data.
            try {
                // Becomes true once any vehicle passes the filter. It separates "no eligible
                // vehicles" from "eligible vehicles but nothing fresh to send".
                var isAllVehicle = false

                // Holds one BleScanningDetails per vehicle of any type that produced at least one
                // tyre entry.
                val scanningBikeData = mutableListOf<BleScanningDetails>()

                for (vehicle in vehicles) {
                    var isFrontBike = false
                    var isRearBike = false
                    // The two alertExists flags are set whenever a reading is copied for their
                    // positions, whether or not an alert fires. They decide if a non-bike
                    // vehicle's entry is kept.
                    var alertExistsInTPMS4 = false
                    var alertExistsInTPMS6 = false


                    // Skips vehicles with a product code of "none" or empty, and connected
                    // vehicles unless their device type is "HUD_BLE". For example, connectedStatus
                    // true with deviceType "HUD_BLE" is still processed.
                    if ((vehicle.tpmsProductCode == "none" || vehicle.tpmsProductCode == "") || (vehicle.connectedStatus && vehicle.deviceType != "HUD_BLE" )) {
                        continue
                    }else{
                        isAllVehicle = true
                    }
                    // A fresh details object per vehicle; every matching configuration writes into
                    // this same object.
                    val vehicleBleDetails = BleScanningDetails()

                    if(vehicle.vehicleType == VehicleType.BIKE.toString()){
                        var isDetectedRecently = false
                        // One configuration of the vehicle with dataType 0 and a time inside the
                        // 10-minute window is enough. All of the vehicle's configurations are then
                        // copied, including stale ones. For example, a front reading from 2
                        // minutes ago and a rear one from 30 minutes ago are both sent.
                        configurations.forEach { config ->
                            if (config.vehicleRegistrationNo == vehicle.registrationNo && config.tireReading != null) {
                                if (config.tireReading?.dataType == 0 &&
                                    Utility.isDetectedWithin10Lastminutes(config.tireReading?.lastReportedTime!!)) {
                                    isDetectedRecently = true
                                }
                            }
                        }
                        if(isDetectedRecently){
                            configurations.filter {
                                it.vehicleRegistrationNo == vehicle.registrationNo
                            }.forEach { config ->
                                vehicleBleDetails.vehicleNo = vehicle.registrationNo
                                // Bikes are sent as vehicle type "2" and every other type as "1".
                                vehicleBleDetails.vehicleType = "2"
                                vehicleBleDetails.vehicleId = vehicle.serverVehicleID
                                // The current local time is converted to UTC and rewritten on each
                                // configuration of the vehicle, so the last write wins.
                                vehicleBleDetails.deviceDateTime =Utility.getLocalToUTCDate(Utility.getCurrentDateAndTime())
                                // For bikes only TYRE_1A, filling slot 0, and TYRE_2A, filling
                                // slot 1, are used; other positions add nothing.
                                if(config.tyrePosition == TyrePosition.TYRE_1A.toString()){
                                    config.tireReading?.let {nnTireReading ->
                                   val lower = config.lowPressure
                                   val upper = config.highPressure
                                   val highTemp = config.highTemperature
                                   vehicleBleDetails.pressure0= nnTireReading.currentPressure.toString()
                                   vehicleBleDetails.temperature0= nnTireReading.currentTemperature.toString()
                                   vehicleBleDetails.battery0 = nnTireReading.battery.toString()
                                   vehicleBleDetails.event0= ""
                                   vehicleBleDetails.dateTime0= Utility.getLocalToUTCDate(nnTireReading.lastReportedTime!!)
                                   vehicleBleDetails.alert0 = false
                                   // Checks run in order low pressure, high pressure, then high
                                   // temperature, and only the first match sets the alert type.
                                   // For example, a pressure below lower with a temperature above
                                   // highTemp reports only LOW_PRESSURE_ALERT_TYPE. The
                                   // comparisons are strict, so a pressure equal to lower raises
                                   // no alert.
                                   if(nnTireReading.currentPressure < lower){
                                       vehicleBleDetails.alert0 = true
                                       vehicleBleDetails.alertType0 = Constants.LOW_PRESSURE_ALERT_TYPE
                                   } else if(nnTireReading.currentPressure > upper){
                                       vehicleBleDetails.alert0 = true
                                       vehicleBleDetails.alertType0 = Constants.HIGH_PRESSURE_ALERT_TYPE

                                   }else if(nnTireReading.currentTemperature > highTemp){
                                       vehicleBleDetails.alert0 = true
                                       vehicleBleDetails.alertType0 = Constants.HIGH_TEMPERATURE_ALERT_TYPE
                                   }
                                   // Set only inside let, so a configuration at this position
                                   // without a reading does not count toward adding the entry.
                                   isFrontBike = true
                               }

                               }else if(config.tyrePosition == TyrePosition.TYRE_2A.toString()){
                                    config.tireReading?.let {nnTireReading ->
                                        val lower = config.lowPressure
                                        val upper = config.highPressure
                                        val highTemp = config.highTemperature
                                        vehicleBleDetails.pressure1= nnTireReading.currentPressure.toString()

                                        vehicleBleDetails.temperature1= nnTireReading.currentTemperature.toString()

                                        vehicleBleDetails.battery1 = nnTireReading.battery.toString()

                                        vehicleBleDetails.event1= ""

                                        vehicleBleDetails.dateTime1= Utility.getLocalToUTCDate(nnTireReading.lastReportedTime!!)
                                        vehicleBleDetails.alert1 = false
                                        if(nnTireReading.currentPressure < lower){
                                            vehicleBleDetails.alert1 = true
                                            vehicleBleDetails.alertType1 = Constants.LOW_PRESSURE_ALERT_TYPE

                                        } else if(nnTireReading.currentPressure > upper){
                                            vehicleBleDetails.alert1 = true
                                            vehicleBleDetails.alertType1 = Constants.HIGH_PRESSURE_ALERT_TYPE

                                        }else if(nnTireReading.currentTemperature > highTemp){
                                            vehicleBleDetails.alert1 = true
                                            vehicleBleDetails.alertType1 = Constants.HIGH_TEMPERATURE_ALERT_TYPE

                                        }
                                        isRearBike = true
                                    }
                                }
                            }
                        }

                        // A bike entry is kept when either tyre slot was filled from a reading.
                        if(isFrontBike || isRearBike){
                            scanningBikeData.add(vehicleBleDetails)
                        }

                    }else {
                        // Same freshness rule as for bikes: one fresh dataType 0 reading makes
                        // every configuration of the vehicle eligible.
                        var isDetectedRecently = false
                        configurations.forEach { config ->
                            if (config.vehicleRegistrationNo == vehicle.registrationNo && config.tireReading != null) {
                                if (config.tireReading?.dataType == 0 &&
                                    Utility.isDetectedWithin10Lastminutes(config.tireReading?.lastReportedTime!!)) {
                                    isDetectedRecently = true
                                }
                            }
                        }
                        if(isDetectedRecently){
                            configurations.filter {
                                it.vehicleRegistrationNo == vehicle.registrationNo
                            }.forEach { config ->
                                vehicleBleDetails.vehicleNo = vehicle.registrationNo
                                vehicleBleDetails.vehicleType = "1"
                                vehicleBleDetails.vehicleId = vehicle.serverVehicleID
                                vehicleBleDetails.deviceDateTime =Utility.getLocalToUTCDate(Utility.getCurrentDateAndTime())

                                // Non-bike positions map to slots as TYRE_1A to 0, TYRE_1B to 1,
                                // TYRE_2A to 2, TYRE_2B to 3 and TYRE_3A to 4. Unlisted positions
                                // are ignored.
                                if (config.tyrePosition == TyrePosition.TYRE_1A.toString()) {
                                    val lower = config.lowPressure
                                    val upper = config.highPressure
                                    val highTemp = config.highTemperature
                                    // For slots 0 to 3 the alert flag is reset before the null
                                    // check, so it reads false even when the reading is missing.
                                    // Slot 4 resets it inside let.
                                    vehicleBleDetails.alert0 = false

                                    config.tireReading?.let { nnTireReading ->
                                        vehicleBleDetails.pressure0 = nnTireReading.currentPressure.toString()
                                        vehicleBleDetails.temperature0= nnTireReading.currentTemperature.toString()
                                        vehicleBleDetails.battery0 = nnTireReading.battery.toString()
                                        vehicleBleDetails.event0= ""
                                        vehicleBleDetails.dateTime0= Utility.getLocalToUTCDate(nnTireReading.lastReportedTime!!)
                                        // Slots 0 and 1 mark alertExistsInTPMS4, and slots 2 to 4
                                        // mark alertExistsInTPMS6.
                                        alertExistsInTPMS4 = true
                                        if(nnTireReading.currentPressure < lower){
                                            vehicleBleDetails.alert0 = true
                                            vehicleBleDetails.alertType0 = Constants.LOW_PRESSURE_ALERT_TYPE
                                        } else if(nnTireReading.currentPressure > upper){
                                            vehicleBleDetails.alert0 = true
                                            vehicleBleDetails.alertType0 = Constants.HIGH_PRESSURE_ALERT_TYPE

                                        }else if(nnTireReading.currentTemperature > highTemp){
                                            vehicleBleDetails.alert0 = true
                                            vehicleBleDetails.alertType0 = Constants.HIGH_TEMPERATURE_ALERT_TYPE

                                        }
                                    }

                                } else if (config.tyrePosition == TyrePosition.TYRE_1B.toString()) {
                                    val lower = config.lowPressure
                                    val upper = config.highPressure
                                    val highTemp = config.highTemperature
                                    vehicleBleDetails.alert1 = false
                                    config.tireReading?.let { nnTireReading ->
                                        vehicleBleDetails.pressure1= nnTireReading.currentPressure.toString()
                                        vehicleBleDetails.temperature1= nnTireReading.currentTemperature.toString()
                                        vehicleBleDetails.battery1 = nnTireReading.battery.toString()
                                        vehicleBleDetails.event1= ""
                                        vehicleBleDetails.dateTime1= Utility.getLocalToUTCDate(nnTireReading.lastReportedTime!!)
                                        alertExistsInTPMS4 = true
                                        if(nnTireReading.currentPressure < lower){
                                            vehicleBleDetails.alert1 = true
                                            vehicleBleDetails.alertType1 = Constants.LOW_PRESSURE_ALERT_TYPE

                                        } else if(nnTireReading.currentPressure > upper){
                                            vehicleBleDetails.alert1 = true
                                            vehicleBleDetails.alertType1 = Constants.HIGH_PRESSURE_ALERT_TYPE
                                        }else if(nnTireReading.currentTemperature > highTemp){
                                            vehicleBleDetails.alert1 = true
                                            vehicleBleDetails.alertType1 = Constants.HIGH_TEMPERATURE_ALERT_TYPE

                                        }
                                    }
                                } else if (config.tyrePosition == TyrePosition.TYRE_2A.toString()) {
                                    val lower = config.lowPressure
                                    val upper = config.highPressure
                                    val highTemp = config.highTemperature
                                    vehicleBleDetails.alert2 = false

                                    config.tireReading?.let { nnTireReading ->
                                        vehicleBleDetails.pressure2= nnTireReading.currentPressure.toString()
                                        vehicleBleDetails.temperature2= nnTireReading.currentTemperature.toString()
                                        vehicleBleDetails.battery2 = nnTireReading.battery.toString()
                                        vehicleBleDetails.event2= ""
                                        vehicleBleDetails.dateTime2= Utility.getLocalToUTCDate(nnTireReading.lastReportedTime!!)
                                        alertExistsInTPMS6  = true
                                        if(nnTireReading.currentPressure < lower){
                                            vehicleBleDetails.alert2 = true
                                            vehicleBleDetails.alertType2 = Constants.LOW_PRESSURE_ALERT_TYPE

                                        } else if(nnTireReading.currentPressure > upper){
                                            vehicleBleDetails.alert2 = true
                                            vehicleBleDetails.alertType2 = Constants.HIGH_PRESSURE_ALERT_TYPE

                                        }else if(nnTireReading.currentTemperature > highTemp){
                                            vehicleBleDetails.alert2 = true
                                            vehicleBleDetails.alertType2 = Constants.HIGH_TEMPERATURE_ALERT_TYPE
                                        }
                                    }

                                }else if (config.tyrePosition == TyrePosition.TYRE_2B.toString()) {
                                    val lower = config.lowPressure
                                    val upper = config.highPressure
                                    val highTemp = config.highTemperature
                                    vehicleBleDetails.alert3 = false

                                    config.tireReading?.let { nnTireReading ->
                                        vehicleBleDetails.pressure3= nnTireReading.currentPressure.toString()
                                        vehicleBleDetails.temperature3= nnTireReading.currentTemperature.toString()
                                        vehicleBleDetails.battery3 = nnTireReading.battery.toString()
                                        vehicleBleDetails.event3= ""
                                        vehicleBleDetails.dateTime3= Utility.getLocalToUTCDate(nnTireReading.lastReportedTime!!)
                                        alertExistsInTPMS6 = true
                                        if(nnTireReading.currentPressure < lower){
                                            vehicleBleDetails.alert3 = true
                                            vehicleBleDetails.alertType3 = Constants.LOW_PRESSURE_ALERT_TYPE

                                        } else if(nnTireReading.currentPressure > upper){
                                            vehicleBleDetails.alert3 = true
                                            vehicleBleDetails.alertType3 = Constants.HIGH_PRESSURE_ALERT_TYPE
                                        }else if(nnTireReading.currentTemperature > highTemp){
                                            vehicleBleDetails.alert3 = true
                                            vehicleBleDetails.alertType3 = Constants.HIGH_TEMPERATURE_ALERT_TYPE
                                        }
                                    }

                                }else if (config.tyrePosition == TyrePosition.TYRE_3A.toString()) {
                                    val lower = config.lowPressure
                                    val upper = config.highPressure
                                    val highTemp = config.highTemperature

                                    config.tireReading?.let { nnTireReading ->
                                        vehicleBleDetails.alert4 = false
                                        vehicleBleDetails.pressure4= nnTireReading.currentPressure.toString()
                                        vehicleBleDetails.temperature4= nnTireReading.currentTemperature.toString()
                                        vehicleBleDetails.battery4 = nnTireReading.battery.toString()
                                        vehicleBleDetails.event4= ""
                                        vehicleBleDetails.dateTime4= Utility.getLocalToUTCDate(nnTireReading.lastReportedTime!!)
                                        alertExistsInTPMS6 = true

                                        if(nnTireReading.currentPressure < lower){
                                            vehicleBleDetails.alert4 = true
                                            vehicleBleDetails.alertType4 = Constants.LOW_PRESSURE_ALERT_TYPE
                                        } else if(nnTireReading.currentPressure > upper){
                                            vehicleBleDetails.alert4 = true
                                            vehicleBleDetails.alertType4 = Constants.HIGH_PRESSURE_ALERT_TYPE
                                        }else if(nnTireReading.currentTemperature > highTemp){
                                            vehicleBleDetails.alert4 = true
                                            vehicleBleDetails.alertType4 = Constants.HIGH_TEMPERATURE_ALERT_TYPE
                                        }
                                    }
                                }

                            }

                        }
                        // A non-bike entry is kept when any of its five slots was filled from a
                        // reading.
                        if(alertExistsInTPMS4 || alertExistsInTPMS6 ){
                            scanningBikeData.add(vehicleBleDetails)
                        }
                    }
                }

                // When vehicles qualified but none had fresh data, the guard is cleared and the
                // timer restarted here. The caller then sees the empty list and does the same
                // again.
                if(isAllVehicle && scanningBikeData.toList().isEmpty()){
                    appPreferences.savePreferences("prefs_key_is_ble_cloud",false)
                    // This reads the first configuration, just as the upload paths in
                    // getAllVehicles do.
                    configurations[0].restartBleCloudTimeoutTimer()
                }
                // toList hands out a copy, so the request does not share the builder list.
                return BleScanningRequest(scanningBikeData.toList())
            }catch (e: Exception){
                appPreferences.savePreferences("prefs_key_is_ble_cloud",false)
                return BleScanningRequest(null)
            }
        }

   /**
    * Called from addConfigurations, so the repository lookups run on the thread that calls
    * addConfigurations.
    */
   private fun loadLastReadingsIfExist(calvenexRepository: CalvenexRepository) {
       for (config in configurations) {
           // Looks up the stored detection event for each configuration by its tag ID; a null
           // result leaves tireReading as it was.
           val tyreDetectionEvent = calvenexRepository.getTyreDetectionEvent(config.tagID)
           if(tyreDetectionEvent != null){
               // sensorData must hold at least three comma-separated integers, otherwise indexing
               // or toInt throws and the exception leaves addConfigurations.
               var array = tyreDetectionEvent.sensorData.split(",")
               // The parts are passed in the order 2, 0, 1. For example, sensorData "32,45,90"
               // gives Reading(90, 32, 45, 0, timeStamp).
               config.tireReading = Reading(
                   array[2].toInt(), array[0].toInt(),
                   array[1].toInt(), 0, tyreDetectionEvent.timeStamp)

               // Each of the three alert timestamps that falls within the last 2 minutes, with
               // dataType 0, restarts the configuration's timeout timer. Up to three restarts can
               // happen back to back for one tag.
               if (tyreDetectionEvent.lastLowPressureTimeStamp != null && Utility.isDetectedWithinLast2minutes(tyreDetectionEvent.lastLowPressureTimeStamp!!) &&
                   tyreDetectionEvent.dataType == 0) {
                   config.restartTimeoutTimer()
               }
               if (tyreDetectionEvent.lastHighPressureTimeStamp != null && Utility.isDetectedWithinLast2minutes(tyreDetectionEvent.lastHighPressureTimeStamp!!) &&
                   tyreDetectionEvent.dataType == 0) {
                   config.restartTimeoutTimer()
               }
               if (tyreDetectionEvent.lastHighTemperatureTimeStamp != null && Utility.isDetectedWithinLast2minutes(tyreDetectionEvent.lastHighTemperatureTimeStamp!!) &&
                   tyreDetectionEvent.dataType == 0) {
                   config.restartTimeoutTimer()
               }
           }
      }
   }

   /**
    * The guard is read and then set, so while it stays true every later call returns without
    * loading vehicles. The vehicle subscription is added to disposeBag, so clearing the bag stops
    * further emissions. The upload started inside getAllVehicles is a separate subscription that
    * the bag does not hold.
    */
   fun sendBleDataToCloud(repository: CalvenexRepository,disposeBag:CompositeDisposable, appPreferences: AppPreferences) {
       // Skip while a previous upload is still in progress
       val isBleCloudInProgress = appPreferences.getPreferences("prefs_key_is_ble_cloud", false)
       if (!isBleCloudInProgress ) {
           appPreferences.savePreferences("prefs_key_is_ble_cloud",true)
           // take(2) handles at most two vehicle-list emissions, so getAllVehicles and its upload
           // can run twice per call. With observeOn on io, getAllVehicles and getScanningData run
           // on an io thread, and errors are delayed until earlier items are delivered.
           disposeBag.add(repository.getVehicles(false)
               .take(2)
               .subscribeOn(Schedulers.io())
               .observeOn(Schedulers.io(),true)
               .subscribe ({  vehicleList ->
                   getAllVehicles(vehicleList, repository,appPreferences)
               },{ error ->
                   Timber.d( error)
               },{
                   /*complete*/

               }))

       }
   }


}
