/*
 * Checks the alert tone screen: tapping an option plays a preview, then its dialog's OK saves the
 * tone in a preference, in a notification channel of its own and on the backend. openTones signs
 * in, opens the screen through the settings row and idles a second before any tap. channels reads
 * the channels back from the system service. The second test walks five options and reopens the
 * screen after each one to see it read the choice back.
 */
package com.calvenex.android.ui.settings

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.RadioButton
import android.widget.TextView
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.ui.utility.Constants
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The alert tone screen, opened from the settings screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RingtoneActivityTest {

    private fun openTones(): RingtoneActivity {
        TestSupport.signIn()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, Intent(TestSupport.app, SettingsActivity::class.java)).setup().get()
        settings.bindingSetting.layoutTextViewRingtone.performClick()
        // Built from the intent the settings row fired.
        val tones = Robolectric.buildActivity(RingtoneActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // The radio buttons take the user's taps once the screen has been up for a second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return tones
    }

    private val channels get() = TestSupport.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Test
    fun aChosenToneIsPreviewedThenSavedInItsChannelAndOnTheServer() {
        val tonePath = "android.resource://${TestSupport.app.packageName}/${R.raw.loud_alarm_b}"
        // ShadowMediaPlayer plays only sources registered with it. This one lasts 1000 ms and
        // prepares with no delay, so the preview reaches STARTED.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tonePath), ShadowMediaPlayer.MediaInfo(1000, 0))
        val tones = openTones()

        tones.bindingRingtone.include3.switchBeetle.performClick()
        // The preview starts on the tap, before the dialog is confirmed.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(tones.mPlayer).state)
        TestSupport.inLatestDialog<TextView>(R.id.textViewOk).performClick()

        assertEquals(Constants.NOTIFICATION_CHANNEL_ID_BEETLE, TestSupport.preferences.getPreferences(AppPreferences.PREFS_KEY_NOTIFICATION_CHANNEL_ID, ""))
        // The channel's sound URI names the raw resource by name, not by id.
        assertTrue(channels.getNotificationChannel(Constants.NOTIFICATION_CHANNEL_ID_BEETLE).sound.toString().endsWith("/raw/loud_alarm_b"))
        TestSupport.waitUntil {
            // single fails unless exactly one held user has this email.
            TestSupport.backend.held("users").single { it.get("email").asString == "driver@calvenex.example" }
                .get("channelId").asString == Constants.NOTIFICATION_CHANNEL_ID_BEETLE
        }
    }

    @Test
    fun eachToneIsSavedInItsOwnChannelAndTheScreenReadsItBackFromThere() {
        val tones = openTones()
        // Each entry pairs an option with its channel id and the last path segment of its sound;
        // the system option expects the default notification URI instead.
        val options = with(tones.bindingRingtone.include3) {
            listOf(Triple(switchSiron, "tyre_alerts_siren", "loud_alarm_a"), Triple(switchLoudAdmonitory, "tyre_alerts_admonitory", "loud_alarm_clock"),
                Triple(switchTwitty, "tyre_alerts_twitty", "loud"), Triple(switchNone, "tyre_alerts_none", "none"),
                Triple(switchSystemSound, "tyre_alerts_default", null))
        }
        for ((option, channel, tone) in options) {
            option.performClick()
            TestSupport.inLatestDialog<TextView>(R.id.textViewOk).performClick()
            // Three seconds let the save and its request run before the channel is read.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)

            val sound = channels.getNotificationChannel(channel).sound
            if (tone == null) assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI, sound) else assertEquals(tone, sound.lastPathSegment)
            // A fresh screen with no intent must check the same option from what was saved.
            val reopened = Robolectric.buildActivity(RingtoneActivity::class.java).setup().get()
            assertTrue(reopened.findViewById<RadioButton>(option.id).isChecked)
        }
    }
}
