/*
 * Lets the user choose one of six alert sounds, plays a preview, and on confirmation stores the
 * choice and applies it. Checking a switch calls setRingtone to keep exactly one switch checked,
 * starts a preview in mPlayer and opens a bottom sheet. Pressing OK in the sheet writes the tone,
 * raw resource id and channel id to AppPreferences, then sends them with the messaging token to
 * the repository. On Android O and later it also rebuilds the notification channel and offers to
 * open its system settings. The shared isFirstVisit flag makes the switch listeners ignore changes
 * made by code, or made while a confirmation is pending.
 */
package com.selvivan.calvenex.ui.settings

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.facebook.FacebookSdk
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.messaging.FirebaseMessaging
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.data.repository.remote.model.DeviceDetailsResponse
import com.selvivan.calvenex.ui.BaseActivity
import com.selvivan.calvenex.ui.utility.Constants
import com.selvivan.calvenex.ui.utility.DialogUtils
import com.selvivan.calvenex.ui.utility.Utility

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_ringtone.*

import timber.log.Timber

/**
 * Injection happens in onCreate after setContentView, so appPreferences and repository must not be
 * touched before that call.
 */
class RingtoneActivity : BaseActivity() {

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var repository: CalvenexRepository

    /**
     * The sheet and its view are rebuilt each time a tone is picked, so these fields only refer to
     * the most recent sheet.
     */
    private var selectRingtoneBottomSheet: BottomSheetDialog? = null

    private var selectRingtoneBottomSheetView: View? = null
    /**
     * Holds the tone name that was shown on entry or most recently confirmed with OK. It is not
     * changed when the user only previews a tone.
     */
    private var selectedRingtone: String? = null

    /**
     * At most one preview player exists at a time. Every path that starts a new preview calls
     * stopPlayer first.
     */
    private var mPlayer: MediaPlayer? = null

    /**
     * Runs the delayed resets of isFirstVisit on the main thread. onDestroy clears it so none of
     * them runs after the activity is gone.
     */
    private var handler = Handler(Looper.getMainLooper())
    /**
     * While true, every switch listener ignores check changes. This matters because setRingtone
     * changes isChecked from code, which fires the same listeners and would otherwise open another
     * sheet.
     */
    private var isFirstVisit: Boolean = true

    override fun getCoordinatorLayout(): ViewGroup {
        TODO("not implemented")
    }

    override fun onBluetoothEnabled() {
        TODO("not implemented")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_ringtone)

        activityComponent.inject(this)

        setSupportActionBar(toolbar)
        toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(getString(R.string.label_alert_sound))

        // The system sound gets no preview and passes 0 as its resource id, so a confirmed default
        // choice stores 0 as the tone.
        switchSystemSound.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && !isFirstVisit) {
                setRingtone(Constants.NOTIFICATION_DEFAULT)
                stopPlayer()
                showAlertForSelectSound(
                    Constants.NOTIFICATION_DEFAULT,
                    0,
                    switchSystemSound,
                    Constants.NOTIFICATION_CHANNEL_ID_DEFAULT
                )
            }
        }
        switchNone.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && !isFirstVisit) {
                // if checked no tone is active
                setRingtone(Constants.NOTIFICATION_NONE)
                stopPlayer()
                // play a preview of the chosen tone
                mPlayer = MediaPlayer.create(this, R.raw.none)
                // MediaPlayer.create returns null when the resource cannot be prepared, so start
                // is only called on a real player.
                if (mPlayer != null) {
                    mPlayer?.start()
                }
                showAlertForSelectSound(
                    Constants.NOTIFICATION_NONE,
                    R.raw.none,
                    switchNone,
                    Constants.NOTIFICATION_CHANNEL_ID_NONE
                )
            }
        }
        switchSiron.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && !isFirstVisit) {
                // if checked siron tone is active and will be mapped as siron tone
                setRingtone(Constants.NOTIFICATION_SIRON)
                stopPlayer()
                // play a preview of the chosen tone
                mPlayer = MediaPlayer.create(this, R.raw.loud_alarm_a)
                if (mPlayer != null) {
                    mPlayer?.start()
                }
                showAlertForSelectSound(
                    Constants.NOTIFICATION_SIRON,
                    R.raw.loud_alarm_a,
                    switchSiron,
                    Constants.NOTIFICATION_CHANNEL_ID_SIRON
                )
            }
        }
        switchBeetle.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && !isFirstVisit) {
                // if checked beetle tone is active and will be mapped as Beetle tone
                setRingtone(Constants.NOTIFICATION_BEETLE)
                stopPlayer()
                // play a preview of the chosen tone
                mPlayer = MediaPlayer.create(this, R.raw.loud_alarm_b)
                if (mPlayer != null) {
                    mPlayer?.start()
                }
                showAlertForSelectSound(
                    Constants.NOTIFICATION_BEETLE,
                    R.raw.loud_alarm_b,
                    switchBeetle,
                    Constants.NOTIFICATION_CHANNEL_ID_BEETLE
                )
            }
        }
        switchLoudAdmonitory.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && !isFirstVisit) {
                // if checked admonitory tone is active and will be mapped as admonitory tone
                setRingtone(Constants.NOTIFICATION_ADMONITORY)
                stopPlayer()
                // play a preview of the chosen tone
                mPlayer = MediaPlayer.create(this, R.raw.loud_alarm_clock)
                if (mPlayer != null) {
                    mPlayer?.start()
                }
                showAlertForSelectSound(
                    Constants.NOTIFICATION_ADMONITORY,
                    R.raw.loud_alarm_clock,
                    switchLoudAdmonitory,
                    Constants.NOTIFICATION_CHANNEL_ID_ADMONITORY
                )
            }
        }
        switchTwitty.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && !isFirstVisit) {
                // if checked Twitty tone is active and will be mapped as Twitty tone
                setRingtone(Constants.NOTIFICATION_TWITTY)
                stopPlayer()
                // play a preview of the chosen tone
                mPlayer = MediaPlayer.create(this, R.raw.loud)
                if (mPlayer != null) {
                    mPlayer?.start()
                }
                showAlertForSelectSound(
                    Constants.NOTIFICATION_TWITTY,
                    R.raw.loud,
                    switchTwitty,
                    Constants.NOTIFICATION_CHANNEL_ID_TWITTY
                )
            }
        }
        // here we will show the current selected ringtone
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later the sound is read from the live channel rather than only from
            // preferences, because the user can change it in system settings.
            var channelID = appPreferences.getPreferences(
                AppPreferences.PREFS_KEY_NOTIFICATION_CHANNEL_ID,
                Constants.NOTIFICATION_CHANNEL_ID_DEFAULT
            )!!
            // A stored empty id falls back to the default channel, so the lookup below always uses
            // a non-empty id.
            if (channelID == "") {
                channelID = Constants.NOTIFICATION_CHANNEL_ID_DEFAULT
            }
            val notificationManager = getSystemService(
                NOTIFICATION_SERVICE
            ) as NotificationManager
            val notificationChannel = notificationManager.getNotificationChannel(channelID)
            var tone = Constants.NOTIFICATION_DEFAULT
            // A channel that does not exist, or that has no sound, leaves tone at the default
            // name.
            val uri = notificationChannel?.sound
            if (uri != null) {
                tone = uri.toString()
                tone = tone.substring(tone.lastIndexOf("/"))
                tone = tone.replace("/", "")
            }
            // A sound that is not one of the app's own tones counts as the system default, even if
            // the saved name says otherwise.
            if (isDefaultTone(tone)) {
                setRingtone(Constants.NOTIFICATION_DEFAULT)
                selectedRingtone = Constants.NOTIFICATION_DEFAULT
            } else {
                setRingtone(
                    appPreferences.getPreferences(
                        AppPreferences.PREFS_KEY_NOTIFICATION_TONE_NAME,
                        ""
                    )!!
                )
                selectedRingtone = appPreferences.getPreferences(
                    AppPreferences.PREFS_KEY_NOTIFICATION_TONE_NAME,
                    ""
                )!!
            }
        } else {
            // Before O there is no channel to inspect, so the saved tone name alone decides the
            // initial switch. An empty name matches no branch in setRingtone.
            selectedRingtone = appPreferences.getPreferences(
                AppPreferences.PREFS_KEY_NOTIFICATION_TONE_NAME,
                ""
            )!!
            setRingtone(
                appPreferences.getPreferences(
                    AppPreferences.PREFS_KEY_NOTIFICATION_TONE_NAME,
                    ""
                )!!
            )
        }
        // The one-second delay lets the check changes made by setRingtone above pass before the
        // listeners start reacting to user taps.
        handler.postDelayed({ isFirstVisit = false }, 1000)
    }

    /**
     * Returns false only for the five named app tones. Any other string, including an empty one or
     * a system URI segment, counts as default.
     */
    fun isDefaultTone(tone: String): Boolean {
        if (tone == Constants.NOTIFICATION_SIRON
            || tone == Constants.NOTIFICATION_BEETLE
            || tone == Constants.NOTIFICATION_ADMONITORY
            || tone == Constants.NOTIFICATION_TWITTY
            || tone == Constants.NOTIFICATION_NONE
        ) {
            return false
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending runnable, including any isFirstVisit reset that is
        // still queued.
        handler.removeCallbacksAndMessages(null)
        if (mPlayer != null) {
            if (mPlayer != null) {
                mPlayer!!.stop()
            }
            if (mPlayer != null) mPlayer!!.release()
            mPlayer = null
        }
    }

    /**
     * The toolbar's up arrow behaves exactly like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Acts as a manual radio group: it checks the switch that matches the name and unchecks the
     * other five. It also disables the checked switch so it cannot be chosen again. An unknown
     * name, such as an empty string, matches no branch and changes nothing.
     */
    fun setRingtone(selectedRingtone: String) {
        if (selectedRingtone == Constants.NOTIFICATION_DEFAULT) {
            switchSystemSound.isChecked = true
            switchNone.isChecked = false
            switchSiron.isChecked = false
            switchBeetle.isChecked = false
            switchLoudAdmonitory.isChecked = false
            switchTwitty.isChecked = false
            switchNone.isEnabled = true
            switchSiron.isEnabled = true
            switchBeetle.isEnabled = true
            switchLoudAdmonitory.isEnabled = true
            switchTwitty.isEnabled = true
            switchSystemSound.isEnabled = false
        } else if (selectedRingtone == Constants.NOTIFICATION_SIRON) {
            switchSystemSound.isChecked = false
            switchNone.isChecked = false
            switchSiron.isChecked = true
            switchBeetle.isChecked = false
            switchLoudAdmonitory.isChecked = false
            switchTwitty.isChecked = false
            switchNone.isEnabled = true
            switchSiron.isEnabled = false
            switchBeetle.isEnabled = true
            switchLoudAdmonitory.isEnabled = true
            switchTwitty.isEnabled = true
            switchSystemSound.isEnabled = true
        } else if (selectedRingtone == Constants.NOTIFICATION_BEETLE) {
            switchSystemSound.isChecked = false
            switchNone.isChecked = false
            switchSiron.isChecked = false
            switchBeetle.isChecked = true
            switchLoudAdmonitory.isChecked = false
            switchTwitty.isChecked = false
            switchNone.isEnabled = true
            switchSiron.isEnabled = true
            switchBeetle.isEnabled = false
            switchLoudAdmonitory.isEnabled = true
            switchTwitty.isEnabled = true
            switchSystemSound.isEnabled = true
        } else if (selectedRingtone == Constants.NOTIFICATION_ADMONITORY) {
            switchSystemSound.isChecked = false
            switchNone.isChecked = false
            switchSiron.isChecked = false
            switchBeetle.isChecked = false
            switchLoudAdmonitory.isChecked = true
            switchTwitty.isChecked = false
            switchNone.isEnabled = true
            switchSiron.isEnabled = true
            switchBeetle.isEnabled = true
            switchLoudAdmonitory.isEnabled = false
            switchTwitty.isEnabled = true
            switchSystemSound.isEnabled = true
        } else if (selectedRingtone == Constants.NOTIFICATION_TWITTY) {
            switchSystemSound.isChecked = false
            switchNone.isChecked = false
            switchSiron.isChecked = false
            switchBeetle.isChecked = false
            switchLoudAdmonitory.isChecked = false
            switchTwitty.isChecked = true
            switchNone.isEnabled = true
            switchSiron.isEnabled = true
            switchBeetle.isEnabled = true
            switchLoudAdmonitory.isEnabled = true
            switchTwitty.isEnabled = false
            switchSystemSound.isEnabled = true
        } else if (selectedRingtone == Constants.NOTIFICATION_NONE) {
            switchSystemSound.isChecked = false
            switchNone.isChecked = true
            switchSiron.isChecked = false
            switchBeetle.isChecked = false
            switchLoudAdmonitory.isChecked = false
            switchTwitty.isChecked = false
            switchNone.isEnabled = false
            switchSiron.isEnabled = true
            switchBeetle.isEnabled = true
            switchLoudAdmonitory.isEnabled = true
            switchTwitty.isEnabled = true
            switchSystemSound.isEnabled = true
        }
    }

    /**
     * Opens a non-cancelable sheet to confirm the tone just checked. sound is the raw resource id
     * to persist and button is the switch that triggered it.
     */
    @SuppressLint("InflateParams")
    fun showAlertForSelectSound(
        selectedTone: String,
        sound: Int,
        button: RadioButton,
        channelID: String
    ) {
        // Suppresses further listener reactions while the sheet is open. The flag is cleared later
        // by Cancel, by showEnableNotificationDialog or by a successful device update.
        isFirstVisit = true
        selectRingtoneBottomSheet = BottomSheetDialog(this)
        selectRingtoneBottomSheet!!.setCancelable(false)
        selectRingtoneBottomSheetView =
            layoutInflater.inflate(R.layout.bottomsheet_select_ringtine, null)
        selectRingtoneBottomSheet?.setContentView(selectRingtoneBottomSheetView!!)
        selectRingtoneBottomSheetView!!.findViewById<TextView>(R.id.textViewOk)
            .setOnClickListener {
                stopPlayer()
                // If the switch is no longer checked, it is checked again instead of saving
                // anything.
                if (button.isChecked) {
                    this.selectedRingtone = selectedTone
                    setRingtone(selectedTone)
                    // The raw resource id, tone name and channel id are saved together. The
                    // channel id must be saved before showEnableNotificationDialog runs, because
                    // that method reads it back.
                    appPreferences.savePreferences(
                        AppPreferences.PREFS_KEY_NOTIFICATION_TONE,
                        sound
                    )
                    appPreferences.savePreferences(
                        AppPreferences.PREFS_KEY_NOTIFICATION_TONE_NAME,
                        selectedTone
                    )
                    appPreferences.savePreferences(
                        AppPreferences.PREFS_KEY_NOTIFICATION_CHANNEL_ID,
                        channelID
                    )
                    saveSelectedSound(selectedTone, channelID)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The call is guarded by the same SDK check that @RequiresApi on the
                        // method demands.
                        createNotificationChannelForOreoAndAbove(selectedTone, channelID)
                    }
                } else {
                    button.isChecked = true
                }
                selectRingtoneBottomSheet!!.dismiss()
            }
        selectRingtoneBottomSheetView!!.findViewById<TextView>(R.id.textViewCancel)
            .setOnClickListener {
                selectRingtoneBottomSheet!!.dismiss()
                // Restores the switches from the saved tone name. The fallback is the default
                // tone, whereas onCreate falls back to an empty name.
                setRingtone(
                    appPreferences.getPreferences(
                        AppPreferences.PREFS_KEY_NOTIFICATION_TONE_NAME,
                        Constants.NOTIFICATION_DEFAULT
                    )!!
                )
                // The reset is delayed so the check changes just made by setRingtone are still
                // ignored.
                handler.postDelayed({ isFirstVisit = false }, 500)
                stopPlayer()
            }
        selectRingtoneBottomSheet?.show()
    }

    /**
     * Existing channels are deleted and recreated because Android lets an app set a channel's
     * sound only when the channel is created. Both branches end in createChannel with the same
     * arguments.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotificationChannelForOreoAndAbove(alertTone: String, channelID: String) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        val notificationManager =
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager?)!!
        val ch = notificationManager.getNotificationChannel(channelID)
        if (ch == null)
            createChannel(alertTone, channelID)
        else {
            notificationManager.deleteNotificationChannel(channelID)
            createChannel(alertTone, channelID)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(alertTone: String, channelID: String) {
        val notificationManager =
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager?)!!
        // Only the literal "default" or an empty name uses the system notification sound. Any
        // other name becomes a raw resource URI in this app's package, which is the form onCreate
        // later parses back.
        val soundUri: Uri = if (alertTone == "default" || alertTone == "") {
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        } else {
            Uri.parse(
                "android.resource://" + FacebookSdk.getApplicationContext()
                    .packageName + "//raw/" + alertTone
            )
        }
        // Create the channel object
        val notificationChannel = NotificationChannel(
            channelID,
            Constants.NOTIFICATION_CHANNEL_NAME,
            NotificationManager.IMPORTANCE_HIGH
        )

        // Configure the notification channel.
        notificationChannel.description = getString(R.string.app_name)
        // The sonification and notification-usage attributes make the sound play on the
        // notification audio stream.
        notificationChannel.setSound(
            soundUri, AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
        )
        // Sets whether notifications posted to this channel should display notification lights, on devices that support that feature.
        notificationChannel.enableLights(true)

        notificationChannel.lockscreenVisibility
        // The values are in milliseconds and alternate between waiting and vibrating: wait 1000,
        // vibrate 1000, wait 1000, vibrate 1000, wait 1000.
        notificationChannel.vibrationPattern =
            longArrayOf(1000, 1000, 1000, 1000, 1000)
        // Sets the notification light color for notifications posted to this channel, if the device supports this feature.
        notificationChannel.lightColor = applicationContext.getColor(R.color.white)
        notificationChannel.setShowBadge(true)
        notificationChannel.canShowBadge()
        // Creating the channel comes before the dialog, so the settings screen the dialog can open
        // already shows the new channel.
        notificationManager.createNotificationChannel(notificationChannel)
        showEnableNotificationDialog()
    }

    /**
     * The dialog offers to open the system settings of the saved channel, so the user can check
     * that its sound is enabled there.
     */
    fun showEnableNotificationDialog() {
        // A three-second delay lets the channel rebuild and dialog setup finish before the
        // switches react again.
        handler.postDelayed({ isFirstVisit = false }, 3000)
        // The id is read when the dialog is built, so it is the channel id saved by the OK handler
        // just before.
        val channelId = appPreferences.getPreferences(
            AppPreferences.PREFS_KEY_NOTIFICATION_CHANNEL_ID,
            Constants.NOTIFICATION_CHANNEL_ID_DEFAULT
        )!!
        DialogUtils.showYesNoAlert(
            this,
            R.string.ok,
            R.string.cancel,
            getString(R.string.title_enable_notification_sound),
            getString(R.string.msg_enable_notification_sound),
            object : DialogUtils.OnDialogYesNoActionListener {
                override fun onYesClick() {
                    val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
                    startActivity(intent)
                    // The flag is stored as true whether the user accepts or declines, so it
                    // records that the prompt was shown rather than the user's answer.
                    appPreferences.savePreferences(
                        "prefs_key_enable_notification_sound",
                        true
                    )
                }

                override fun onNoClick() {
                    appPreferences.savePreferences(
                        "prefs_key_enable_notification_sound",
                        true
                    )
                }
            })
    }

    /**
     * Stops and releases the player, then drops the reference so the next preview creates a new
     * one. Calling it with no player does nothing.
     */
    fun stopPlayer() {
        if (mPlayer != null) {
            if (mPlayer != null) {
                mPlayer!!.stop()
            }
            if (mPlayer != null) mPlayer!!.release()
            mPlayer = null
        }
    }


    /**
     * The token lookup is asynchronous, so the device update is sent from the completion callback,
     * not from this method directly.
     */
    @SuppressLint("CheckResult")
    fun saveSelectedSound(alertTone: String, channelID: String) {
        var token = ""
        try {
            // token is captured and reassigned by the callback, so the catch inside the callback
            // sends whatever value it held when the exception happened.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                try {
                    // A failed token task returns early, and no device update is sent in that
                    // case.
                    if (!task.isSuccessful) {
                        return@addOnCompleteListener
                    }
                    token = task.result ?: ""
                    updateDeviceDetails(alertTone, channelID, token)
                } catch (e: Exception) {
                    updateDeviceDetails(alertTone, channelID, token)
                }
            }
        } catch (e: Exception) {
            // If getting the messaging instance throws, the update is still sent, with an empty
            // token.
            updateDeviceDetails(alertTone, channelID, token)
        }
    }

    /**
     * Sends the app version, device id, model, OS version, the platform string "android", the
     * tone, the channel id and the token in one repository call.
     */
    fun updateDeviceDetails(alertTone: String, channelID: String, token: String) {
        repository.updateDeviceDetails(
            Utility.getAppVersion(),
            Utility.getDeviceID(this),
            Utility.getDeviceModel(),
            Utility.getOSVersion().toString(),
            "android",
            alertTone,
            channelID,
            token
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { _: DeviceDetailsResponse ->
                    isFirstVisit = false
                },
                { t: Throwable -> Timber.d(t) }
            )
    }

}
