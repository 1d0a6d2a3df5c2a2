/*
 * Walks the home screen's TPMS actions for a new driver's vehicle. The buy action opens a view
 * intent. Scanning a product code through the add action records it on the server's vehicle and
 * creates one tag configuration per tyre position. Each wait idles the main looper in 20 ms steps,
 * since the screen fills in asynchronously.
 */
package com.calvenex.android.ui.addTpms

import android.content.Intent
import android.view.View
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.TestSupport.waitUntil
import com.calvenex.android.ui.addvehicles.Garage
import com.calvenex.android.ui.homeScreen.ViewVehicleFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AddTPMSFragmentTest {

    @get:Rule val screens = Garage.Screens()

    @Test
    fun opensTheBuyPageOrScansAKitOntoTheVehicle() {
        Garage.newDriver()
        Garage.addVehicle("KA02TP0001")
        val home = Garage.home()
        waitUntil { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); home.findViewById<View>(R.id.actionAddTPMS) != null }

        home.findViewById<View>(R.id.actionBuyTPMS).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).nextStartedActivity.action)

        Garage.scan(home, "TR0001TP1401V0001") { home.findViewById<View>(R.id.actionAddTPMS).performClick() }
        // The backend keeps vehicles from other tests, so the record is picked by its registration
        // number.
        assertEquals("TR0001TP1401V0001", TestSupport.backend.held("vehicles").first { it.get("vehicleNo").asString == "KA02TP0001" }.get("tpmsProductQr").asString)
        // Sorted so the check does not depend on the order the configurations are stored in; each
        // of the five positions gets its own tag.
        assertEquals(listOf("1A=C01A00001101", "1B=C01A00001102", "2A=C01A00001103", "2B=C01A00001104", "3A=C01A00001105"),
            TestSupport.repository.getConfigurations("KA02TP0001").map { it.tyrePosition + "=" + it.tagID }.sorted())
        // The scan ends with the vehicle's view fragment shown under the vehicles fragment.
        waitUntil { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); home.getVehiclesFragment()!!.childFragmentManager.fragments.any { it is ViewVehicleFragment } }
    }
}
