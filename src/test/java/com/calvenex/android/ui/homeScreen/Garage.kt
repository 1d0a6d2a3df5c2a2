package com.calvenex.android.ui.homeScreen

import com.calvenex.android.TestSupport
import com.polidea.rxandroidble2.internal.util.ScanRecordParser
import com.polidea.rxandroidble2.scan.IsConnectable
import com.polidea.rxandroidble2.scan.ScanCallbackType
import com.polidea.rxandroidble2.scan.ScanResult
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import android.app.Activity
import android.content.Intent
import android.media.RingtoneManager
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import android.provider.Settings
import okhttp3.FormBody
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Server-side setup for the home screen's tests: a signed-in user of their own and vehicles with a
 * TPMS product and tagged tyres, made through the backend stand-in's API as the app's earlier
 * screens would have left them.
 */
object Garage {
    /**
     * Shared by every test in the process: empty until signIn() runs, and replaced by each later
     * sign-in.
     */
    private val http = OkHttpClient()
    private var token = ""

    /**
     * Every controller open() starts, kept so closeAll() can end it after the test.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /** Starts [type] as the app does: with [intent], or the intent the home screen is opened with. */
    fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(TestSupport.app, type)): T =
        Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()

    /** What the home screen's scan subscription hands its presenter when [mac] advertises. */
    fun hear(home: HomeScreenActivity, mac: String, minor: Int, power: Int) =
        (home.presenter as HomeScreenActivityPresenter).handleScanResponse(ScanResult(home.rxBleClient.getBleDevice(mac), -60, 0L,
            ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES, ScanRecordParser().parseFromBytes(TestSupport.iBeacon(minor, power)), IsConnectable.LEGACY_UNKNOWN))

    /** Ends the screens a test opened, so none of them still listens on the app's event bus. */
    fun closeAll() {
        // Ended newest first, so a screen opened from another (the profile over the home screen)
        // is torn down before the one beneath it. Each goes through pause, stop and destroy in
        // lifecycle order.
        opened.asReversed().forEach { it.pause().stop().destroy() }
        // Cleared so the next test does not try to destroy these controllers again.
        opened.clear()
    }

    /** The phone's default notification sound, which alerts play. */
    fun ringtone() {
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Registers the sound with Robolectric's media player shadow, which needs media info for a
        // data source before that source can be played. This entry is 500 ms long with no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestSupport.app, uri), ShadowMediaPlayer.MediaInfo(500, 0))
    }

    /** A phone has an id; the server sends its notifications to the phones the user signed in on. */
    fun phoneId() = Settings.Secure.putString(TestSupport.app.contentResolver, Settings.Secure.ANDROID_ID, "5a3c0e1f9b2d4c6e")

    /**
     * Signs up (once), verifies and signs in the tests' user; its earlier vehicles are removed. One
     * user for all, since a product belongs to the first account that scans it.
     */
    fun signIn(email: String = "home@calvenex.example") {
        // Read only for what reading it does; the value is dropped. This happens before the
        // register request below, which goes to the backend.
        TestSupport.backend
        // The fixed id is set before sign-up and sign-in, so both run with the same phone id.
        phoneId()
        // The result is not checked; the later sign-in is what has to succeed.
        TestSupport.repository.sendRegisterRequest("Home Tester", email, "9000000000", "secret1", "", "android", "dev").blockingGet()
        TestSupport.backend.verifyEmail(email)
        // Kept so every later call() sends it in x-access-token.
        token = TestSupport.signIn(email, "secret1")
        val ids = JsonArray()
        // Lists every vehicle the shared user still has from earlier tests, so each test starts
        // with only the vehicles it adds.
        call("GET", "getAllVehicleandConfiguration1").getAsJsonArray("UserVehicledetails").forEach { ids.add(it.asJsonObject["_id"]) }
        // The delete is sent only when there is something to remove.
        if (ids.size() > 0) call("DELETE", "DeleteMultipleVehicle", ids)
    }

    /** Adds a vehicle carrying [product] with [tags] (tyre position to tag id); returns its server id. */
    fun vehicle(regNo: String, bike: Boolean, product: String, tags: Map<String, String>, favourite: Boolean = false, odometer: Long = 0): String {
        // The response must carry vehicleId; reading it throws if it is missing.
        val id = call("POST", "vehiclemaster", JsonObject().apply {
            addProperty("vehicleNo", regNo)
            addProperty("vehicleTypeId", if (bike) "type-bike" else "type-car")
            addProperty("odometerReading", odometer)
            addProperty("isFavourite", favourite)
        })["vehicleId"].asString
        // Links the product to this registration number. check() throws IllegalStateException if
        // the server refuses, before any tyre is configured.
        check(call("GET", "getproductbyqrScan/$product/$regNo")["success"].asBoolean)
        val configs = JsonArray()
        tags.forEach { (position, tag) ->
            configs.add(JsonObject().apply {
                addProperty("vehicleId", id); addProperty("tirePositionId", position); addProperty("scanningQRCodeDetailsId", tag)
                // Every tyre gets the same limits: low 28, high 36, recommended 32 psi, and 60 °C.
                // The tests' expected colours and alerts follow from these numbers.
                addProperty("lowPressureSP", 28); addProperty("highPressureSP", 36); addProperty("recommendedPressureSP", 32)
                addProperty("highTemperatureSP", 60)
            })
        }
        // All tyres are configured in one request. With an empty [tags] an empty array is sent.
        call("POST", "BulkVehicleConfiguration", configs)
        return id
    }

    /** Attaches a connected device (OBD, TRACKPOD ...) to the vehicle, as the device scan does. */
    fun attach(vehicleId: String, deviceId: String, deviceType: String) {
        // obdStatus is always sent as "true". The request is form-encoded, not JSON.
        check(call("POST", "attachConnectOnVehicle", form = FormBody.Builder().add("vehicleId", vehicleId).add("deviceId", deviceId)
            .add("obdStatus", "true").add("deviceType", deviceType).build())["success"].asBoolean)
    }

    /**
     * [form] wins over [body]. With neither, the request has no body, which OkHttp accepts for GET
     * and DELETE but rejects for POST.
     */
    fun call(method: String, path: String, body: com.google.gson.JsonElement? = null, form: FormBody? = null): JsonObject {
        val request = Request.Builder().url(TestSupport.backend.baseUrl() + path).header("x-access-token", token)
            .method(method, form ?: body?.toString()?.toRequestBody("application/json".toMediaType())).build()
        // The response is closed by use(). Every reply is expected to be a JSON object; anything
        // else throws while parsing.
        http.newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }
}
