/*
 * Covers the prompts and tyre colours of the vehicle view on the home screen. Each test signs in
 * and creates a vehicle through Garage before calling launch(), which opens the home screen and
 * waits for the tyre layout; the order matters because launch() does not sign in. Two tests answer
 * the smart tyre purchase dialog and check what reaches the repository and the server's vehicle
 * record. One ages the stored odometer date to bring up the reminder. One feeds readings straight
 * into ViewVehicleFragment and reads the tyre view's status.
 */
package com.calvenex.android.ui.homeScreen

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.TestSupport.waitUntil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import android.widget.ListPopupWindow
import org.robolectric.util.ReflectionHelpers
import com.calvenex.android.ui.customviews.TireReadingView
import com.calvenex.android.ui.utility.Utility
import com.calvenex.android.ui.viewVehicle.ble.Reading
import com.calvenex.android.ui.viewVehicle.enum_.TagReadingStatus.ALERT
import com.calvenex.android.ui.viewVehicle.enum_.TagReadingStatus.CONFIGURED_AVAILABLE
import com.calvenex.android.ui.viewVehicle.enum_.TagReadingStatus.WARNING
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The prompts of the tyre view: the odometer reminder and the smart tyre's purchase type. */
@RunWith(RobolectricTestRunner::class)
class ViewVehicleFragmentTest {

    /**
     * Runs after every test and closes the screens that Garage opened.
     */
    @After
    fun closeScreens() = Garage.closeAll()

    /**
     * Tag ID for each position of the five-position vehicles built here.
     */
    private val tags = mapOf("1A" to "C01C00000101", "1B" to "C01C00000102", "2A" to "C01C00000103", "2B" to "C01C00000104", "3A" to "C01C00000105")

    private fun launch(): HomeScreenActivity {
        val home = Garage.open(HomeScreenActivity::class.java)
        waitUntil { home.getVehiclesFragment()?.view?.findViewById<View>(R.id.tire1A) != null }
        return home
    }

    /**
     * The server's record for [regNo]; first() throws if the vehicle never reached the server.
     */
    private fun held(regNo: String) = TestSupport.backend.held("vehicles").first { it["vehicleNo"].asString == regNo }

    @Test
    fun anOdometerLeftUnchangedForOverThirtyDaysAsksForANewReading() {
        Garage.signIn()
        Garage.vehicle("HT-CAR-7", bike = false, product = "CVX-TPMS-C002", tags = tags, odometer = 1000)
        val home = launch()
        // The phone last took a reading 40 days ago; the vehicle is chosen again.
        val vehicle = TestSupport.repository.getVehicle("HT-CAR-7")!!
        // Written as dd/MM/yyyy and set 40 days back, which is past the thirty days named in the
        // test.
        vehicle.odometerUpdateTimestamp = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(40)))
        // The aged vehicle goes back into the repository before the row is tapped, so selecting it
        // again reads the old date.
        TestSupport.repository.updateVehicleLocally(vehicle)
        // Tapping the first row of the vehicle list selects the vehicle again.
        home.getVehiclesFragment()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Advances the main looper by one second so a delayed prompt gets its turn.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        val sheet = ShadowDialog.getLatestDialog()
        assertEquals(true, sheet.isShowing)
        sheet.findViewById<EditText>(R.id.editTextOdometerUpdatedReading).setText("1400")
        sheet.findViewById<View>(R.id.buttonSave).performClick()
        ShadowLooper.idleMainLooper()
        // 1400 is saved on the phone; the server's odometerDetails is then polled until its last
        // entry holds the same value.
        assertEquals(1400L, TestSupport.repository.getVehicle("HT-CAR-7")!!.odometerReading)
        waitUntil { held("HT-CAR-7").getAsJsonArray("odometerDetails").last().asJsonObject["odometerReading"].asLong == 1400L }
    }

    @Test
    fun aSmartTyreVehicleAsksWhereItsTyresWereBought() {
        Garage.signIn()
        // A smart tyre product, created without an odometer value.
        Garage.vehicle("HT-SMART-8", bike = false, product = "CVX-SMARTTYRE-S001", tags = tags)
        launch()
        // The purchase-type dialog appears on its own after launch, and one second of looper time
        // lets it show.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(true, dialog.isShowing)

        dialog.findViewById<View>(R.id.radioPurchaseDealer).performClick()
        val code = dialog.findViewById<AutoCompleteTextView>(R.id.autoCompleteCustomerCode)
        code.setText("CUST")
        // Typing "CUST" must produce three suggestions before the list is opened.
        waitUntil { code.adapter?.count == 3 }
        // The user taps the second suggestion.
        code.showDropDown()
        ShadowLooper.idleMainLooper()
        // The popup's list is not exposed, so its ListPopupWindow is read from the private mPopup
        // field.
        val list = ReflectionHelpers.getField<ListPopupWindow>(code, "mPopup").listView!!
        // Position 1 is the second suggestion; picking it fills the dealer shop field with that
        // dealer's name.
        list.performItemClick(list.getChildAt(1), 1, 1)
        assertEquals("Harbour Wheels", dialog.findViewById<AutoCompleteTextView>(R.id.autoCompleteDealerShop).text.toString())
        // In this dialog, btnAppSettings serves as the submit button.
        dialog.findViewById<View>(R.id.btnAppSettings).performClick()

        waitUntil { TestSupport.repository.getVehicle("HT-SMART-8")!!.purchaseType == "Dealer" }
        assertEquals("Dealer", held("HT-SMART-8")["purchaseType"].asString)
        // The server stores the code of the picked suggestion, CUST1002.
        assertEquals("CUST1002", held("HT-SMART-8").getAsJsonObject("purchaseDetails")["customerCode"].asString)
        // Submitting closes the dialog.
        assertEquals(false, dialog.isShowing)
    }

    @Test
    fun aDealerCodeTypedInOtherLetterCaseIsSavedAsTheDealersCode() {
        Garage.signIn()
        Garage.vehicle("HT-SMART-9", bike = false, product = "CVX-SMARTTYRE-S001", tags = tags)
        launch()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.radioPurchaseDealer).performClick()
        val code = dialog.findViewById<AutoCompleteTextView>(R.id.autoCompleteCustomerCode)
        code.setText("cust")
        waitUntil { code.adapter?.count == 3 }
        // The whole code in small letters and the shop name are typed; no suggestion is picked.
        code.setText("cust1002")
        dialog.findViewById<AutoCompleteTextView>(R.id.autoCompleteDealerShop).setText("Harbour Wheels")
        dialog.findViewById<View>(R.id.btnAppSettings).performClick()

        waitUntil { TestSupport.repository.getVehicle("HT-SMART-9")!!.purchaseType == "Dealer" }
        // The server still receives "CUST1002", in the dealer's own letter case.
        assertEquals("CUST1002", held("HT-SMART-9").getAsJsonObject("purchaseDetails")["customerCode"].asString)
    }

    @Test
    fun aTyresColourFollowsItsPressureAndTemperatureLimits() {
        Garage.signIn()
        Garage.vehicle("HT-CAR-12", bike = false, product = "CVX-TPMS-C002", tags = tags)
        val home = launch()
        // The tyre view lives in a child fragment of the vehicles fragment, inside the container
        // named here.
        val fragment = home.getVehiclesFragment()!!.childFragmentManager.findFragmentById(R.id.fragment_container_view_vehcile) as ViewVehicleFragment
        val tag = fragment.tiresConfigured!!.first { it.tyrePosition == "1A" }
        val view = fragment.requireView().findViewById<TireReadingView>(R.id.tire1A)
        // Limits: low 28, high 36, recommended 32 psi, 60 °C.
        val shown = listOf(29 to 30, 35 to 30, 28 to 30, 36 to 30, 27 to 30, 37 to 30, 32 to 61).map { (psi, celsius) ->
            tag.tireReading = Reading(90, psi, celsius, 0, Utility.getCurrentDateAndTime())
            // Each pair is fed in as a fresh reading of tyre 1A, and the view's status is read
            // straight after.
            fragment.tyreReadingReceived(tag, true)
            view.tagStatus
        }
        // 29 and 35 psi lie inside the limits and stay available. 28 and 36 sit exactly on the
        // limits and warn. 27 and 37 lie outside and alert, and so does 61 °C at 32 psi.
        assertEquals(listOf(CONFIGURED_AVAILABLE, CONFIGURED_AVAILABLE, WARNING, WARNING, ALERT, ALERT, ALERT), shown)
    }
}
