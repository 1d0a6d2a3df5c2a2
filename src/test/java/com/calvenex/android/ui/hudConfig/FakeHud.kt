/*
 * Stands in for the app's RxAndroidBle client so the HUD screens run against a scripted device
 * under Robolectric. FakeHud is placed by reflection into the application's rxBleClient field. A
 * scan then reports one device, and connecting to it yields a single GATT connection built from a
 * dynamic proxy that logs every read and write for the tests to compare. One connection-state
 * field is shared by every device the fake hands out. hudVehicle sets up the matching vehicle, HUD
 * assignment and tag configurations in the repository and the scanning session; serverCopy reads
 * the server's record of the vehicle, and clickDialog answers the dialog on top.
 */
package com.calvenex.android.ui.hudConfig

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.location.LocationManager
import com.calvenex.android.CalvenexApplication
import com.calvenex.android.TestSupport
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.viewVehicle.ble.SensorDetectionSession
import com.google.gson.JsonObject
import com.calvenex.android.ui.utility.HexString
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleConnection.RxBleConnectionState
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.RxBleDeviceServices
import com.polidea.rxandroidble2.exceptions.BleGattException
import com.polidea.rxandroidble2.exceptions.BleGattOperationType
import com.polidea.rxandroidble2.scan.IsConnectable
import com.polidea.rxandroidble2.scan.ScanCallbackType
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * A HUD or SmartStick as RxAndroidBle shows it, handed to the app as its RxBleClient: a scan finds
 * the device under [advertisedAs], a connection answers each read from [reads] and takes each
 * write, failing a write to [failing]. [log] keeps every read and write in order, a write with
 * its bytes in hex.
 */
open class FakeHud(private val reads: Map<BluetoothUUID, ByteArray>, var advertisedAs: String = "") : RxBleClient() {
    /**
     * Entries take the form "READ NAME" or "WRITE NAME HEX", where NAME is the BluetoothUUID
     * constant's name.
     */
    val log = mutableListOf<String>()
    /**
     * The device address of each scan filter, in the order the app passed them; every filter must
     * carry an address.
     */
    val scanFilters = mutableListOf<String>()
    /**
     * A write to this characteristic fails, and every other write succeeds.
     */
    var failing: BluetoothUUID? = null
    /**
     * One state for every device this fake returns: CONNECTED while a connection is subscribed,
     * DISCONNECTED otherwise.
     */
    private var state = RxBleConnectionState.DISCONNECTED

    /**
     * Only these three calls are answered and any other throws, so an unexpected GATT call fails
     * the test. A read of a UUID that is not in [reads] throws from getValue.
     */
    private val connection: RxBleConnection = proxy { name, args ->
        when (name) {
            "discoverServices" -> Single.just(RxBleDeviceServices(emptyList()))
            "readCharacteristic" -> named(args[0]).let { log += "READ $it"; Single.just(reads.getValue(BluetoothUUID.valueOf(it))) }
            "writeCharacteristic" -> {
                // args[0] is the characteristic UUID, mapped back to its constant name for the
                // log.
                val characteristic = named(args[0])
                // args[1] is the payload, and its hex goes into the log.
                log += "WRITE $characteristic ${HexString.bytesToHex(args[1] as ByteArray)}"
                // Fails with GATT status 133 and a characteristic-write type; otherwise the
                // written bytes are echoed back.
                if (characteristic == failing?.name) Single.error<ByteArray>(BleGattException(133, BleGattOperationType.CHARACTERISTIC_WRITE))
                else Single.just(args[1])
            }
            else -> throw UnsupportedOperationException(name)
        }
    }

    /**
     * Each call builds a new device proxy, but all of them share one connection and one state
     * field. establishConnection emits the connection once and never completes, so the link stays
     * up until the app unsubscribes, at which point doFinally marks it disconnected.
     */
    private fun device(address: String): RxBleDevice = proxy { name, _ ->
        when (name) {
            "getMacAddress" -> address
            "getConnectionState" -> state
            "establishConnection" -> Observable.just(connection).concatWith(Observable.never())
                .doOnSubscribe { state = RxBleConnectionState.CONNECTED }
                .doFinally { state = RxBleConnectionState.DISCONNECTED }
            else -> throw UnsupportedOperationException(name)
        }
    }

    /**
     * first() throws if the UUID has no BluetoothUUID constant.
     */
    private fun named(uuid: Any?) = BluetoothUUID.values().first { it.uuid == uuid }.name

    /**
     * Any address is accepted, because the fake keeps no list of known devices.
     */
    override fun getBleDevice(macAddress: String): RxBleDevice = device(macAddress)

    /**
     * Emits exactly one result, for [advertisedAs] at RSSI -60, and then completes. The filters
     * are recorded but not applied to that result.
     */
    override fun scanBleDevices(scanSettings: ScanSettings, vararg scanFilters: ScanFilter): Observable<ScanResult> {
        // The !! fails the scan if a filter carries no device address.
        scanFilters.mapTo(this.scanFilters) { it.deviceAddress!! }
        return Observable.just(ScanResult(device(advertisedAs), -60, 0, ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES, null, IsConnectable.CONNECTABLE))
    }

    /**
     * Bluetooth reports ready and never changes state.
     */
    override fun observeStateChanges(): Observable<State> = Observable.never()
    override fun getState() = State.READY
    /**
     * These client calls are not scripted and throw if the app makes them.
     */
    override fun getBondedDevices() = throw UnsupportedOperationException()
    override fun getConnectedPeripherals() = throw UnsupportedOperationException()
    override fun scanBleDevices(vararg filterServiceUUIDs: java.util.UUID?) = throw UnsupportedOperationException()
    override fun getBackgroundScanner() = throw UnsupportedOperationException()
    /**
     * Runtime permissions report as granted and none are recommended.
     */
    override fun isScanRuntimePermissionGranted() = true
    override fun isConnectRuntimePermissionGranted() = true
    override fun getRecommendedScanRuntimePermissions() = emptyArray<String>()
    override fun getRecommendedConnectRuntimePermissions() = emptyArray<String>()

    /** Where the app takes its client (CalvenexApplication.getBleClient), with the phone ready to scan. */
    fun install() {
        // The field is private on CalvenexApplication, so reflection replaces it on the test app;
        // this has to happen before a screen takes the client.
        CalvenexApplication::class.java.getDeclaredField("rxBleClient").apply { isAccessible = true }.set(TestSupport.app, this)
        phoneReady()
    }

    companion object {
        /**
         * Grants the location and Bluetooth permissions, switches location on and enables the
         * default adapter.
         */
        fun phoneReady() {
            val app = TestSupport.app
            shadowOf(app).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE
            )
            shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
            // getDefaultAdapter and enable are deprecated but still used here.
            @Suppress("DEPRECATION")
            BluetoothAdapter.getDefaultAdapter().enable()
        }

        /**
         * Builds a java.lang.reflect.Proxy for interface T. toString, hashCode and equals are
         * answered here by identity, so logging or collections never reach [answer]. A call with
         * no arguments passes an empty array rather than null.
         */
        private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any?): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { self, method, args ->
                when (method.name) {
                    "toString" -> "Fake ${T::class.java.simpleName}"
                    "hashCode" -> System.identityHashCode(self)
                    "equals" -> self === args!![0]
                    else -> answer(method.name, args ?: emptyArray())
                }
            } as T
    }
}

/**
 * A vehicle of the signed-in user on the server and in the app, with the HUD (or SmartStick) and
 * five tags assigned the way the QR scan leaves them, and its tags in the scanning session as the
 * home screen loads them.
 */
fun hudVehicle(
    regNo: String, deviceType: String = "HUD_BLE", mac: String = "C0FFEE003001",
    tag: TagConfiguration.(Int) -> Unit = {}, setUp: Vehicle.() -> Unit = {}
): Vehicle {
    val repository = TestSupport.repository
    // Signs in first so the vehicle is added for the signed-in user.
    TestSupport.signIn()
    // The defaults are set first and setUp runs after them, so a test can override any of them.
    val vehicle = Vehicle().apply {
        registrationNo = regNo
        vehicleTypeID = "type-car"
        vehicleType = VehicleType.SEDAN.vehicleType
        odometerReading = 1000
        setUp()
    }
    // Blocks on the add request and fails the test unless the result reports success.
    assertTrue(repository.addVehicleRequest(vehicle).blockingGet().success!!)
    // Assigns the HUD with [mac] and [deviceType]. Its last argument is the sync source that a
    // failed sync still shows later.
    repository.assignConnectedToVehicle(regNo, "HUD3001", deviceType, true, "CONNECTEDMODE", mac, true, "CONNECTEDKIT_ASSIGNED")
    repository.assignTPMSToVehicle(regNo, "CVX-TPMS-C001", true)
    // Five tags, one for each position.
    repository.saveAllConfigurations(listOf("1A", "1B", "2A", "2B", "3A").mapIndexed { i, position ->
        TagConfiguration().apply {
            // The IDs run in hex, from C01A00000101 for i = 0 to C01A00000105 for i = 4.
            tagID = "C01A000001%02X".format(i + 1)
            tyrePosition = position
            vehicleRegistrationNo = regNo
            lowPressure = 28
            highPressure = 40
            highTemperature = 80
            tagType = "1"
            // Applied last so a test can change a single tag by its index.
            tag(i)
        }
    })
    // Copies every stored configuration into the scanning session.
    SensorDetectionSession.addConfigurations(ArrayList(repository.getAllVehiclesConfigurations()), repository)
    // The copy the repository now holds, which serverCopy matches by serverVehicleID.
    return repository.getVehicle(regNo)!!
}

/** The server's copy of [vehicle]. */
fun serverCopy(vehicle: Vehicle): JsonObject =
    TestSupport.backend.held("vehicles").first { it.get("_id")?.asString == vehicle.serverVehicleID }

/** Clicks [which] button of the dialog shown last. */
fun clickDialog(which: Int) {
    // Handles both the AppCompat and the framework AlertDialog; anything else, null included,
    // fails the test.
    when (val dialog = ShadowDialog.getLatestDialog()) {
        is androidx.appcompat.app.AlertDialog -> dialog.getButton(which).performClick()
        is android.app.AlertDialog -> dialog.getButton(which).performClick()
        else -> throw AssertionError("no dialog: $dialog")
    }
    // Lets the click's work run before the caller goes on.
    ShadowLooper.idleMainLooper()
}
