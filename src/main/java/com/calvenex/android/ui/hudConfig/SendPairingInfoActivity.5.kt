package com.calvenex.android.ui.hudConfig

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.scan.ScanResult
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.HudDebugDataDetails
import com.calvenex.android.data.repository.remote.model.TagDataDetails
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.hud.SendPairingInfoContract
import com.calvenex.android.ui.hudConfig.dfu.DfuActivity
import com.calvenex.android.ui.utility.Utility
import com.calvenex.android.ui.viewVehicle.ble.Reading
import com.calvenex.android.ui.viewVehicle.ble.SensorDetectionSession
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.UUID
import javax.inject.Inject
import timber.log.Timber

class SendPairingInfoActivity : BaseActivity(), View.OnClickListener, SendPairingInfoContract.View {

    var bootLoaderMacAddress: String? = null
    var connectionObservable: Observable<RxBleConnection>? = null

    @Inject
    lateinit var repository: CalvenexRepository

    var vehicle: Vehicle? = null
    var vehicleRegNo: String? = null
    var disposeBag: CompositeDisposable = CompositeDisposable()

    fun onScanResultSuccess(scanResult: ScanResult) {
        // A scan result whose MAC matches the bootloader address means the device is in
        // firmware-update mode, so the update screen opens. Any other device is connected as a
        // pod.
        if (scanResult.bleDevice.macAddress == bootLoaderMacAddress) {
            // A null registration number is passed on as an empty string.
            DfuActivity.startActivity(this, vehicleRegNo ?: "")
            onBackPressedDispatcher.onBackPressed()
        }else{
            connectDeviceToPod()
        }
    }

    fun onStartUpdateFirmware() {
        DfuActivity.startActivity(this, vehicleRegNo ?: "")
        finish()
    }

    //Delay to be added to write unit
    fun onStartWriteUnitConfigCommand() {
        // Reads the stored units and writes them 100 ms later on the main thread rather than
        // immediately.
        android.os.Handler(Looper.getMainLooper()).postDelayed({
            getUnitConfigDataFromSP()
        }, 100L)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

    // Writes each tag's alert configuration, 300 ms apart
    fun onWriteAlertConfigurations() {
        // Each write is scheduled 300 ms after the previous one (300, 600, 900 ms, and so on), so
        // the writes reach the connection one at a time rather than all at once. An empty
        // configuration list schedules nothing.
        var timer = 300L
        val tagConfigList = repository.getConfigurations(vehicleRegNo ?: "")
        Log.d("Devan Size", tagConfigList.size.toString())
        for (tagConfig in tagConfigList) {
            android.os.Handler(Looper.getMainLooper()).postDelayed({
                val uuid = UUID.fromString(UUIDUtils.ALERT_CONFIGURATION_UUID)
                // When connectionObservable is null, the safe calls skip the write without
                // reporting anything.
                connectionObservable?.firstOrError()?.flatMap { rxBleConnection ->
                    rxBleConnection.writeCharacteristic(
                        uuid, Utility.getInputBytes(tagConfig.alertJSON)
                    )
                }?.observeOn(AndroidSchedulers.mainThread())?.subscribe({
                    // Every success branch logs "failed" as well, so the log text cannot tell
                    // success from failure.
                    when (val args = it) {
                        else -> {
                            Log.d("Write Algo Config", "failed")
                        }
                    }
                }, {
                    Log.d("Write Algo Config", "failed")
                    showMsgError(it)
                })
            }, timer)
            timer += 300
        }
    }

    // Writes each tag's tyre configuration, 300 ms apart
    fun onWriteTireConfigurations() {
        // Uses the same 300 ms staggering as the alert writes. If both are started together, their
        // timers overlap, because each starts again at 300 ms.
        var timer = 300L
        val tagConfigList = repository.getConfigurations(vehicleRegNo ?: "")
        Log.d("Devan Size", tagConfigList.size.toString())
        for (tagConfig in tagConfigList) {
            android.os.Handler(Looper.getMainLooper()).postDelayed({
                val uuid = UUID.fromString(UUIDUtils.TYRE_PROPERTIES_UUID)
                connectionObservable?.firstOrError()?.flatMap { rxBleConnection ->
                    rxBleConnection.writeCharacteristic(
                        uuid, Utility.getInputBytes(
                            tagConfig.tyreConfig
                        )
                    )
                }?.observeOn(AndroidSchedulers.mainThread())?.subscribe({
                    when (val args = it) {
                        else -> {
                            Log.d("Write Algo Config", "failed")
                        }
                    }
                }, {
                    Log.d("Write Algo Config", "failed")
                    showMsgError(it)
                })
            }, timer)
            timer += 300
        }
    }

    @SuppressLint("CheckResult")
    fun onWriteTireSwapCommand(
        fromPosition: String,
        toPosition: String,
        uuid: UUID
    ) {
        // Two position codes are joined into one hex string, from-position first, which is
        // converted to bytes for a single write.
        val tirePositionID = Utility.getTireSwapTyreNumber(fromPosition) + Utility.getTireSwapTyreNumber(toPosition)
        val inputBytes = Utility.getInputBytes(tirePositionID)
        // Throws if connectionObservable has not been set; unlike the configuration writes, this
        // path does not check for null.
        connectionObservable!!.firstOrError().flatMap { rxBleConnection ->
            rxBleConnection.writeCharacteristic(
                uuid, inputBytes
            )
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({
            when (val args = it) {
                else -> {
                    Log.d("Write Swap Tire Config", "Success")
                }
            }
        }, {
            Log.d("Write Swap Tire Config", "failed")
            showMsgError(it!!)
        })
    }

    // Writes the pressure and temperature unit configuration to the pod
    @SuppressLint("InflateParams", "CheckResult")
    fun onWriteUnitConfigCommand() {
        Log.d("Devan ", "Write Unit Command")
        val unit =
            appPreferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_PRESSURE_UNIT, "PSI")
        val temperatureUnit =
            appPreferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_TEMPERATURE_UNIT, "C")
        var pressureUnit = "00"
        when (unit) {
            "PSI" -> pressureUnit = "00"
            "BAR" -> pressureUnit = "01"
            "KPA" -> pressureUnit = "02"
        }
        var temperatureUnitValue = "00"
        when (temperatureUnit) {
            "F" -> temperatureUnitValue = "01"
            "C" -> temperatureUnitValue = "00"
        }
        // One byte for pressure followed by one for temperature. For example, BAR with F gives
        // "0101" and KPA with C gives "0200".
        val unitData = pressureUnit + temperatureUnitValue
        Log.d(
            "Unit Write Config Data ",
            pressureUnit + "->temperatureUnit->" + temperatureUnitValue + "->unitData->" + unitData
        )
        // The write happens only when connected; otherwise the computed unit data is dropped
        // silently.
        if (isConnected1()) {
            val inputBytes = Utility.getInputBytes(unitData)
            connectionObservable!!.firstOrError().flatMap { rxBleConnection ->
                val uuid = UUID.fromString(UUIDUtils.UNIT_CONFIGURATION_UUID)
                rxBleConnection.writeCharacteristic(
                    uuid,
                    inputBytes
                )
            }.observeOn(AndroidSchedulers.mainThread()).subscribe({
                Log.d("Unit Data Changed", "success")
            }, {
                Log.d("Unit Data Changed", it.message ?: "Unknown error")
            })
        }
    }

    @SuppressLint("SetTextI18n")
    fun parseAndDisplayDebugData(debugData: String) {
        Log.d("HUD Debug Data Length :", " ${debugData.length} \n $debugData")
        // The debug frame is a fixed-offset hex string in which each field is two characters,
        // except the BLE controller tag field, which is 14 characters (7 bytes) at 16..30.
        // Characters 36..42 are never read. The frame must be at least 46 characters long, or
        // substring throws.
        val mainVoltage = debugData.substring(0, 2)
        val mainVoltageCharger = debugData.substring(2, 4)
        val backupBatteryLevel = debugData.substring(4, 6)
        val backupBatteryTemperature = debugData.substring(6, 8)

        val i2CStatusForBMI = debugData.substring(8, 10)
        val spiStatusForLcd = debugData.substring(10, 12)
        val rf433MHZStatus = debugData.substring(12, 14)
        val numberOfMissingTags = debugData.substring(14, 16)
        val numberOfTagsReceivedByHudBleController = debugData.substring(16, 30)
        val wirelessReceiverStatus = debugData.substring(30, 32)
        val noOfTagReceivedByWirelessReceiver = debugData.substring(32, 34)
        val gsmStatus = debugData.substring(34, 36)
        // The GSM reset counts are passed on as raw hex text, while other counts are converted to
        // decimal.
        val gsmResetCount = debugData.substring(42, 44)
        val gsmHardResetCount = debugData.substring(44, 46)

        val mainSupplyVoltageText: String? = Utility.hexToDec(mainVoltage).toString()
        val mainSupplyStatusText: String?
        mainSupplyStatusText = when (mainVoltageCharger) {
            "00" -> "power not connected"
            "01" -> "USB power connected"
            "02" -> "Solar power connected"
            else -> "-"
        }
        val backupBatteryLevelText: String? =
            Utility.hexToDec(backupBatteryLevel).toString()
        val backupBatteryTemperatureDecimal: Int = Utility.hexToDec(backupBatteryTemperature)
        val backupBatteryTemperatureText: String? = backupBatteryTemperatureDecimal.toString()
        val i2CStatusText: String? = when (i2CStatusForBMI) {
            "00" -> "No I2C error"
            "01" -> "I2C error "
            else -> "-"
        }
        val spiStatusText: String? = when (spiStatusForLcd) {
            "00" -> "No SPI error"
            "01" -> "SPI error "
            else -> "-"
        }

        val rf433MHZStatusText: String? = when (rf433MHZStatus) {
            "00" -> "RF 433MHZ working ok"
            "01" -> "RF 433MHZ error "
            else -> ": -"
        }
        val numberOfMissingTagsText: String? =
            Utility.hexToDec(numberOfMissingTags).toString()
        val numberOfTagsReceivedByHudBleControllerText: String? =
            " ${getParsedReceiverDebugPodD3(numberOfTagsReceivedByHudBleController)}"
        val wirelessReceiverStatusText: String? = when (wirelessReceiverStatus) {
            "00" -> "Wireless receiver disconnected "
            "01" -> "Wireless receiver connected "
            else -> "-"
        }
        val noOfTagReceivedByWirelessReceiverText: String? =
            Utility.hexToDec(noOfTagReceivedByWirelessReceiver).toString()

        // A two-character hex field decodes to at most 255, so the branches from 302 upward can
        // never match and fall through to "-".
        val gsmStatusText: String? = when (Utility.hexToDec(gsmStatus)) {
            100 -> "No error"
            201 -> "Network registration error"
            302 -> "GPRS network registration error"
            403 -> "SIM error"
            504 -> "APN error"
            605 -> "GPRS context activation error"
            706 -> "Network time error"
            807 -> "TCP socket open error"
            908 -> "Server response error"
            1009 -> "TCP socket close error\n"
            else -> "-"
        }
        // CSQ, pending log counter and reserved are not taken from the frame; fixed placeholders
        // are sent instead.
        val gsmCsqText: String? = "-"
        val pendingLogCounterText: String? = "-"
        val gsmResetCountText: String? = gsmResetCount
        val gsmHardResetCountText: String? = gsmHardResetCount
        val reservedText: String? = ""

        val hudDebugDataDetails = HudDebugDataDetails().apply {
            vehicleId = vehicle?.serverVehicleID
            vehicleNo = vehicle?.registrationNo
            deviceId = vehicle?.deviceMacId
            mainSupplyVoltage = mainSupplyVoltageText
            mainSupplyConnectionStatus = mainSupplyStatusText
            this.backupBatteryLevel = backupBatteryLevelText
            this.backupBatteryTemperature = backupBatteryTemperatureText
            this.i2CStatusForBMI = i2CStatusText
            this.spiStatusForLcd = spiStatusText
            this.rf433MHZStatus = rf433MHZStatusText
            this.numberOfMissingTags = numberOfMissingTagsText
            this.numberOfTagsReceivedByHudBleController =
                numberOfTagsReceivedByHudBleControllerText
            this.wirelessReceiverStatus = wirelessReceiverStatusText
            this.noOfTagReceivedByWirelessReceiver = noOfTagReceivedByWirelessReceiverText
            this.gsmStatus = gsmStatusText
            gsmCsq = gsmCsqText
            pendingLogCounter = pendingLogCounterText
            this.gsmResetCount = gsmResetCountText
            this.gsmHardResetCount = gsmHardResetCountText
            reserved = reservedText
        }
        sendHudDebugDataToCloud(hudDebugDataDetails)
    }

    @SuppressLint("SetTextI18n")
    fun parseAndDisplayTagData(tagData: String, tireCount: Int) {
        changeScanningUI("Data\nReceived", "tpmsTagData")
        val tagDataDetailsList = arrayListOf<TagDataDetails>()
        var index = 0
        var secondIndex = 2

        for (i in 0 until tireCount) {
            val tagDataDetails = TagDataDetails()

            // Each tyre occupies 16 hex characters, read as eight 2-character bytes: temperature,
            // pressure, battery voltage, event flag, RSSI, append data, missing data and reserved.
            // For tireCount 5 the string must hold at least 80 characters; a shorter string makes
            // substring throw.
            val temp = tagData.substring(index, secondIndex)
            tagDataDetails.temperature = Utility.hexToDec(temp)
            // Both indices advance together, so every slice is exactly two characters wide; after
            // tyre i they stand at 16*(i+1) and 16*(i+1)+2.
            index += 2
            secondIndex += 2

            val pressure = tagData.substring(index, secondIndex)
            tagDataDetails.pressureValue = Utility.hexToDec(pressure)
            index += 2
            secondIndex += 2

            val batteryVoltage = tagData.substring(index, secondIndex)
            tagDataDetails.batteryVoltage = Utility.hexToDec(batteryVoltage)
            index += 2
            secondIndex += 2

            val eventFlag = tagData.substring(index, secondIndex)
            tagDataDetails.eventFlag = Utility.hexToDec(eventFlag)
            index += 2
            secondIndex += 2

            val rssiValue = tagData.substring(index, secondIndex)
            tagDataDetails.rssiValue = Utility.hexToDec(rssiValue)
            index += 2
            secondIndex += 2

            val appendData = tagData.substring(index, secondIndex)
            tagDataDetails.appendData = Utility.hexToDec(appendData)
            index += 2
            secondIndex += 2

            val missingData = tagData.substring(index, secondIndex)
            tagDataDetails.missingData = Utility.hexToDec(missingData)
            index += 2
            secondIndex += 2

            val reserved = tagData.substring(index, secondIndex)
            tagDataDetails.reserved = Utility.hexToDec(reserved)
            index += 2
            secondIndex += 2

            tagDataDetailsList.add(tagDataDetails)

            val tireNumberText: String?
            when (i) {
                0 -> {
                    tireNumberText = TyrePosition.TYRE_1A.position
                }

                1 -> {
                    tireNumberText = TyrePosition.TYRE_1B.position
                }

                2 -> {
                    tireNumberText = TyrePosition.TYRE_2A.position
                }

                3 -> {
                    tireNumberText = TyrePosition.TYRE_2B.position
                }

                4 -> {
                    tireNumberText = TyrePosition.TYRE_3A.position
                }

                else -> {
                    tireNumberText = null
                }
            }

            // vehicleRegNo must be set before tag data arrives, otherwise the non-null assertion
            // throws.
            val tireConfiguration =
                repository.getTyreConfiguration(vehicleRegNo!!, tireNumberText ?: "")
            if (tireConfiguration != null) {
                Timber.d("BLE Mac ID: ${tireConfiguration.tagID}")
                val tagConfiguration = getTagConfiguration(tireConfiguration.tagID)
                if (tagConfiguration != null) {
                    // A missing-data flag of 0x80 or a zero RSSI means the tag was not received
                    if (tagDataDetails.missingData == 0x80 || tagDataDetails.rssiValue == 0) {
                        tagConfiguration.tireReading = null
                        val tyreDetectionEvent =
                            repository.getTyreDetectionEvent(tireConfiguration.tagID)
                        if (tyreDetectionEvent != null) {
                            repository.deleteTyreDetectionEvent(tyreDetectionEvent.id)
                        }
                    } else {
                        // The assertions rely on all three values having been set by the slicing
                        // above in this same iteration.
                        tagConfiguration.tireReading = Reading(
                            batteryVoltage = tagDataDetails.batteryVoltage!!,
                            pressure = tagDataDetails.pressureValue!!,
                            temperature = tagDataDetails.temperature!!,
                            eventFlag = 0,
                            timeStamp = Utility.getCurrentDateAndTime()
                        )
                        checkForAlerts(tagConfiguration)
                    }
                }
                // Uploading and the debug request are triggered once per frame, on the 3A slot,
                // which is the last slot with a mapped position.
                if (tireConfiguration.tyrePosition == TyrePosition.TYRE_3A.position) {
                    if (isNetworkAvailable()) {
                        SensorDetectionSession.sendBleDataToCloud(
                            repository,
                            disposeBag,
                            appPreferences
                        )
                        getDebugData()
                    } else {
                        publishSyncData()
                    }
                }
            }

        }
        Timber.d("Tag Data tagDataDetailsList $tagDataDetailsList")
    }
}
