/*
 * Turns a Calvenex BLE advertisement into a row of 17 strings, and builds a row of the same shape
 * from beacon values. parseCalvenexData copies the 16 bytes at offset 15 of the raw scan record
 * and AES-decrypts them when a key is given. It then reads fixed offsets of that block through
 * extractBytes and ConversionUtils into numbered slots. What slot 15 holds depends on the status
 * byte and on isReed.
 */
package com.calvenex.android.ui.sensorDebug.ble

import com.polidea.rxandroidble2.scan.ScanResult
import com.calvenex.android.ui.utility.Constants
import com.calvenex.android.ui.viewVehicle.ble.ConversionUtils
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object DeviceDataParser {

    /**
     * Returns null only when decrypt fails; a scan record shorter than 31 bytes makes extractBytes
     * throw instead, since bytes 15 to 30 are always copied.
     */
    fun parseCalvenexData(scanResult: ScanResult, key: String?): Array<String>? {
        val scanRecord = scanResult.scanRecord
        val bytes = scanRecord.bytes

        val dataArray = Array(17) { "" }
        dataArray[0] = "0"//deviceId(0)
        dataArray[1] = scanResult.bleDevice.macAddress//macAddress(1)
        dataArray[2] = ""//group(2)
        dataArray[3] = ""//vehicleType(3)
        dataArray[4] =
            com.calvenex.android.ui.utility.Utility.getCurrentDateAndTime()//captureTime(4)

        var subBytes: ByteArray? = null

        // An empty key means the payload is not encrypted
        if (key.isNullOrEmpty()) {
            subBytes = extractBytes(bytes, 15, 16)
        } else {
            val encrypted = extractBytes(bytes, 15, 16)
            subBytes = decrypt(encrypted, key!!)
        }

        if (subBytes == null)
            return null

        // Status comes from payload byte 0; its string form is compared with "1" below to choose
        // what slot 15 holds.
        val status =
            ConversionUtils.getTagStatusByte(subBytes[0])
        dataArray[16] = status.toString()//status (16)

        // Payload bytes 1–2 hold surface temperature; a value ConversionUtils rejects is stored as
        // Constants.OVR_RANGES instead of a number, and the same pattern follows for pressure and
        // both vibration fields.
        if (ConversionUtils.isInvalidTemperature(extractBytes(subBytes, 1, 2))) {
            dataArray[6] = Constants.OVR_RANGES
        } else {
            dataArray[6] =
                ConversionUtils.calculateSurfaceTemperature(extractBytes(subBytes, 1, 2))
                    .toString()//surfaceTemperature(6)
        }

        if (ConversionUtils.isInvalidData(extractBytes(subBytes, 3, 2))) {
            dataArray[5] = Constants.OVR_RANGES
        } else {
            dataArray[5] =
                ConversionUtils.calculatePressure(extractBytes(subBytes, 3, 2))
                    .toString()//pressure(5)
        }

        // Masking with 0xFF reads the byte as unsigned, so byte -56 becomes 200, which is then
        // capped and stored as "100"; values 0–100 pass through unchanged.
        val batteryPercentage = (0xFF and subBytes[5].toInt())
        dataArray[7] =
            if (batteryPercentage > 100) {
                100.toString()
            } else {
                batteryPercentage.toString()
            }//batteryPercentage(7)

        dataArray[8] = ConversionUtils.getEventFlags(subBytes[6]).toString()//eventFlags(8)

        // Bytes 7–9 are stored as unsigned decimals, e.g. 0xFF gives "255" rather than "-1".
        dataArray[12] = (0xFF and subBytes[7].toInt()).toString()//motionOrientation(12)
        dataArray[13] = (0xFF and subBytes[8].toInt()).toString()//originalMotionEvent(13)
        dataArray[14] = (0xFF and subBytes[9].toInt()).toString()//originalMotionEvent(14)

        if (ConversionUtils.isInvalidVibration(extractBytes(subBytes, 10, 2))) {
            dataArray[9] = Constants.OVR_RANGES
        } else {
            dataArray[9] =
                ConversionUtils.calculateVibrationVelocity(extractBytes(subBytes, 10, 2))
                    .toString()//vibrationVelocity(9)
        }

        // Bytes 12–13 use the general isInvalidData check but the same velocity conversion as
        // bytes 10–11.
        if (ConversionUtils.isInvalidData(extractBytes(subBytes, 12, 2))) {
            dataArray[10] = Constants.OVR_RANGES
        } else {
            dataArray[10] =
                ConversionUtils.calculateVibrationVelocity(extractBytes(subBytes, 12, 2))
                    .toString()//vibrationOverTime(10)
        }


        // Signal strength comes from the scan result, not from the decrypted payload.
        dataArray[11] = scanResult.rssi.toString()//signalStrength(11)

        // Slot 15 holds bytes 14 and 15 as hex joined by a colon after a leading space, unless
        // status is "1" and the flags are not reed, in which case both bytes are read together as
        // internal temperature.
        if (dataArray[16] != "1") {
            dataArray[15] = " " + ConversionUtils.bytesToHex(
                extractBytes(
                    subBytes,
                    14,
                    1
                )
            ) + ":" + ConversionUtils.bytesToHex(
                extractBytes(
                    subBytes,
                    15,
                    1
                )
            )//pulse Count(15)
        } else {
            if (isReed(dataArray[8])) {
                dataArray[15] = " " + ConversionUtils.bytesToHex(
                    extractBytes(
                        subBytes,
                        14,
                        1
                    )
                ) + ":" + ConversionUtils.bytesToHex(
                    extractBytes(
                        subBytes,
                        15,
                        1
                    )
                )//pulse Count(15)
            } else {
                dataArray[15] =
                    ConversionUtils.calculateInternalTemperature(
                        extractBytes(
                            subBytes,
                            14,
                            2
                        )
                    ).toString()//internalTemperature(15)
            }

        }

        return dataArray
    }

    /**
     * @param macAddress Calvenex tag's device address
     * @param pressure Calvenex tag's pressure
     * @param battery Calvenex tag's battery level
     * */
    fun parseCalvenexBeaconData(macAddress: String, pressure: String, battery: Int): Array<String> {
        val dataArray = Array(17) { "" }
        dataArray[0] = "0" //deviceId(0)
        dataArray[1] = macAddress //macAddress(1)
        dataArray[2] = "" //group(2)
        dataArray[3] = "" //vehicleType(3)
        dataArray[4] = com.calvenex.android.ui.utility.Utility.getCurrentDateAndTime() //captureTime(4)
        dataArray[5] = pressure //pressure(5)
        // A battery of 0 is left blank; other values are stored as given, here in slot 6.
        dataArray[6] = if (battery == 0) {
            ""
        } else {
            "$battery"
        } //batteryPercentage(6)
        dataArray[7] = "" //(7)
        dataArray[8] = "" //(8)
        dataArray[9] = "" //vibrationVelocity(9)
        dataArray[10] = "" //vibrationOverTime(10)
        dataArray[11] = "" //signalStrength(11)
        dataArray[12] = "" //motionOrientation(12)
        dataArray[13] = "" //originalMotionEvent(13)
        dataArray[14] = "" //originalMotionEvent(14)
        dataArray[15] = "" //internalTemperature(15)
        dataArray[16] = "" //status (16)
        return dataArray
    }

    /**
     * System.arraycopy throws if fullArray is null or offset + length exceeds its size, e.g.
     * offset 15 with length 16 needs at least 31 bytes.
     */
    fun extractBytes(fullArray: ByteArray?, offset: Int, length: Int): ByteArray {
        val data = ByteArray(length)
        System.arraycopy(fullArray, offset, data, 0, data.size)
        return data
    }

    /**
     * True only for an 8-character string starting with '1', e.g. "10000000" gives true and "1000"
     * gives false.
     */
    fun isReed(input: String): Boolean {
        try {
            return if (input.length == 8) {
                input[0] == '1'
            } else {
                false
            }
        } catch (ignored: Exception) {
        }

        return false
    }

    /**
     * AES in ECB mode without padding needs a message length that is a multiple of 16, and the key
     * string's bytes must number 16, 24 or 32. Any exception is printed and null is returned.
     */
    fun decrypt(message: ByteArray, key: String): ByteArray? {
        var cipher: Cipher? = null
        try {
            cipher = Cipher.getInstance("AES/ECB/NOPADDING")
            cipher!!.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"))
            return cipher.doFinal(message)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
}
