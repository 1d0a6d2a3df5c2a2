package com.calvenex.android.ui.sensorDebug

import com.calvenex.android.TestSupport
import com.calvenex.android.ui.hudConfig.FakeHud
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.internal.util.ScanRecordParser
import com.polidea.rxandroidble2.scan.IsConnectable
import com.polidea.rxandroidble2.scan.ScanCallbackType
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** The phone's radio as RxAndroidBle shows it to the app: a running scan hears what [hear] is given. */
class TagRadio : FakeHud(emptyMap()) {
    /**
     * The real client is used only to build device objects from MAC addresses.
     */
    private val real = RxBleClient.create(TestSupport.app)
    /**
     * A PublishSubject keeps nothing, so a reading heard before a scan subscribes never reaches
     * it.
     */
    private val heard = PublishSubject.create<ScanResult>()

    /**
     * Each result is given an RSSI of -61 and a timestamp of 0.
     */
    fun result(mac: String, bytes: ByteArray): ScanResult = ScanResult(getBleDevice(mac), -61, 0L,
        ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES, ScanRecordParser().parseFromBytes(bytes), IsConnectable.LEGACY_UNKNOWN)

    fun hear(mac: String, bytes: ByteArray) = heard.onNext(result(mac, bytes))

    override fun getBleDevice(macAddress: String): RxBleDevice = real.getBleDevice(macAddress)
    /**
     * Every scan gets the same stream, whatever settings and filters it asks for.
     */
    override fun scanBleDevices(scanSettings: ScanSettings, vararg scanFilters: ScanFilter): Observable<ScanResult> = heard

    companion object {
        /**
         * A tag's own frame: flags, manufacturer data whose 16-byte sensor block (offset 15) is sealed
         * with the key the app holds, then the Calvenex service UUID of the scan response.
         */
        fun sealed(block: ByteArray, key: String = "<decryption-key>"): ByteArray {
            // ECB with no padding needs input in whole 16-byte blocks, and the sensor block is
            // exactly 16 bytes.
            val cipher = Cipher.getInstance("AES/ECB/NoPadding").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES")) }
            val uuid = BluetoothUUID.CALVENEX_IBEACON_SERVICE_UUID.uuid
            // 49 bytes = flags (3) + manufacturer AD (1 + 1 + 10 + 16 = 0x1B plus its length byte)
            // + UUID AD (0x11 = 17: type 0x07 and 16 UUID bytes). The UUID goes in little-endian,
            // lower half first.
            return ByteBuffer.allocate(49).put(byteArrayOf(0x02, 0x01, 0x06, 0x1B, 0xFF.toByte())).put(ByteArray(10))
                .put(cipher.doFinal(block)).put(0x11).put(0x07)
                .order(ByteOrder.LITTLE_ENDIAN).putLong(uuid.leastSignificantBits).putLong(uuid.mostSignificantBits).array()
        }

        /** The sensor block: tenths of °C and psi, battery %, the event flag bits, and the last two bytes. */
        fun block(status: Int, temperature: Int, pressure: Int, battery: Int, flags: Int, last: Int = 0x0123): ByteArray =
            ByteBuffer.allocate(16).put(status.toByte()).putShort(temperature.toShort()).putShort(pressure.toShort())
                .put(battery.toByte()).put(flags.toByte()).put(byteArrayOf(1, 2, 3)).putShort(250).putShort(120)
                .putShort(last.toShort()).array()
    }
}
