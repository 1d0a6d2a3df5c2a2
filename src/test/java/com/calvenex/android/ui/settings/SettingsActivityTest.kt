/*
 * Checks the settings screen's rows after signing in: unit buttons, the alert interval wheel, the
 * theme buttons, and the terms page leading to the privacy policy. Units and interval are expected
 * both on the phone and in the backend's user record, which serverUser reads. The theme is checked
 * as a preference code and as AppCompat's default night mode. The policy link is followed from
 * intent to intent into the in-app web page.
 */
package com.calvenex.android.ui.settings

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.aigestudio.wheelpicker.WheelPicker
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.ui.userguide.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings screen as the drawer and the dashboard open it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    private fun openSettings(): SettingsActivity {
        TestSupport.signIn()
        return Robolectric.buildActivity(SettingsActivity::class.java, Intent(TestSupport.app, SettingsActivity::class.java)).setup().get()
    }

    /**
     * single fails the test unless exactly one held user has this email.
     */
    private fun serverUser() = TestSupport.backend.held("users").single { it.get("email").asString == "driver@calvenex.example" }

    @Test
    fun unitsAreSavedLocallyAndOnTheServer() {
        val rows = openSettings().bindingSetting
        rows.buttonUnitBar.performClick()
        // The save finishes after the click returns, so each preference is polled before the next
        // button is pressed.
        TestSupport.waitUntil { TestSupport.preferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_PRESSURE_UNIT, "") == "BAR" }
        rows.buttonUnitFahrenheit.performClick()
        TestSupport.waitUntil { TestSupport.preferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_TEMPERATURE_UNIT, "") == "F" }

        // The conversion unit row in the database must agree with the preferences.
        val local = TestSupport.repository.getConversionUnit()!!
        assertEquals("BAR" to "F", local.pressure_unit to local.temperature_unit)
        assertEquals("BAR" to "F", serverUser().get("pressureUnit").asString to serverUser().get("temperatureUnit").asString)
    }

    @Test
    fun theAlertIntervalPickedOnTheWheelIsSavedOnTheServer() {
        val settings = openSettings()
        settings.bindingSetting.layoutTextViewAlertIntervel.performClick()
        // The tap below the wheel's middle is expected to select 30 minutes, the value the
        // assertions below read.
        TestSupport.tapBelowMiddle(TestSupport.inLatestDialog<WheelPicker>(R.id.main_wheel_center))
        TestSupport.inLatestDialog<TextView>(R.id.textViewOk).performClick()

        // The row's label changes only after the save, hence the wait; the server stores the
        // number and the unit as separate fields.
        TestSupport.waitUntil { settings.bindingSetting.textViewSelectedALertInterval.text.toString() == "30 Minutes" }
        assertEquals("30" to "minutes", serverUser().get("customPushNotificationTime").asString to serverUser().get("customTimeType").asString)
        assertEquals("30", TestSupport.preferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_NOTIFICATION_TIME, ""))
    }

    @Test
    fun eachThemeButtonIsSavedAndApplied() {
        val rows = openSettings().bindingSetting
        for ((button, code, mode) in listOf(
            Triple(rows.buttonDarkTheme, "2", AppCompatDelegate.MODE_NIGHT_YES),
            Triple(rows.buttonLightTheme, "1", AppCompatDelegate.MODE_NIGHT_NO),
            Triple(rows.buttonAutoTheme, "0", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM))) {
            button.performClick()
            // Checked right after the click, so saving the code and applying the night mode both
            // happen within it. The codes are 2 for dark, 1 for light and 0 to follow the system.
            assertEquals(code, TestSupport.preferences.getPreferences(AppPreferences.PREFS_KEY_SELECTED_THEME, ""))
            assertEquals(mode, AppCompatDelegate.getDefaultNightMode())
        }
    }

    @Test
    fun termsAndPoliciesOpenThePrivacyPolicyInTheInAppWebPage() {
        val settings = openSettings()
        settings.bindingSetting.layoutTextViewTermsAndPolices.performClick()
        // Each screen is built from the intent the screen before it started.
        val terms = Robolectric.buildActivity(TermsAndPoliciesActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        terms.bindingTermsAndPolicy!!.include3.layoutPrivacyPolicy.performClick()

        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(terms).nextStartedActivity).setup().get()
        assertEquals(terms.getString(R.string.label_privacy_policy), page.supportActionBar!!.title)
        // The page loads in the activity's own WebView, with the policy's label as the title.
        assertEquals("https://b2c.app-vendor.example/privacy-policy.html", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
