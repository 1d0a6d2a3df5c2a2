/*
 * Tests the code scanner: adding a connected device from home's action button, and the codes it
 * refuses when adding a product, an OBD device or a tyre tag. scanner() starts the scan screen
 * from a blank activity through one of the screen's start helpers and builds it with the intent
 * that helper started. answers() keeps handing a code to the screen until the expected message
 * shows, and the tests then check the repository and the backend's vehicles for what was or was
 * not stored.
 */
package com.calvenex.android.ui.qrScan

import android.app.Activity
import android.view.View
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.TestSupport.waitUntil
import com.calvenex.android.ui.addvehicles.Garage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class QRCodeScanActivityTest {

    @get:Rule val screens = Garage.Screens()

    /**
     * first throws if the vehicle is not on the server, so each check also asserts it exists
     * there.
     */
    private fun held(regNo: String) = TestSupport.backend.held("vehicles").first { it.get("vehicleNo").asString == regNo }

    private fun scanner(start: (Activity) -> Unit): CameraXLivePreviewActivity {
        // A blank activity gives the start helpers the Activity they launch from; its started
        // intent is then used to build the scan screen.
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(launcher)
        val intent = shadowOf(launcher).nextStartedActivity
        return Robolectric.buildActivity(CameraXLivePreviewActivity::class.java, intent).setup().get()
    }

    /** Hands [qr] to the scanner (again once it takes codes again) until it shows [message]. */
    private fun CameraXLivePreviewActivity.answers(qr: String, message: String) =
        waitUntil { handleResult(qr); Garage.shows(this, message) }

    @Test
    fun addsAConnectedDeviceFromTheVehicleScreen() {
        Garage.newDriver()
        Garage.addVehicle("KA06QR0001")
        Garage.fitKit("KA06QR0001", "TR6570AX9768V8773")
        val home = Garage.home()
        // The action button appears only once home has loaded, so the looper is advanced in 20 ms
        // steps until it exists.
        waitUntil { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); home.findViewById<View>(R.id.fabAdd) != null }
        home.findViewById<View>(R.id.fabAdd).performClick()
        Garage.scan(home, "TR0001PD1321 OBD7100000001") { ShadowDialog.getLatestDialog().findViewById<View>(R.id.fabAddTpms).performClick() }
        assertEquals("OBD", held("KA06QR0001").get("deviceType").asString)
        assertEquals("OBD7100000001", held("KA06QR0001").get("connectedId").asString)
        // The device is stored on the server with its type and id, and home's own vehicle list
        // shows the same id.
        assertEquals("OBD7100000001", home.vehicles!!.single().connectedDeviceId)
    }

    @Test
    fun refusesCodesThatFitNothing() {
        // The first driver fits product V0006 to KA06QR0002; a second driver then owns KA06QR0003
        // and the bike KA06QR0004, so V0006 belongs to another account.
        Garage.newDriver()
        Garage.addVehicle("KA06QR0002")
        Garage.fitKit("KA06QR0002", "TR6959NZ2656S8460")
        Garage.newDriver()
        Garage.addVehicle("KA06QR0003")
        Garage.addVehicle("KA06QR0004", "Bike")
        val invalid = TestSupport.app.getString(R.string.error_invalid_scanned_qr_code)

        val product = scanner { CameraXLivePreviewActivity.startActivityForAddProduct(it, "KA06QR0003") }
        // Codes of the wrong form and a truncated code get the generic message, while a
        // well-formed code the server does not know is named in its own message.
        product.answers("CVX-TPMS-C001", invalid)
        product.answers("TR6959NZ2656S8460", "Product TR6959NZ2656S8460 belongs to another account")
        product.answers("TR0001TP14", invalid)
        product.answers("TR0001TP1401V9999", "Invalid product TR0001TP1401V9999")
        // No refused code leaves a product code on the vehicle.
        assertEquals("", TestSupport.repository.getVehicle("KA06QR0003")!!.tpmsProductCode)

        val device = scanner { CameraXLivePreviewActivity.startActivityForAddOBD(it, "KA06QR0004") }
        device.answers("TR0001PD1321 OBD71", invalid)
        // A well-formed OBD code is still refused for a bike, and the server holds no device id
        // for it.
        device.answers("TR0001PD1321 OBD7100000004", "This connected OBD device can't assign to bike vehicle")
        assertFalse(held("KA06QR0004").has("connectedId"))

        val tag = scanner { CameraXLivePreviewActivity.startActivityForAddTire(it, "KA06QR0002", "1A", 1) }
        tag.answers("TR0001TG1401", invalid)
        // A refused tag leaves the scan screen open for another code.
        assertFalse(tag.isFinishing)
    }
}
