/*
 * Drives the app's messaging service with push payloads shaped the way Firebase delivers
 * notification messages, then checks the notifications the shadow NotificationManager holds, the
 * alerts the repository stores and what a tapped notification opens. push builds the payload
 * bundle and hands it to a newly created service, while shownUnder and shown read the active
 * notifications back by tag and id. Each test signs in through TestSupport first, and the tests
 * that push alerts also call TagRangingTest.ringtone beforehand. Backend and repository state
 * carries over between tests, so each test uses its own vehicle numbers and filters by them.
 */
package com.calvenex.android.pushNotification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.database.model.Alert
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.TagRangingTest
import com.calvenex.android.TestSupport
import com.calvenex.android.ui.homeScreen.AlertsActivity
import com.calvenex.android.ui.homeScreen.HomeScreenActivity
import com.calvenex.android.ui.utility.Constants
import com.calvenex.android.ui.utility.Utility
import com.google.firebase.messaging.RemoteMessage
import com.selvivan.android.pushNotification.NotificationBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Push messages as Firebase hands them to the app's messaging service. */
@RunWith(RobolectricTestRunner::class)
class CalvenexFirebaseMessagingServiceTest {

    /**
     * The keys use the "gcm.n." prefix that RemoteMessage reads notification fields from, with
     * tag, title, body and sound each set from a parameter. A null sound leaves the sound key out
     * entirely, which is the case aMessageWithoutASoundIsShownAllTheSame relies on.
     */
    private fun push(tag: String, title: String, body: String, sound: String? = "default") {
        val payload = Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.n.tag", tag); putString("gcm.n.title", title)
            putString("gcm.n.body", body); sound?.let { putString("gcm.n.sound2", it) }
        }
        // A fresh service is built and created for every message, so nothing held by a service
        // object carries from one push to the next. onMessageReceived is called directly with the
        // bundle wrapped as a RemoteMessage.
        Robolectric.buildService(CalvenexFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(payload))
    }

    /**
     * Returns every active notification under the tag, which may be several when they differ by
     * id. It is used where a test expects more than one notification.
     */
    private fun shownUnder(tag: String) =
        shadowOf(TestSupport.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .activeNotifications.filter { it.tag == tag }

    /**
     * single fails on no match and also on two matches, so a duplicate notification breaks a test
     * as surely as a missing one. A null id accepts any id under the tag.
     */
    private fun shown(tag: String, id: Int? = null): Notification =
        shownUnder(tag).single { id == null || it.id == id }.notification

    @Test
    fun aCustomMessageIsShownStoredAsAnAlertAndItsTapOpensTheAlerts() {
        TestSupport.signIn()
        push(Constants.FCM_TAG_CUSTOM, "Service camp", "Free tyre check this Sunday")

        // A custom-tag message is expected under the group tag with id 10000, not under its own
        // tag.
        val notification = shown(Constants.FCM_NOTIFICATION_GROUP, 10000)
        assertEquals("Service camp", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Free tyre check this Sunday", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The stored alert keeps the title in vehicleRegNo, which is how this lookup finds it
        // among alerts left by earlier tests.
        val stored = TestSupport.repository.getAllUnviewedAlerts().single { it.vehicleRegNo == "Service camp" }
        assertEquals(listOf(6, "Free tyre check this Sunday"), listOf(stored.alertType, stored.alertMsg))

        // savedIntent is the Intent inside the notification's PendingIntent. Replaying it through
        // newIntent on an open home screen acts like the user tapping the notification.
        val tap = shadowOf(notification.contentIntent).savedIntent
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup()
        home.newIntent(tap)
        assertEquals(AlertsActivity::class.java.name, shadowOf(home.get()).nextStartedActivity.component!!.className)
    }

    @Test
    fun aMessageWithoutASoundIsShownAllTheSame() {
        TestSupport.signIn()
        // Passing a null sound leaves the sound key out of the payload.
        push(Constants.FCM_TAG_CUSTOM, "Service camp", "Free tyre check this Sunday", sound = null)

        assertEquals("Service camp", shown(Constants.FCM_NOTIFICATION_GROUP, 10000).extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun anUpdateMessageLeadsToTheUpdatePromptAndAnyOtherIsAnAlertShownUnderItsTitle() {
        TestSupport.signIn()
        TagRangingTest.ringtone()
        val published = mutableListOf<Any>()
        // Subscriptions are keyed by this test instance, and every alert published on the subject
        // is collected here until the unregister at the end.
        RxBus.subscribe(RxBus.SUBJECT_ALERT_ISSUED, this) { published.add(it) }
        push(Constants.FCM_TAG_APP_UPDATE, "Update", "A new version is out")
        push("alert", "KA01PSH002", "Check your tyres")

        val update = shadowOf(shown(Constants.FCM_NOTIFICATION_GROUP, 10000).contentIntent).savedIntent
        // Home's own daily update prompt was already shown today; it fetches the update text from the server.
        TestSupport.preferences.savePreferences(AppPreferences.PREFS_KEY_APP_VERSION_DISPLAY_DATE, Utility.getCurrentDate())
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup()
        // Waits for home's own server fetch to store the update text. That way the work has
        // finished before the tap is replayed.
        TestSupport.waitUntil { TestSupport.preferences.getPreferences(AppPreferences.PREFS_KEY_APP_UPDATE_MESSAGE).isNotEmpty() }
        // The dialog count is taken just before the replay, so exactly one new dialog is credited
        // to the tapped update notification.
        val before = ShadowDialog.getShownDialogs().size
        home.newIntent(update)
        assertEquals(before + 1, ShadowDialog.getShownDialogs().size)
        val prompt = ShadowDialog.getLatestDialog()
        assertEquals("A newer version of the app is available.", prompt.findViewById<TextView>(android.R.id.message).text.toString())

        // The plain alert is shown under its own title as tag, published once on the bus, and the
        // test expects no unviewed alert for that vehicle in the repository.
        assertEquals("Check your tyres", shown("KA01PSH002").extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(listOf("KA01PSH002"), published.map { (it as Alert).vehicleRegNo })
        assertEquals(emptyList<Alert>(), TestSupport.repository.getAllUnviewedAlerts().filter { it.vehicleRegNo == "KA01PSH002" })
        // Without this the bus would keep the subscription keyed on this test instance.
        RxBus.unregister(this)
    }

    @Test
    fun eachVehiclesAlertOpensThatVehicleAfterLaterNotices() {
        TestSupport.signIn()
        TagRangingTest.ringtone()
        push("alert", "KA01PSH003", "Check your tyres")
        push("alert", "KA01PSH004", "Check your tyres")
        // A later monitor-all-tyres notice is posted after both alerts, and the two alerts' tap
        // intents must survive it.
        NotificationBuilder.newInstance(TestSupport.app).sendNotificationForMonitorAllTyres(true, "Monitoring all tyres")

        val vehicles = listOf("KA01PSH003", "KA01PSH004")
        // Each vehicle's notification must carry its own number in "extra_vehicle_reg_no". If the
        // second alert or the later notice had replaced the first one's intent, the two values
        // would match.
        assertEquals(vehicles, vehicles.map { shadowOf(shown(it).contentIntent).savedIntent.getStringExtra("extra_vehicle_reg_no") })
    }

    @Test
    fun aSecondAlertUnderTheSameTitleDoesNotReplaceTheFirst() {
        TestSupport.signIn()
        TagRangingTest.ringtone()
        push("alert", "KA01PSH005", "Front left tyre low")
        push("alert", "KA01PSH005", "Rear right tyre low")

        // Both texts must be present under the same tag, so the two alerts must have been posted
        // with different ids. shownUnder is used because shown would fail on two matches.
        assertEquals(setOf("Front left tyre low", "Rear right tyre low"),
            shownUnder("KA01PSH005").map { it.notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }.toSet())
    }
}
