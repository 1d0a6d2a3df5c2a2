/*
 * Drives the reminder screens through their widgets and checks three results: reminders held on
 * the backend, alarms in the shadow AlarmManager, and notifications and stored alerts. save fills
 * whichever of date and odometer it is given, and nineOn gives the expected trigger times. The
 * first test covers add by date and by odometer, alarms firing, the list marking an odometer
 * reminder due, edit and delete. The second closes a reminder into an expense, and the third opens
 * the list under a rejected token. Backend state persists across tests, so each test filters by
 * its own vehicle.
 */
package com.calvenex.android.ui.carCare

import com.calvenex.android.ui.addvehicles.Garage
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.ui.carCare.expense.addexpenses.AddExpenseActivity
import com.calvenex.android.ui.carCare.reminder.addreminder.AddReminderActivity
import com.calvenex.android.ui.carCare.reminder.editreminder.EditReminderActivity
import com.calvenex.android.ui.carCare.reminder.reminders.ReminderDetailsActivity
import com.calvenex.android.ui.carCare.reminder.viewreminder.ViewReminderActivity
import com.calvenex.android.ui.utility.Utility
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ReminderJobTest {

    @get:Rule
    val screens = Garage.Screens()

    /**
     * These getters fetch the application and shadows on every access rather than caching them.
     */
    private val app get() = TestSupport.app
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    /**
     * Filters the backend's held reminders down to one vehicle, so records from other tests do not
     * count.
     */
    private fun held(regNo: String) = TestSupport.backend.held("reminders").filter { it.get("vehicleRegNo")?.asString == regNo }

    /** Fills the add (or edit) reminder screen and saves it. */
    private fun save(screen: android.app.Activity, typePosition: Int, date: String? = null, odometer: String? = null) {
        // The vehicle spinner gets its adapter only once the screen's own loading is done. Waiting
        // for it makes the selections below apply to a fully set-up screen.
        TestSupport.waitUntil { screen.findViewById<Spinner>(R.id.spinnerVehicleList).adapter != null }
        screen.findViewById<Spinner>(R.id.spinner_reminder_type).setSelection(typePosition)
        // Waits until the type spinner reports the chosen position before the date, odometer and
        // save are applied.
        TestSupport.waitUntil { screen.findViewById<Spinner>(R.id.spinner_reminder_type).selectedItemPosition == typePosition }
        // The date is written straight into the text view in the format getCurrentDateByMonthName
        // produces, without going through a picker.
        date?.let { screen.findViewById<TextView>(R.id.txt_reminder_date).text = it }
        odometer?.let { screen.findViewById<EditText>(R.id.edit_odometer_value).setText(it) }
        screen.findViewById<View>(R.id.buttonAddReminder).performClick()
    }

    /**
     * Today plus daysAhead at exactly 09:00:00.000 local time; for example, nineOn(20) is nine in
     * the morning twenty days from now.
     */
    private fun nineOn(daysAhead: Int) = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, daysAhead); set(Calendar.HOUR_OF_DAY, 9); set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    @Test
    fun remindersAreAddedByDateAndOdometerTheirAlarmsNotifyAndTheyAreViewedEditedAndDeleted() {
        CarCare.vehicle("KA01REM001")
        val home = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()

        // By date: alarms on the day, one day and fifteen days before, each at 09:00.
        AddReminderActivity.startActivity(home, "KA01REM001", 1000)
        // Saves type position 5 with a date twenty days ahead.
        save(Robolectric.buildActivity(AddReminderActivity::class.java, shadowOf(home).nextStartedActivity).setup().get(),
            5, date = Utility.getCurrentDateByMonthName(20))
        // The reminder counts as saved once the server holds it with an _id and type 5.
        TestSupport.waitUntil { held("KA01REM001").any { it.get("_id") != null && it.get("reminderTypeId")?.asInt == 5 } }
        // A date twenty days ahead gives alarms on day 20, day 19 (one before) and day 5 (fifteen
        // before).
        assertEquals(listOf(nineOn(5), nineOn(19), nineOn(20)), alarms.scheduledAlarms.map { it.triggerAtMs }.sorted())

        // By odometer: no alarm, due once the vehicle reaches the reading.
        AddReminderActivity.startActivity(home, "KA01REM001", 1000)
        save(Robolectric.buildActivity(AddReminderActivity::class.java, shadowOf(home).nextStartedActivity).setup().get(),
            4, odometer = "5000")
        // rememberById 1 with odometer 5000 is the odometer reminder.
        TestSupport.waitUntil { held("KA01REM001").any { it.get("rememberById")?.asInt == 1 && it.get("odometerValue")?.asString == "5000" } }
        // The count stays at three because the odometer reminder adds no alarm.
        assertEquals(3, alarms.scheduledAlarms.size)

        // An alarm going off notifies and stores an alert.
        alarms.fireAlarm(alarms.scheduledAlarms.minBy { it.triggerAtMs })
        TestSupport.waitUntil { notifications.allNotifications.isNotEmpty() }
        assertEquals("KA01REM001 : Reminder due", shadowOf(notifications.allNotifications.single()).contentTitle)
        // single also fails if the alarm stored more than one alert.
        assertEquals(5, TestSupport.repository.getAllUnviewedAlerts().single().alertType)

        // The list (re)schedules the date reminder's alarms and notifies the odometer reminder once
        // the vehicle has reached it; a row opens the reminder.
        val vehicle = TestSupport.repository.getVehicle("KA01REM001")!!.apply { odometerReading = 5000 }
        TestSupport.repository.updateVehicle(vehicle).blockingGet()
        val listScreen = Robolectric.buildActivity(ReminderDetailsActivity::class.java).setup()
        val list = listScreen.get()
        val rows = list.findViewById<View>(R.id.reminderDetails).findViewById<RecyclerView>(R.id.recyclerView)
        // Waiting for both rows to be laid out as children lets them be searched by their text.
        TestSupport.waitUntil { rows.adapter!!.itemCount == 2 && rows.childCount == 2 }
        (0 until 2).map { rows.getChildAt(it) }.first { it.findViewById<TextView>(R.id.txtReminderType).text == "Other" }.performClick()
        val view = Robolectric.buildActivity(ViewReminderActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        TestSupport.waitUntil { view.findViewById<TextView>(R.id.textExpenseType).text == "Other" }
        // Two notifications now exist: the fired alarm's and the due odometer reminder's.
        assertEquals(2, notifications.allNotifications.size)
        // (the list's local and server loads may both find it due first: its alert can be stored twice)
        assertTrue(TestSupport.repository.getAllUnviewedAlerts().any { it.alertMsg == list.getString(R.string.msg_reminder_due_tyre_rotation) })
        // Left behind, the list would reschedule the alarms after the edit below.
        listScreen.pause().stop().destroy()

        // Edit: a new date moves the alarms, and the edited alarm still notifies.
        shadowOf(view).clickMenuItem(R.id.action_edit)
        // The edit screen is built from the intent the menu click started.
        val edit = Robolectric.buildActivity(EditReminderActivity::class.java, shadowOf(view).nextStartedActivity).setup().get()
        // Waits until the stored date, twenty days ahead, has loaded into the form.
        TestSupport.waitUntil { edit.findViewById<TextView>(R.id.txt_reminder_date).text == Utility.getCurrentDateByMonthName(20) }
        assertEquals(5, edit.findViewById<Spinner>(R.id.spinner_reminder_type).selectedItemPosition)
        save(edit, 5, date = Utility.getCurrentDateByMonthName(30))
        TestSupport.waitUntil { held("KA01REM001").any { it.get("reminderDate")?.asString == Utility.convertLocalToISO(Utility.getCurrentDateByMonthName(30)) } }
        // Moving the date to thirty days ahead moves the alarms to days 15, 29 and 30.
        assertEquals(listOf(nineOn(15), nineOn(29), nineOn(30)), alarms.scheduledAlarms.map { it.triggerAtMs }.sorted())
        // The alert count is taken before firing, so the check below expects exactly one new
        // alert.
        val alerts = TestSupport.repository.getAllUnviewedAlerts().size
        alarms.fireAlarm(alarms.scheduledAlarms.minBy { it.triggerAtMs })
        // Three notifications are expected: the two from before and the one the edited alarm just
        // raised.
        TestSupport.waitUntil { notifications.allNotifications.size == 3 }
        assertEquals(2, notifications.allNotifications.count { shadowOf(it).contentTitle == "KA01REM001 : Reminder due" })
        assertEquals(alerts + 1, TestSupport.repository.getAllUnviewedAlerts().size)

        // Delete: gone on the server, and its alarms with it.
        shadowOf(view).clickMenuItem(R.id.action_delete)
        CarCare.confirm()
        // Deletion is confirmed once the server holds no type-5 reminder for this vehicle, and all
        // three alarms must be gone too.
        TestSupport.waitUntil { held("KA01REM001").none { it.get("reminderTypeId")?.asInt == 5 } }
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun closingAReminderOpensAddExpenseAndTheSavedExpenseRemovesTheReminder() {
        CarCare.vehicle("KA01REM002")
        val home = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        AddReminderActivity.startActivity(home, "KA01REM002", 1000)
        save(Robolectric.buildActivity(AddReminderActivity::class.java, shadowOf(home).nextStartedActivity).setup().get(),
            2, date = Utility.getCurrentDateByMonthName(3))
        TestSupport.waitUntil { held("KA01REM002").any { it.get("_id") != null } }
        // Fifteen days before a date three days ahead has passed: no alarm for it.
        assertEquals(listOf(nineOn(2), nineOn(3)), alarms.scheduledAlarms.map { it.triggerAtMs }.sorted())
        // The server holds the phone's row id as a string in localDbId. It is parsed back here to
        // open the reminder directly.
        val id = held("KA01REM002").single().get("localDbId").asString.toLong()

        // The view screen is built straight from an intent with the id and vehicle extras rather
        // than through the list.
        val view = Robolectric.buildActivity(ViewReminderActivity::class.java, android.content.Intent()
            .putExtra("id", id).putExtra("vehicleRegNo", "KA01REM002")).setup().get()
        TestSupport.waitUntil { view.findViewById<TextView>(R.id.textExpenseType).text == "Toll" }
        view.findViewById<View>(R.id.btnCloseExpense).performClick()
        val add = Robolectric.buildActivity(AddExpenseActivity::class.java, shadowOf(view).nextStartedActivity).setup().get()
        TestSupport.waitUntil { add.findViewById<Spinner>(R.id.spinnerVehicleList).adapter != null }
        // The Toll reminder settles as a Toll expense; the type and vehicle are locked.
        assertEquals("Toll", add.findViewById<Spinner>(R.id.spinnerExpenseType).selectedItem)
        // The type spinner must be disabled, so the expense keeps the reminder's type.
        assertFalse(add.findViewById<Spinner>(R.id.spinnerExpenseType).isEnabled)
        add.findViewById<EditText>(R.id.editAmountValue).setText("85")
        add.findViewById<View>(R.id.btnAddExpense).performClick()

        // The expense has to reach the server first; only then is the reminder expected to be
        // removed there.
        TestSupport.waitUntil { TestSupport.backend.held("expenses").any { it.get("vehicleRegNo")?.asString == "KA01REM002" } }
        TestSupport.waitUntil { held("KA01REM002").isEmpty() }
        // Removing the reminder also cancels its two alarms.
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun remindersTheServerTurnsDownAreReported() {
        CarCare.vehicle("KA01REM003")
        TestSupport.withExpiredToken {
            val list = Robolectric.buildActivity(ReminderDetailsActivity::class.java).setup().get()
            // A rejected token makes the list's server load fail, which must surface as the
            // unknown-error snackbar.
            TestSupport.waitUntil { TestSupport.snackbars(list).contains(list.getString(R.string.unknown_error)) }
        }
    }
}
