package com.calvenex.android.ui.hudConfig

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.polidea.rxandroidble2.RxBleConnection
import com.calvenex.android.R
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.repository.remote.model.ApiResponse
import com.calvenex.android.databinding.ActivitySendPairingInfoBinding
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.hud.SendPairingInfoContract
import com.calvenex.android.ui.utility.Utility
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlin.math.roundToInt

class SendPairingInfoActivity : BaseActivity(), View.OnClickListener, SendPairingInfoContract.View {

    private lateinit var bindingPairing: ActivitySendPairingInfoBinding
    @Inject
    lateinit var presenter : SendPairingInfoContract.Presenter
    private var vehicle: Vehicle? = null
    private val disconnectTriggerSubject = PublishSubject.create<Boolean>()
    private lateinit var bluetoothManager: BluetoothManager
    private var connectionObservable: Observable<RxBleConnection>? = null
    private var action : Int? = null
    private var handlerDeviceConfigComplete : Handler = Handler(Looper.getMainLooper())
    private var handlerProgressBar : Handler = Handler(Looper.getMainLooper())
    private var deviceTypeName : String = ""

    private var vehicleRegNo: String? = null
    private var readFactorySettingsData: String? = null

    private fun startAdvertising() {
        val mBluetoothManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        //if you pass the permission than you will in without any issue
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On API 31 and above, renaming the adapter needs BLUETOOTH_CONNECT. Without it,
            // advertising is skipped.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Log.d("TAG", "Bluetooth connect permission not available")
                return
            }
        }
        // The adapter name carries the device MAC id and is included in the advertisement
        if (vehicle?.deviceType == "SMART_STICK") {
            mBluetoothManager.adapter.name = "SMARTSTICK_D1" + vehicle?.deviceMacId
            Log.d("TAG", "SMARTSTICK_D1" + vehicle?.deviceMacId)
        } else {
            mBluetoothManager.adapter.name = "HUD" + vehicle?.deviceMacId
            Log.d("TAG", "HUD" + vehicle?.deviceMacId)
        }

        val advertiser = mBluetoothManager.adapter.bluetoothLeAdvertiser
        if (advertiser != null) {
            advertiser.startAdvertising(
                AdvertiseSettings.Builder()
                    .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                    .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                    .setConnectable(false)
                    .build(),
                AdvertiseData.Builder().setIncludeDeviceName(true).build(),
                advertiseCallback
            )
        } else {
            Log.w("TAG", "Failed to create advertiser")
        }
    }

    @SuppressLint("MissingPermission")
    private fun stopAdvertising() {
        // This uses the bluetoothManager field, which must be initialised before this is called,
        // unlike startAdvertising, which fetches its own.
        val advertiser = bluetoothManager.adapter.bluetoothLeAdvertiser
        if (advertiser != null) {
            advertiser.stopAdvertising(advertiseCallback)
        } else {
            Log.w("TAG", "Failed to create advertiser")
        }
    }

    /**
     * Start failures are only logged, and nothing retries.
     */
    private val advertiseCallback = object : AdvertiseCallback() {
        override fun onStartFailure(errorCode: Int) {
            Log.d("AdvertisingCallback", "onStartFailure: $errorCode")
        }

        override fun onStartSuccess(settingsInEffect: AdvertiseSettings) {
            Log.d("AdvertisingCallback", "onStartSuccess: ")
        }
    }

    @SuppressLint("SetTextI18n")
    fun triggerDisconnect() {
        disconnectTriggerSubject.onNext(true)
    }

    private fun updateGUI() {
        when(action){
            0 -> {
                // The SMART_STICK branch uses description_send_pairing_data and the others use the
                // smartstick string, which is the reverse of what the names suggest.
                bindingPairing.include3.textViewSyncHudDescription.text = if (vehicle?.deviceType == "SMART_STICK")
                    getString(R.string.description_send_pairing_data)
                else getString(R.string.description_send_pairing_data_smartstick)
            }
            1 -> {
                bindingPairing.include3.textViewSyncHudDescription.text = "Connect $deviceTypeName device to Mobile for Upgrade the $deviceTypeName device firmware"
            }
            2 -> {
                bindingPairing.include3.textViewSyncHudDescription.text = getString(R.string.description_sync_tpms_data)
            }
        }
    }

    //  This function either sends hardware and firmware version to the server via a server api,
    //  Or directly updates local database if network is unavailable
    //  And triggers the function responsible for moving user to the next page
    private fun updateHudSyncStatus() {
        // The first four characters are the firmware version and the rest is the hardware version.
        // This throws if readFactorySettingsData is shorter than four characters.
        val readFactorySettingsFirmwareVersion = readFactorySettingsData?.substring(0, 4) ?: ""
        val readFactorySettingsHardwareVersion = readFactorySettingsData?.substring(4) ?: ""

        // vehicleRegNo must be set before this runs, or the !! throws.
        repository.updateHudSyncFirmwareStatus(false, "", vehicleRegNo!!, readFactorySettingsFirmwareVersion, readFactorySettingsHardwareVersion)
        if (isNetworkAvailable())
            presenter.updateHudSyncStatusOnServer(vehicle?.serverVehicleID ?: "", false, "", readFactorySettingsFirmwareVersion, readFactorySettingsHardwareVersion, false)
        else {
            // When offline, the vehicle is updated locally and the success path is called
            // directly, so navigation still happens.
            val vehicle: Vehicle = this.vehicle ?: Vehicle()
            vehicle.syncStatus = false
            vehicle.hudSyncStatus = false
            vehicle.hudSyncSource = ""
            vehicle.hudFirmwareVersion = readFactorySettingsFirmwareVersion
            vehicle.hudHardwareVersion = readFactorySettingsHardwareVersion

            repository.updateVehicle(vehicle)

            updateHudSyncStatusOnServerSuccess(null, false, true, "", "", "")
        }
    }

    override fun updateHudSyncStatusOnServerSuccess(response: ApiResponse?, dfuComplete: Boolean, hudSyncStatus: Boolean, hudSyncSource: String, hudFirmwareVersion: String, hudHardwareVersion: String) {
        // Notification id 10001 with a null tag is cancelled before moving on.
        NotificationManagerCompat.from(this).cancel(null, 10001)
        // The next screen opens after a 7 second delay. The activity finishes in the same
        // callback.
        handlerDeviceConfigComplete.postDelayed({
            openNewActivity(sendPairingType = 3)
            finish()
        }, 7000)
    }

    private fun updateProgress(progress: Int) {
        // The bar is set directly, but the text then counts up on its own from this value.
        bindingPairing.include3.progressBar.progress = progress
        updateProgressBar(progress)
    }

    /**
     * Each step adds 1 to the shown percentage every 500 ms and stops after 100, then shows
     * "Finishing Set-up". Starting from 0 this takes about 50 seconds.
     */
    private fun updateProgressBar(progress: Int) {
        var counter = progress
        handlerProgressBar.postDelayed({
            counter += 1
            bindingPairing.include3.textViewProgressPercentage.text = "$counter%"
            if (counter <= 99)
                updateProgressBar(counter)
            else bindingPairing.include3.textViewProgressPercentage.text = "Finishing Set-up"
        }, 500)
    }

    // Function to send tire configuration
    private fun validateAndWriteTireConfig(tireNo: String, tpmsTagType: String, tpmsTagMacId: String) {
        if (isConnected1()) {
            // Worked example with tire "01", MAC "AABBCCDDEEFF" and type "02": the command is
            // "01AABBCCDDEEFF00000002". Six zero characters sit between the MAC and the type.
            val tireConfigCommand = "$tireNo${tpmsTagMacId}000000$tpmsTagType"
            Log.d("Devon: ", "tireConfigCommand: $tireConfigCommand")
            val bytesToWrite = Utility.getInputBytes(tireConfigCommand)
            connectionObservable!!
                .firstOrError()
                .flatMap { rxBleConnection ->
                    rxBleConnection.writeCharacteristic(
                        UUID_CHARACTERISTIC_DEVICE_CONFIG,
                        bytesToWrite
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Log.d("Write Tire Config", "success")
                        // Alert limits are always taken from tireInfoList[0], whichever tire was
                        // just configured. The list must be non-empty, or this throws.
                        writeAlertConfigCommand(tireNo,
                            tireInfoList[0].tagTreadDepth?.toInt() ?: 0,
                            tireInfoList[0].tagPressure?.toInt() ?: 0,
                            tireInfoList[0].tagTemperature?.toInt() ?: 0
                        )
                    },
                    {
                        showMsgError(it)
                    }
                )
        }
    }


    // Function to send alert configuration
    @SuppressLint("InflateParams", "CheckResult")
    private fun writeAlertConfigCommand(tireNo: String, lowPressure: Int, highPressure: Int, highTemperature: Int) {
        // Worked example for lowPressure 100: warning low becomes 110, lowest becomes 80. For
        // highPressure 100: warning high becomes 90, highest becomes 120. For highTemperature 80:
        // warning high becomes 72, highest becomes 96.
        val warningLowPP = (lowPressure + (lowPressure * 0.1F)).roundToInt()
        val lowestPP = (lowPressure - (lowPressure * 0.2F)).roundToInt()
        val warningHighPP = (highPressure - (highPressure * 0.1F)).roundToInt()
        val heighestPP = (highPressure + (highPressure * 0.2F)).roundToInt()
        val warningHighTP = (highTemperature - (highTemperature * 0.1F)).roundToInt()
        val heighestTP = (highTemperature + (highTemperature * 0.2F)).roundToInt()

        val readFactorySettingsHardwareVersion = readFactorySettingsData?.substring(4) ?: ""
        val actualLowestPP: Int
        val actualHeighestPP: Int
        val actualHeighestTP: Int
        // Hardware "H2.0" gets fixed limits of 10, 200 and 150 instead of the derived lowest and
        // highest values. The warning thresholds are still derived in both branches.
        if (readFactorySettingsHardwareVersion == "H2.0") {
            actualLowestPP = 10
            actualHeighestPP = 200
            actualHeighestTP = 150
        }
        else {
            actualLowestPP = lowestPP
            actualHeighestPP = heighestPP
            actualHeighestTP = heighestTP
        }

        if (isConnected1()) {
            // Each value is written as a two digit hex string
            val lowPPHex = Utility.getIntToHex(lowPressure)
            val lowPPValue = if (lowPPHex.length == 1) "0$lowPPHex" else lowPPHex
            val warningLowPPHex = Utility.getIntToHex(warningLowPP)
            val warningLowPPValue = if (warningLowPPHex.length == 1) "0$warningLowPPHex" else warningLowPPHex
            val lowestPPHex = Utility.getIntToHex(actualLowestPP)
            val lowestPPValue = if (lowestPPHex.length == 1) "0$lowestPPHex" else lowestPPHex

            val highPPHex = Utility.getIntToHex(highPressure)
            val highPPValue = if (highPPHex.length == 1) "0$highPPHex" else highPPHex
            val warningHighPPHex = Utility.getIntToHex(warningHighPP)
            val warningHighPPValue = if (warningHighPPHex.length == 1) "0$warningHighPPHex" else warningHighPPHex
            val heighestPPHex = Utility.getIntToHex(actualHeighestPP)
            val heighestPPValue = if (heighestPPHex.length == 1) "0$heighestPPHex" else heighestPPHex

            val highTPHex = Utility.getIntToHex(highTemperature)
            val highTPValue = if (highTPHex.length == 1) "0$highTPHex" else highTPHex
            val warningHighTPHex = Utility.getIntToHex(warningHighTP)
            val warningHighTPValue = if (warningHighTPHex.length == 1) "0$warningHighTPHex" else warningHighTPHex
            val heighestTPHex = Utility.getIntToHex(actualHeighestTP)
            val heighestTPValue = if (heighestTPHex.length == 1) "0$heighestTPHex" else heighestTPHex

            // The no-go command carries six two character fields after the tire number. The go
            // command carries three. The device reads fields by position, so this order must stay
            // fixed.
            val noGoAlertConfigCommand =
                "$tireNo$lowPPValue$warningLowPPValue$highPPValue$warningHighPPValue$highTPValue$warningHighTPValue"
            val goAlertConfigCommand =
                "$tireNo$lowestPPValue$heighestPPValue$heighestTPValue"


            val noGoBytesToWrite = Utility.getInputBytes(noGoAlertConfigCommand)
            // This logs the go command under the no-go label. The bytes written below are still
            // the no-go ones.
            Log.d("Devon: ", "noGoConfigCommand: $goAlertConfigCommand")
            val goBytesToWrite = Utility.getInputBytes(goAlertConfigCommand)
            // The two writes below are subscribed independently. Nothing in this code orders the
            // go write after the no-go write. Only the go write's success drives the next step.
            connectionObservable!!
                .firstOrError()
                .flatMap { rxBleConnection ->
                    rxBleConnection.writeCharacteristic(
                        UUID_CHARACTERISTIC_DEVICE_CONFIG,
                        noGoBytesToWrite
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                    },
                    {
                        showMsgError(it)
                    }
                )

            connectionObservable!!
                .firstOrError()
                .flatMap { rxBleConnection ->
                    rxBleConnection.writeCharacteristic(
                        UUID_CHARACTERISTIC_DEVICE_CONFIG,
                        goBytesToWrite
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        Log.d("Write Alert Config", "success")
                        // The handlers are replaced with fresh ones. Callbacks still pending on
                        // the old instances are no longer reachable through these fields, so they
                        // cannot be removed by them.
                        handlerDeviceConfigComplete = Handler(Looper.getMainLooper())
                        handlerProgressBar = Handler(Looper.getMainLooper())
                        // This restarts the percentage text at 0 after each tire's alert config
                        // succeeds.
                        updateProgressBar(0)
                        handlerDeviceConfigComplete.postDelayed({
                            // Once the list is empty, or the first tag is marked removed,
                            // configuration ends with the bootloader command.
                            if (tireInfoList.size == 0 || tireInfoList[0].tagRemoveStatus == "1") {
                                writeBootLoaderCommand()
                            }
                            else if (tireInfoList[currentTireCount].tagMacAddress == "0" || tireInfoList[currentTireCount].tagMacAddress == "FFFFFF") {
                                writeBootLoaderCommand()
                            }
                            else if (tireInfoList[currentTireCount].tagType == "01"
                                || tireInfoList[currentTireCount].tagType == "1" || tireInfoList[currentTireCount].tagType == "6"
                                || tireInfoList[currentTireCount].tagType == "03" || tireInfoList[currentTireCount].tagType == "3"
                                || tireInfoList[currentTireCount].tagType == "8" || tireInfoList[currentTireCount].tagType == "08"
                            ) {
                                writeBootLoaderCommand()
                            } else {
                                // currentTireCount must be within tireInfoList here. This code
                                // does not advance it, and tagType and tagMacAddress must be
                                // non-null or the !! throws.
                                validateAndWriteTireConfig(
                                    tireInfoList[currentTireCount].tagNumber,
                                    tireInfoList[currentTireCount].tagType!!,
                                    tireInfoList[currentTireCount].tagMacAddress!!)
                            }
                        }, 100)
                    },
                    {
                        Log.d("Write Alert Config", "failed")
                        showMsgError(it)
                    }
                )
        }
    }

    @SuppressLint("CheckResult")
    fun writeBootLoaderCommand(){
        // "03" is written to the config characteristic. distanceCheckAPI runs only after the write
        // succeeds.
        if (isConnected1()){
            val bootloaderCommand = "03"
            val bytesToWrite = Utility.getInputBytes(bootloaderCommand)
            connectionObservable!!
                .firstOrError()
                .flatMap { rxBleConnection ->
                    rxBleConnection.writeCharacteristic(
                        UUID_CHARACTERISTIC_DEVICE_CONFIG,
                        bytesToWrite
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        distanceCheckAPI()
                    },
                    {
                        showErrorMsg("Command Write Failed")
                    }
                )
        }
    }
}
