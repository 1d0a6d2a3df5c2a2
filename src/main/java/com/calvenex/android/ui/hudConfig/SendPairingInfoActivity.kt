package com.calvenex.android.ui.hudConfig

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.util.Log
import android.view.View
import com.polidea.rxandroidble2.RxBleConnection
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.hud.SendPairingInfoContract
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.internal.Ref
import java.util.UUID

class SendPairingInfoActivity : BaseActivity(), View.OnClickListener, SendPairingInfoContract.View {

    var deviceTypeName: String = ""
    var connectionObservable: Observable<RxBleConnection>? = null

    var vehicle: Vehicle? = null

    private fun onBleExceptionDialogOk(dialog: DialogInterface, which: Int) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onDoneConfigurationDialogOk(dialog: DialogInterface, which: Int) {
        // Assumes vehicle was set before the dialog was shown; a null vehicle throws here before
        // the event is published.
        vehicle!!.hudSyncStatus = false
        vehicle!!.hudSyncSource = ""
        // The vehicle is published after its sync fields are reset, so subscribers of event 34 see
        // the cleared state.
        RxBus.publish(34, vehicle!!)
        onBackPressedDispatcher.onBackPressed()
    }

    private fun finishAfterHudSyncUpdate() {

        // Disconnects only when still connected, then always shows the done state, even if there
        // was no link to close.
        if (isConnected1()) {
            triggerDisconnect()

        }
        changeScanningUI("Configuration\nDone", "configDone")
    }

    // Advances the progress in steps of 5 and starts over once it reaches 100
    private fun updateProgressBar(it: Ref.IntRef) {
        if (it.element < 100) {
            it.element += (5)
        } else {
            // Once the count hits 100 the next call wraps it back to 5, not 0, so the bar never
            // shows empty while writing continues: 95 -> 100 -> 5 -> 10.
            it.element = (5)
        }
        updateProgress(it.element)
    }


    fun bleServicesScanResult() {
        // The connected state is shown before advertising stops and the secure write begins, so
        // the screen updates ahead of the write.
        changeScanningUI("${deviceTypeName}\nConnected", "connected")
        stopAdvertising()
        secureConnectionWriteService()
    }

    @SuppressLint("CheckResult")
    private fun writeVehicleRegistrationType(vehicleTypeCommand: ByteArray) {
        Log.d("Nitin ", "Write Vehicle Type Command")
        // firstOrError takes only the current connection and fails if the observable completes
        // without one; the write result then lands on the main thread before the next step runs.
        connectionObservable!!
                .firstOrError()
                .flatMap<ByteArray> { rxBleConnection -> rxBleConnection.writeCharacteristic(UUID.fromString(ALERT_CONFIG_CHAR_UUID), vehicleTypeCommand) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {onStartWriteUnitConfigCommand() },
                        { throwable -> })
    }

    @SuppressLint("CheckResult")
    private fun writeVehicleRegistrationRtc(rtcCommand: ByteArray) {
        Log.d("Nitin ", "Write RTC Command")
        connectionObservable!!
                .firstOrError()
                .flatMap<ByteArray> { rxBleConnection -> rxBleConnection.writeCharacteristic(UUID.fromString(ALERT_CONFIG_CHAR_UUID), rtcCommand) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { rtcWriteDone(it) },
                        { throwable -> })
    }

    @SuppressLint("CheckResult")
    private fun writeVehicleRegistrationCustomerName(customerNameCommand: ByteArray) {
        Log.d("Nitin ", "Write Customer Name Command")
        connectionObservable!!
                .firstOrError()
                .flatMap<ByteArray> { rxBleConnection -> rxBleConnection.writeCharacteristic(UUID.fromString(ALERT_CONFIG_CHAR_UUID), customerNameCommand) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { customerNameWriteDone(it) },
                        { throwable -> })
    }

    @SuppressLint("CheckResult")
    private fun writeVehicleRegistrationAxle(axleCommand: ByteArray) {
        Log.d("Nitin ", "Write Axle Command")
        connectionObservable!!
                .firstOrError()
                .flatMap<ByteArray> { rxBleConnection -> rxBleConnection.writeCharacteristic(UUID.fromString(ALERT_CONFIG_CHAR_UUID), axleCommand) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { Log.d("Axle Write Success !", "") },
                        { throwable -> })
    }

    @SuppressLint("CheckResult")
    private fun writeSmartStickVehicleAxle(axleCommand: ByteArray) {
        Log.d("Nitin ", "Write Axle Command")
        connectionObservable!!
                .firstOrError()
                .flatMap<ByteArray> { rxBleConnection -> rxBleConnection.writeCharacteristic(UUID.fromString(ALERT_CONFIG_CHAR_UUID), axleCommand) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            Log.d("Axle Write Success !", "")
                            // Tire configurations are only written after the axle write succeeds;
                            // on error nothing further happens.
                            onWriteTireConfigurations()
                        },
                        { })
    }

    private fun onSmartStickAlertConfigWritten(tireNo: String) {
        checkForDoneAllConfig(tireNo)
    }

    private fun onAlertConfigWritten(tireNo: String) {
        checkForDoneAllConfig(tireNo)
    }

    private fun onBootLoaderCommandWritten() {
        onStartUpdateFirmware()
    }

    // Command "04" marks the end of the configuration, so the sync status is updated afterwards
    private fun onDoneConfigurationWritten(inputCommand: String) {
        changeScanningUI("Configuration\nFinishing", "writeConfig")
        // Any other command leaves the sync status untouched, so only "04" ends the sequence.
        if (inputCommand == "04")
            updateHudSyncStatus()
    }

    /**
     * The validated value is ignored; only the tire number decides what is checked next.
     */
    private fun onTireConfigValidated(tireNo: String, it: Any) {
        checkForTireConfig(tireNo)
    }

}
