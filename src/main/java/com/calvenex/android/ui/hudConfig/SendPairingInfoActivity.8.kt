package com.calvenex.android.ui.hudConfig

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.polidea.rxandroidble2.RxBleConnection
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.hud.SendPairingInfoContract
import com.calvenex.android.ui.utility.Utility
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.UUID
import kotlin.math.roundToInt

class SendPairingInfoActivity : BaseActivity(), View.OnClickListener,SendPairingInfoContract.View{

    /**
     * This must be set before any write method runs, and the write methods assert it with !!.
     */
    var connectionObservable: Observable<RxBleConnection>?= null
    var vehicle : Vehicle?= null
    var vehicleRegNo : String?=null


    companion object{
        /**
         * The action id goes into the bundle under "arg_action".
         */
        fun startActivity(activity:Activity,vehicleRegNo:String,actionId:Int){
            val intent = Intent(activity, SendPairingInfoActivity::class.java)
            val bundle = Bundle()

            bundle.putString("arg_vehicle_registration_no", vehicleRegNo)
            bundle.putInt("arg_action",actionId.toInt())
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    override fun onBluetoothEnabled() {
        // Bluetooth is on now

    }


    @SuppressLint("CheckResult", "SimpleDateFormat")
    fun writeSmartStickVehicleConfig() {
        // The registration number must be non-null here, or the !! throws.
        var vehicleRegNoString = vehicleRegNo!!.length
        var paddedVehicleRegNo = vehicleRegNo!!
        if (12 - vehicleRegNoString != 0) {
            vehicleRegNoString = 12 - vehicleRegNoString
            paddedVehicleRegNo = Utility.addSpace(vehicleRegNoString, vehicleRegNo!!)
        }

        var vehicleType = "0502000000000201"
        // The constant is already 16 characters, so this branch never runs.
        if (vehicleType.length != 16) {
            vehicleType = "0" + vehicleType
        }

        val vehicleTypeCommand = Utility.getInputBytes("00050000")
        val vehicleRegNoCommand = Utility.getInputBytes(Utility.stringToHex(paddedVehicleRegNo))
        val axleCommand = Utility.getInputBytes(vehicleType)
        Log.d("Write Vehicle command", "->" + vehicleRegNoCommand + "->axleCommand->" + axleCommand)

        // The literal text "odometerReadingValue" is passed as the hex input, and this command is
        // never written.
        val odometerReadingCommand = Utility.getInputBytes("00" + "odometerReadingValue"+"000000000000")

        if (isConnected1()) {
            connectionObservable!!
                    .firstOrError()
                    .flatMap {
                        rxBleConnection ->
                        rxBleConnection.writeCharacteristic(UUID.fromString(Constants.UUID_CONFIG_CMD), vehicleRegNoCommand)
                    }.observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ timestamp -> }) { throwable -> Log.d("Vehicle No Write  !", "Error" + throwable);showErrorMsg("Command Write Failed") }


            // The delays of 100 ms and more only space the start of each write; nothing waits for
            // the previous write to finish, so the order depends on the queue inside the BLE
            // connection.
            Handler(Looper.getMainLooper()).postDelayed({
                connectionObservable!!
                        .firstOrError()
                        .flatMap { rxBleConnection -> rxBleConnection.writeCharacteristic(UUID.fromString(Constants.UUID_AXLE_CONFIG_CMD), axleCommand) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ timestamp -> }) { throwable -> Log.d("Axle Vehicle Write ! New", "Error" + throwable);showErrorMsg("Command Write Failed") }
            }, 100)
        }

    }

    @SuppressLint("InflateParams", "CheckResult")
    fun writeVehicleConfigCommand() {
        val customerName = getAppPreferences().getPreferences(AppPreferences.PREFS_KEY_NAME)


        var customerName1=""
        var customerName2=""

        // The name is split into two 12-character halves; anything past 24 characters stays in the
        // second half, and writeVehicleRegistration does not trim it.
        if (customerName.length > 12) {
            customerName1 = customerName.substring(0, 12)
            customerName2 = customerName.substring(12)
        } else {
            customerName1 = customerName
        }

        // Vehicle
        var vehicleType = ""
        // Any type other than hatchback or SUV, including a null vehicle, is sent as the sedan
        // code "01".
        vehicleType = if (vehicle?.vehicleType == VehicleType.SEDAN.vehicleType) {
            "01"
        } else if (vehicle?.vehicleType == VehicleType.HATCHBACK.vehicleType) {
            "02"
        } else if (vehicle?.vehicleType == VehicleType.SUV.vehicleType) {
            "03"
        } else {
            "01"
        }


        // Buzzer Status
        var buzzerStatus = ""
        // A null vehicle or null buzzerStatus counts as on, so "00" is sent unless buzzerStatus is
        // explicitly false.
        buzzerStatus = if (vehicle?.buzzerStatus != false) {
            "00"
        } else {
            "01"
        }

        // This check runs after the name and type are computed; an empty registration stops here
        // before any write.
        if (vehicleRegNo.isNullOrEmpty()){
            showErrorMsg("Fields cant be empty")
            return
        }

        writeVehicleRegistration(vehicleRegNo?:"",customerName1,customerName2,vehicleType,buzzerStatus)

    }



    @SuppressLint("SimpleDateFormat", "CheckResult")
    fun writeVehicleRegistration(vehicleRegNum:String, customerName1:String, customerName2:String,vehicleType:String,buzzerStatus:String) {
        var vehicleRegNumString = vehicleRegNum
        var customerName1 = customerName1
        var customerName2 = customerName2
        var vehicleType = vehicleType

        //Vehicle no.
        var vehicleRegNumLength = vehicleRegNumString.length
        // Strings shorter than 12 characters are padded by Utility.addSpace; strings longer than
        // 12 give a negative count, which is passed on unchanged.
        if (12 - vehicleRegNumLength != 0) {
            vehicleRegNumLength = 12 - vehicleRegNumLength
            vehicleRegNumString = Utility.addSpace(vehicleRegNumLength, vehicleRegNumString)
        }

        //Customer name
        var customerNameLength = customerName1.length
        if (12 - customerNameLength != 0) {
            customerNameLength = 12 - customerNameLength
            customerName1 = Utility.addSpace(customerNameLength, customerName1)
        }
        customerNameLength = customerName2.length
        if (12 - customerNameLength != 0) {
            customerNameLength = 12 - customerNameLength
            customerName2 = Utility.addSpace(customerNameLength, customerName2)
        }
        // A missing vehicle or odometer reading is sent as 0.
        val odometerReading = vehicle?.odometerReading?.toInt() ?: 0
        val tempOdometerReading = Utility.getIntToHex(odometerReading)


        var tempOdometerSize = tempOdometerReading.length
        var tempOdometerReadingUpdated = tempOdometerReading
        // The odometer is zero-padded on the left to 8 hex digits; a reading of 1000 gives "3e8",
        // which becomes "000003e8".
        if (8 - tempOdometerSize != 0) {
            tempOdometerSize = 8 - tempOdometerReading.length
            tempOdometerReadingUpdated =
                Utility.addBeforeZero(tempOdometerSize, tempOdometerReading)
        }

        //Vehicle
        val axleStatus = "0502000000000201"


        var vehicleRegNumHex = Utility.stringToHex(vehicleRegNumString)

        val customerName = Utility.stringToHex(customerName1 + customerName2)



        val vehicleRegNo = Utility.getInputBytes(vehicleRegNumHex)
        val axleCommand = Utility.getInputBytes(axleStatus)
        val customerNameCommand = Utility.getInputBytes(customerName)
        Log.d("Write Vehicle command",
            "->" + vehicleRegNo + "->axleCommand->" + axleCommand + "->customerNameCommand->" + customerNameCommand)


        // The odometer payload is a "00" prefix, the 8-digit reading and twelve trailing zeros.
        val odometerReadingCommand = Utility.getInputBytes(("00" + tempOdometerReadingUpdated+"000000000000"))


        // Hex interval padded to two digits only when shorter
        val hudInterval = Utility.getIntToHex(vehicle?.hudInterval?:10)
        // Padding is added only when the hex interval is shorter than two digits; the default of
        // 10 gives "a", which becomes "0a".
        val hudIntervalPadding = 2-hudInterval.length
        // The payload is "00", then the buzzer flag, the interval and the vehicle type code; for
        // example "00000a01" when the buzzer is on, the interval is 10 and the vehicle is a sedan.
        val vehicleTypeData = "00"+buzzerStatus+(if (hudIntervalPadding != 0) Utility.addBeforeZero(hudIntervalPadding,hudInterval) else hudInterval)+vehicleType

        val vehicleTypeCommandData = Utility.getInputBytes(vehicleTypeData)
        // When the connection check fails, every payload is built but nothing is written and no
        // error is shown.
        if (isConnected1()) {
            Log.d("Arvo ","Write Vehicle Command vehicleTypeCommandData ::  ${vehicleTypeData}")
            connectionObservable!!
                    .firstOrError()
                    .flatMap { rxBleConnection -> rxBleConnection.writeCharacteristic(UUID.fromString(Constants.UUID_CONFIG_CMD), vehicleRegNo) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ timestamp ->
                    }) { throwable -> Log.d("Vehicle No Write  !", "Error" + throwable);showErrorMsg("Command Write Failed") }


            // All five writes share one connection, and each failure shows the same generic
            // message, so which write failed can only be seen in the log.
            Handler(Looper.getMainLooper()).postDelayed({
                connectionObservable!!
                        .firstOrError()
                        .flatMap { rxBleConnection -> rxBleConnection.writeCharacteristic(UUID.fromString(Constants.UUID_AXLE_CONFIG_CMD), axleCommand) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ timestamp -> }) { throwable -> Log.d("Axle Vehicle Write ! New", "Error" + throwable);showErrorMsg("Command Write Failed") }
            }, 100)


            Handler(Looper.getMainLooper()).postDelayed({
                connectionObservable!!
                        .firstOrError()
                        .flatMap { rxBleConnection -> rxBleConnection.writeCharacteristic(UUID.fromString(Constants.UUID_CUSTOMER_DETAILS_CMD), customerNameCommand) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ timestamp -> }) { throwable -> Log.d("Customer Write ! New", "Error" + throwable);showErrorMsg("Command Write Failed") }
            }, 150)


            Handler(Looper.getMainLooper()).postDelayed({
                connectionObservable!!
                        .firstOrError()
                        .flatMap { rxBleConnection -> rxBleConnection.writeCharacteristic(UUID.fromString(Constants.UUID_ODO_COMMAND), odometerReadingCommand) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ timestamp ->  }) { throwable -> Log.d("OdometerSpeedlim Config", "Error $throwable" );showErrorMsg("Command Write Failed") }
            }, 200)

            // A successful write of the vehicle type only logs; it does not finish the activity or
            // report success.
            Handler(Looper.getMainLooper()).postDelayed({
                connectionObservable!!
                        .firstOrError()
                        .flatMap { rxBleConnection -> rxBleConnection.writeCharacteristic(UUID.fromString(Constants.UUID_VEHICLE_TYPE_CMD), vehicleTypeCommandData) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ timestamp -> Log.d("writeVehicleCmd ","Done")

                        }) { throwable -> Log.d("VehicleType Config ! New", "Error $throwable");showErrorMsg("Command Write Failed") }
            }, 250)

        }
    }






    @SuppressLint("CheckResult")
    fun writeDoneConfigurationCommand(inputCommand: String)
    {
        if(isConnected1()){
            val doneCommand = Utility.getInputBytes(inputCommand)

            connectionObservable!!
                    .firstOrError()
                    .flatMap { rxBleConnection ->
                        rxBleConnection.writeCharacteristic(
                                UUID.fromString(Constants.UUID_DONE_CONFIGURATION_CMD),
                                doneCommand
                        )
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The activity closes only after the done-configuration write succeeds; on
                        // failure it stays open.
                        finish()
                    }) {
                        showErrorMsg("Command Write Failed")
                    }
        }
    }



    @SuppressLint("InflateParams", "CheckResult")
    fun writeSmartStickAlertConfigCommand(tireNo: String, lowPressure1: Int, highPressure1: Int, highTemperature1: Int) {
        // Each acceptable limit widens its base limit by 20% outward, rounded to the nearest
        // integer; a low pressure of 30 gives 24 and a high pressure of 40 gives 48.
        val minAlertVar = (lowPressure1 - lowPressure1 * 0.2f).roundToInt()
        val maxAlertVar = (highPressure1 + highPressure1 * 0.2f).roundToInt()
        val tempAlertVar = (highTemperature1 + highTemperature1 * 0.2f).roundToInt()
        if (isConnected1()) {
            // Only single-digit hex values are padded to two digits; a value above 255 yields
            // three or more digits and lengthens the payload.
            var minAlertString = Utility.getIntToHex(lowPressure1)
            if (minAlertString.length == 1) {
                minAlertString = "0$minAlertString"
            }
            var minAcceptableAlertString = Utility.getIntToHex(minAlertVar)
            if (minAcceptableAlertString.length == 1) {
                minAcceptableAlertString = "0$minAcceptableAlertString"
            }
            var maxAlertString = Utility.getIntToHex(highPressure1)
            if (maxAlertString.length == 1) {
                maxAlertString = "0$maxAlertString"
            }
            var maxAcceptableAlertString = Utility.getIntToHex(maxAlertVar)
            if (maxAcceptableAlertString.length == 1) {
                maxAcceptableAlertString = "0$maxAcceptableAlertString"
            }

            var tempAlertString = Utility.getIntToHex(highTemperature1)
            if (tempAlertString.length == 1) {
                tempAlertString = "0$tempAlertString"
            }

            var tempAcceptableAlertString = Utility.getIntToHex(tempAlertVar)
            if (tempAcceptableAlertString.length == 1) {
                tempAcceptableAlertString = "0$tempAcceptableAlertString"
            }
            // The low and high limits are each sent twice, followed by the widened limits, so the
            // payload is tireNo plus six two-digit hex fields.
            val alertConfigCommandString =
                    tireNo + minAlertString + minAlertString + maxAlertString + maxAlertString + minAcceptableAlertString + maxAcceptableAlertString
            val tempAlertConfigCommand =
                    tireNo + tempAlertString + tempAlertString + tempAcceptableAlertString

            Log.d("Arvo: ","tempAlertConfigCommand: $tempAlertConfigCommand")



            val alertConfigCommand = Utility.getInputBytes(alertConfigCommandString)

            val alertConfigCommand2 = Utility.getInputBytes(tempAlertConfigCommand)

            // These two writes start together with no delay between them, unlike the spaced writes
            // in writeVehicleRegistration.
            connectionObservable!!
                    .firstOrError()
                    .flatMap { rxBleConnection -> rxBleConnection.writeCharacteristic(UUID.fromString(Constants.UUID_SAWTOOTH_LIMIT_CMD), alertConfigCommand) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ timestamp -> }){ throwable -> showMsgError(throwable) }

            connectionObservable!!
                    .firstOrError()
                    .flatMap { rxBleConnection -> rxBleConnection.writeCharacteristic(UUID.fromString(Constants.UUID_SAWTOOTH_LIMIT_CONFIG_CONT2), alertConfigCommand2) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { timestamp ->
                                Log.d("Write Alert Config", "done")
                            },
                            { throwable ->
                                Log.d("Write Alert Config", "failed")
                                showMsgError(throwable)
                            }
                    )
        }
    }

}
