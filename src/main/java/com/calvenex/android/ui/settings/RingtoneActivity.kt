/*
 * Lets the user pick the alert sound from six radio buttons, previews it, confirms it in a bottom
 * sheet, then stores it and passes it to the system and the server. At startup the saved tone is
 * checked; from Android O on, it is read back from the saved notification channel's sound uri. A
 * check change opens the sheet only while isFirstVisit is false. The flag is raised whenever the
 * code sets buttons itself and cleared later by delayed handler posts or a server response. OK
 * saves the choice to preferences, sends the device details with the messaging token, and from O
 * on recreates the channel with the new sound.
 */
package com.calvenex.android.ui.settings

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
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.annotation.RequiresApi
import androidx.appcompat.app.ActionBar
import com.facebook.FacebookSdk
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.messaging.FirebaseMessaging
import com.calvenex.android.R
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.DeviceDetailsResponse
import com.calvenex.android.databinding.ActivityRingtoneBinding
import com.calvenex.android.databinding.BottomsheetSelectRingtineBinding
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.utility.Constants
import com.calvenex.android.ui.utility.DialogUtils
import com.calvenex.android.ui.utility.Utility
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Objects
import javax.inject.Inject
import timber.log.Timber

class RingtoneActivity : BaseActivity() {
    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Inflated in onCreate before any other member touches it; every button handler and
     * setRingtone read its include3 views.
     */
    lateinit var bindingRingtone: ActivityRingtoneBinding

    /**
     * Preview player; each path that starts one calls stopPlayer first, so at most one preview
     * plays and the old one is released.
     */
    var mPlayer: MediaPlayer? = null
    var selectedRingtone: String? = null

    /**
     * Bound to the main looper, so the delayed flag resets run on the UI thread that the check
     * listeners also use.
     */
    var handler: Handler = Handler(Looper.getMainLooper())

    // While true, changes of the radio buttons are not treated as user selections
    var isFirstVisit: Boolean = true

    @Inject
    lateinit var repository: CalvenexRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingRingtone = ActivityRingtoneBinding.inflate(
            layoutInflater
        )
        setContentView(bindingRingtone.rootView)
        // Injection must come before the channel and tone lookup below, which reads
        // appPreferences.
        activityComponent.inject(this)

        setSupportActionBar(bindingRingtone.include2.toolbar)

        bindingRingtone.include2.toolbar.setTitleTextAppearance(
            this,
            R.style.ExoBoldTextAppearance
        )

        // requireNonNull throws if there is no action bar; setSupportActionBar just above installs
        // one from the toolbar.
        Objects.requireNonNull<ActionBar>(
            supportActionBar
        ).setDisplayHomeAsUpEnabled(true)
        Objects.requireNonNull<ActionBar>(
            supportActionBar
        ).title = getString(R.string.label_alert_sound)

        // Each listener below follows the same order: update the buttons, stop any running
        // preview, start the matching raw sound, then open the confirmation sheet. The system
        // sound has no bundled clip, so it passes 0 as the sound id, and that 0 is stored on OK.
        bindingRingtone.include3.switchSystemSound.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked && !this.isFirstVisit) {
                val selectedTone: String = Constants.NOTIFICATION_DEFAULT
                setRingtone(selectedTone)
                stopPlayer()
                showAlertForSelectSound(
                    selectedTone, 0,  bindingRingtone!!.include3.switchSystemSound,
                    Constants.NOTIFICATION_CHANNEL_ID_DEFAULT
                )
            }
        }

        // Same flow as the system sound, but the raw none clip is played as the preview.
        bindingRingtone.include3.switchNone.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked && !this.isFirstVisit) {
                val selectedTone: String = Constants.NOTIFICATION_NONE
                setRingtone(selectedTone)
                stopPlayer()
                mPlayer = MediaPlayer.create(this, R.raw.none)
                if (mPlayer != null) mPlayer!!.start()
                showAlertForSelectSound(
                    selectedTone, R.raw.none, bindingRingtone.include3.switchNone,
                    Constants.NOTIFICATION_CHANNEL_ID_NONE
                )
            }
        }

        // MediaPlayer.create returns null when it fails, so a null player just skips the preview
        // and the sheet still opens.
        bindingRingtone.include3.switchSiron.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked && !this.isFirstVisit) {
                val selectedTone: String = Constants.NOTIFICATION_SIRON
                setRingtone(selectedTone)
                stopPlayer()
                mPlayer = MediaPlayer.create(this, R.raw.loud_alarm_a)
                if (mPlayer != null) mPlayer!!.start()
                showAlertForSelectSound(
                    selectedTone,
                    R.raw.loud_alarm_a,
                    bindingRingtone.include3!!.switchSiron,
                    Constants.NOTIFICATION_CHANNEL_ID_SIRON
                )
            }
        }

        // Same flow with the loud_alarm_b clip and the beetle channel id.
        bindingRingtone.include3.switchBeetle.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked && !this.isFirstVisit) {
                val selectedTone: String = Constants.NOTIFICATION_BEETLE
                setRingtone(selectedTone)
                stopPlayer()
                mPlayer = MediaPlayer.create(this, R.raw.loud_alarm_b)
                if (mPlayer != null) mPlayer!!.start()
                showAlertForSelectSound(
                    selectedTone, R.raw.loud_alarm_b, bindingRingtone!!.include3
                        .switchBeetle, Constants.NOTIFICATION_CHANNEL_ID_BEETLE
                )
            }
        }

        // Same flow with the loud_alarm_clock clip and the admonitory channel id.
        bindingRingtone.include3.switchLoudAdmonitory.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked && !this.isFirstVisit) {
                val selectedTone: String = Constants.NOTIFICATION_ADMONITORY
                setRingtone(selectedTone)
                stopPlayer()
                mPlayer = MediaPlayer.create(this, R.raw.loud_alarm_clock)
                if (mPlayer != null) mPlayer!!.start()
                showAlertForSelectSound(
                    selectedTone,
                    R.raw.loud_alarm_clock,
                    bindingRingtone.include3.switchLoudAdmonitory, Constants.NOTIFICATION_CHANNEL_ID_ADMONITORY
                )
            }
        }

        // Same flow with the loud clip and the twitty channel id.
        bindingRingtone.include3.switchTwitty.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked && !this.isFirstVisit) {
                val selectedTone: String = Constants.NOTIFICATION_TWITTY
                setRingtone(selectedTone)
                stopPlayer()
                mPlayer = MediaPlayer.create(this, R.raw.loud)
                if (mPlayer != null) mPlayer!!.start()
                showAlertForSelectSound(
                    selectedTone,
                    R.raw.loud,
                    bindingRingtone!!.include3.switchTwitty,
                    Constants.NOTIFICATION_CHANNEL_ID_TWITTY
                )
            }
        }


        // Notification channels exist from O on, so there the tone is taken from the saved
        // channel's sound. Older versions rely only on the saved tone name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var notificationChannelId = Constants.NOTIFICATION_CHANNEL_ID_DEFAULT
            val savedChannelId =
                appPreferences.getPreferences(AppPreferences.PREFS_KEY_NOTIFICATION_CHANNEL_ID, notificationChannelId)!!
            // A saved empty string falls back to the default channel id rather than looking up a
            // channel with an empty id.
            if (savedChannelId != "") notificationChannelId = savedChannelId
            // The result is null if the channel has not been created or has no sound; the tone
            // then stays at the default.
            val uri: Uri? = (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).getNotificationChannel(
                notificationChannelId
            )?.sound

            // Last path segment of the channel's sound uri
            var tone = Constants.NOTIFICATION_DEFAULT
            if (uri != null) {
                // Takes the text after the last slash, so a sound uri ending in /raw/loud yields
                // loud. The system default sound uri yields some other segment, which
                // isDefaultTone treats as the default.
                tone = uri.toString().substring(uri.toString().lastIndexOf("/") ).replace("/", "")
            }
            // A bundled tone in the channel means the saved name is trusted. Any other sound
            // resets both the buttons and selectedRingtone to the default.
            if (!isDefaultTone(tone)) {
                setRingtone(
                    appPreferences.getPreferences(
                        AppPreferences.PREFS_KEY_NOTIFICATION_TONE_NAME,
                        ""
                    )!!
                )
                selectedRingtone =
                    appPreferences.getPreferences(AppPreferences.PREFS_KEY_NOTIFICATION_TONE_NAME, "")!!
            } else {
                setRingtone(Constants.NOTIFICATION_DEFAULT)
                selectedRingtone = Constants.NOTIFICATION_DEFAULT
            }
        } else {
            selectedRingtone =
                appPreferences.getPreferences(AppPreferences.PREFS_KEY_NOTIFICATION_TONE_NAME, "")!!
            // A saved name that matches no constant, such as the empty fallback, leaves every
            // button unchecked, because setRingtone has no branch for it.
            setRingtone(
                appPreferences.getPreferences(
                    AppPreferences.PREFS_KEY_NOTIFICATION_TONE_NAME,
                    ""
                )!!
            )
        }

        // The setRingtone calls above fire the check listeners at once while the flag is still
        // true, so they are ignored. User taps count only after this 1000 ms post.
        handler.postDelayed(
            Runnable { this.isFirstVisit = false },
            1000
        )
    }

    /**
     * Returns false only for the five bundled tone names. Any other string, including an empty one
     * or a system uri segment, counts as the default.
     */
    fun isDefaultTone(alertTone: String): Boolean {
        return when (alertTone) {
            Constants.NOTIFICATION_SIRON -> false
            Constants.NOTIFICATION_BEETLE -> false
            Constants.NOTIFICATION_ADMONITORY -> false
            Constants.NOTIFICATION_TWITTY -> false
            Constants.NOTIFICATION_NONE -> false
            else -> true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending flag resets so none run after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        if (mPlayer != null) {
            if (mPlayer != null) mPlayer!!.stop()
            if (mPlayer != null) mPlayer!!.release()
            mPlayer = null
        }
    }


    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(alertTone: String, channelID: String) {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val soundUri: Uri?
        soundUri = if (alertTone == "default" || alertTone == "") {
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        } else {
            Uri.parse("android.resource://" + FacebookSdk.getApplicationContext().packageName + "//raw/" + alertTone)
        }
        val description = getString(R.string.app_name)
        // A channel id keeps its sound once created, so each tone has its own channel id, and the
        // caller removes an existing one before this runs.
        val notificationChannel = NotificationChannel(
            channelID, Constants.NOTIFICATION_CHANNEL_NAME,
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationChannel.description = description
        notificationChannel.setSound(
            soundUri,
            AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
        )
        notificationChannel.enableLights(true)
        notificationChannel.lockscreenVisibility
        // The pattern alternates off and on, starting with a delay: wait 1000 ms, vibrate 1000,
        // pause 1000, vibrate 1000, pause 1000.
        notificationChannel.vibrationPattern = longArrayOf(1000, 1000, 1000, 1000, 1000)
        notificationChannel.lightColor = getApplicationContext().getColor(R.color.white)
        notificationChannel.setShowBadge(true)
        notificationChannel.canShowBadge()
        notificationManager.createNotificationChannel(notificationChannel)

        // Asks next whether to open the system settings for the channel just created.
        showEnableNotificationDialog()
    }

    @SuppressLint("CheckResult")
    fun saveSelectedSound(alertTone: String, channelID: String) {
        try {
            var token = ""
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->

                try {
                    if (!task.isSuccessful()) {
                        return@addOnCompleteListener
                    }

                    token = task.result ?: ""

                    // Update device detail
                    updateDeviceDetails(alertTone, channelID, token)
                } catch (e: Exception) {
                    updateDeviceDetails(alertTone, channelID, token)
                }
            }
        } catch (e: Exception) {
            // Reached only if getting the messaging instance or adding the listener throws; the
            // upload is then sent with an empty token.
            updateDeviceDetails(alertTone, channelID, "")
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    fun createNotificationChannelForOreoAndAbove(alertTone: String, channelID: String) {
        val notificationManager = this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (notificationManager.getNotificationChannel(channelID) == null) {
            createChannel(alertTone, channelID)
        } else {
            notificationManager.deleteNotificationChannel(channelID)
            createChannel(alertTone, channelID)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow goes through the back dispatcher, so it behaves like the system
        // back press.
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Checks exactly one button and disables only that one, so the current tone cannot be chosen
     * again. For example, SIRON checks and disables switchSiron and enables the other five. A name
     * matching no constant changes nothing. The isChecked changes fire the listeners right away,
     * so callers raise isFirstVisit first.
     */
    fun setRingtone(selectedRingtone: String?) {
        if (selectedRingtone == Constants.NOTIFICATION_DEFAULT) {
            bindingRingtone.include3.switchSystemSound.isChecked = true
            bindingRingtone.include3.switchNone.isChecked = false
            bindingRingtone.include3.switchSiron.isChecked = false
            bindingRingtone.include3.switchBeetle.isChecked = false
            bindingRingtone.include3.switchLoudAdmonitory.isChecked = false
            bindingRingtone.include3.switchTwitty.isChecked = false

            bindingRingtone.include3.switchNone.isEnabled = true
            bindingRingtone.include3.switchSiron.isEnabled = true
            bindingRingtone.include3.switchBeetle.isEnabled = true
            bindingRingtone.include3.switchLoudAdmonitory.isEnabled = true
            bindingRingtone.include3.switchTwitty.isEnabled = true
            bindingRingtone.include3.switchSystemSound.isEnabled = false
        } else if (selectedRingtone == Constants.NOTIFICATION_SIRON) {
            bindingRingtone.include3.switchSystemSound.isChecked = false
            bindingRingtone.include3.switchNone.isChecked = false
            bindingRingtone.include3.switchSiron.isChecked = true
            bindingRingtone.include3.switchBeetle.isChecked = false
            bindingRingtone.include3.switchLoudAdmonitory.isChecked = false
            bindingRingtone.include3.switchTwitty.isChecked = false

            bindingRingtone.include3.switchNone.isEnabled = true
            bindingRingtone.include3.switchSiron.isEnabled = false
            bindingRingtone.include3.switchBeetle.isEnabled = true
            bindingRingtone.include3.switchLoudAdmonitory.isEnabled = true
            bindingRingtone.include3.switchTwitty.isEnabled = true
            bindingRingtone.include3.switchSystemSound.isEnabled = true
        } else if (selectedRingtone == Constants.NOTIFICATION_BEETLE) {
            bindingRingtone.include3.switchSystemSound.isChecked = false
            bindingRingtone.include3.switchNone.isChecked = false
            bindingRingtone.include3.switchSiron.isChecked = false
            bindingRingtone.include3.switchBeetle.isChecked = true
            bindingRingtone.include3.switchLoudAdmonitory.isChecked = false
            bindingRingtone.include3.switchTwitty.isChecked = false

            bindingRingtone.include3.switchNone.isEnabled = true
            bindingRingtone.include3.switchSiron.isEnabled = true
            bindingRingtone.include3.switchBeetle.isEnabled = false
            bindingRingtone.include3.switchLoudAdmonitory.isEnabled = true
            bindingRingtone.include3.switchTwitty.isEnabled = true
            bindingRingtone.include3.switchSystemSound.isEnabled = true
        } else if (selectedRingtone == Constants.NOTIFICATION_ADMONITORY) {
            bindingRingtone.include3.switchSystemSound.isChecked = false
            bindingRingtone.include3.switchNone.isChecked = false
            bindingRingtone.include3.switchSiron.isChecked = false
            bindingRingtone.include3.switchBeetle.isChecked = false
            bindingRingtone.include3.switchLoudAdmonitory.isChecked = true
            bindingRingtone.include3.switchTwitty.isChecked = false

            bindingRingtone.include3.switchNone.isEnabled = true
            bindingRingtone.include3.switchSiron.isEnabled = true
            bindingRingtone.include3.switchBeetle.isEnabled = true
            bindingRingtone.include3.switchLoudAdmonitory.isEnabled = false
            bindingRingtone.include3.switchTwitty.isEnabled = true
            bindingRingtone.include3.switchSystemSound.isEnabled = true
        } else if (selectedRingtone == Constants.NOTIFICATION_TWITTY) {
            bindingRingtone.include3.switchSystemSound.isChecked = false
            bindingRingtone.include3.switchNone.isChecked = false
            bindingRingtone.include3.switchSiron.isChecked = false
            bindingRingtone.include3.switchBeetle.isChecked = false
            bindingRingtone.include3.switchLoudAdmonitory.isChecked = false
            bindingRingtone.include3.switchTwitty.isChecked = true

            bindingRingtone.include3.switchNone.isEnabled = true
            bindingRingtone.include3.switchSiron.isEnabled = true
            bindingRingtone.include3.switchBeetle.isEnabled = true
            bindingRingtone.include3.switchLoudAdmonitory.isEnabled = true
            bindingRingtone.include3.switchTwitty.isEnabled = false
            bindingRingtone.include3.switchSystemSound.isEnabled = true
        } else if (selectedRingtone == Constants.NOTIFICATION_NONE) {
            bindingRingtone.include3.switchSystemSound.isChecked = false
            bindingRingtone.include3.switchNone.isChecked = true
            bindingRingtone.include3.switchSiron.isChecked = false
            bindingRingtone.include3.switchBeetle.isChecked = false
            bindingRingtone.include3.switchLoudAdmonitory.isChecked = false
            bindingRingtone.include3.switchTwitty.isChecked = false

            bindingRingtone.include3.switchNone.isEnabled = false
            bindingRingtone.include3.switchSiron.isEnabled = true
            bindingRingtone.include3.switchBeetle.isEnabled = true
            bindingRingtone.include3.switchLoudAdmonitory.isEnabled = true
            bindingRingtone.include3.switchTwitty.isEnabled = true
            bindingRingtone.include3.switchSystemSound.isEnabled = true
        }
    }

    @SuppressLint("InflateParams")
    fun showAlertForSelectSound(
        selectedTone: String,
        sound: Int,
        button: RadioButton,
        channelID: String
    ) {
        // Raised before the sheet's buttons call setRingtone, so their check changes do not open a
        // second sheet. After OK it is cleared by the 3000 ms post in showEnableNotificationDialog
        // or by a successful device update; after Cancel, by the 500 ms post.
        isFirstVisit = true
        selectRingtoneBottomSheet = BottomSheetDialog(
            this
        )

        // Not cancelable, so the sheet closes only through OK or Cancel, and each of them stops
        // the preview and resolves the flag.
        selectRingtoneBottomSheet?.setCancelable(false)

        val bindingSheet = BottomsheetSelectRingtineBinding.inflate(
            layoutInflater
        )
        selectRingtoneBottomSheet?.setContentView(bindingSheet.rootView)

        bindingSheet.textViewOk.setOnClickListener {
            stopPlayer()

            // If the tapped button is still checked, the choice is committed. Otherwise it is
            // checked again, which the raised flag keeps from reopening a sheet.
            if (button.isChecked) {
                selectedRingtone = selectedTone

                setRingtone(selectedTone)

                appPreferences.savePreferences(AppPreferences.PREFS_KEY_NOTIFICATION_TONE, sound)
                appPreferences.savePreferences(
                    AppPreferences.PREFS_KEY_NOTIFICATION_TONE_NAME,
                    selectedTone
                )
                // The channel id must be saved before the channel is created, because
                // showEnableNotificationDialog reads it from preferences to open that channel's
                // settings.
                appPreferences.savePreferences(
                    AppPreferences.PREFS_KEY_NOTIFICATION_CHANNEL_ID,
                    channelID
                )

                // The server update runs in the background, while the channel is created right
                // away on O and above.
                saveSelectedSound(selectedTone, channelID)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    createNotificationChannelForOreoAndAbove(selectedTone, channelID)
                }
            } else {
                button.isChecked = true
            }

            selectRingtoneBottomSheet!!.dismiss()
        }

        bindingSheet.textViewCancel
            .setOnClickListener {
                selectRingtoneBottomSheet!!.dismiss()

                // Restores the buttons to the last confirmed tone name, or to the default if none
                // is saved, and then allows user taps again after 500 ms.
                setRingtone(
                    appPreferences.getPreferences(
                        AppPreferences.PREFS_KEY_NOTIFICATION_TONE_NAME,
                        Constants.NOTIFICATION_DEFAULT
                    )!!
                )
                handler.postDelayed(
                    Runnable { this.isFirstVisit = false },
                    500
                )
                stopPlayer()
            }

        selectRingtoneBottomSheet?.show()
    }

    /**
     * The sheet most recently opened; each call to showAlertForSelectSound replaces it.
     */
    var selectRingtoneBottomSheet: BottomSheetDialog? = null


    /**
     * The 3000 ms post clears the flag that stays raised after OK on O and above. The dialog
     * targets the channel id that OK has just saved.
     */
    fun showEnableNotificationDialog() {
        handler.postDelayed(Runnable { this.isFirstVisit = false }, 3000)
        val channelId =  appPreferences.getPreferences(
            AppPreferences.PREFS_KEY_NOTIFICATION_CHANNEL_ID,
            Constants.NOTIFICATION_CHANNEL_ID_DEFAULT
        )!!

        val onDialogYesNoActionListener =
            object : DialogUtils.OnDialogYesNoActionListener {
                override fun onYesClick() {
                    // Opens the system page for that one channel of this app, where the user can
                    // check its sound and importance.
                    val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName())
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
                    this@RingtoneActivity.startActivity(intent)

                    appPreferences.savePreferences(
                        "prefs_key_enable_notification_sound",
                        true
                    )
                }

                override fun onNoClick() {
                    // Yes and No store the same true value under this key; only Yes opens the
                    // settings.
                    appPreferences.savePreferences(
                        "prefs_key_enable_notification_sound",
                        true
                    )
                }
            }

        DialogUtils.showYesNoAlert(
            this,
            R.string.ok,
            R.string.cancel,
            getString(R.string.title_enable_notification_sound),
            getString(R.string.msg_enable_notification_sound),
            onDialogYesNoActionListener
        )
    }


    /**
     * Nulls the field after release, so later calls, including the one in onDestroy, do nothing.
     */
    fun stopPlayer() {
        if (mPlayer != null) {
            if (mPlayer != null) mPlayer!!.stop()
            if (mPlayer != null) mPlayer!!.release()
            mPlayer = null
        }
    }


    override fun onBluetoothEnabled() {
    }

    override fun getCoordinatorLayout(): ViewGroup {
        // The activity's content root is the layout that BaseActivity is given for coordinator
        // use.
        return findViewById(android.R.id.content)
    }


    @SuppressLint("CheckResult")
    fun updateDeviceDetails(alertTone: String, channelID: String, token: String) {
        val deviceId = Utility.getDeviceID(this)
        val deviceType = Utility.getDeviceModel()
        val sdkVersion = Build.VERSION.SDK_INT.toString()
        val currentAppVersion = "4.3.0"

        repository.updateDeviceDetails(
            currentAppVersion, deviceId, deviceType, sdkVersion, "android", alertTone,
            channelID, token
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response: DeviceDetailsResponse? ->
                    isFirstVisit = false
                },
                { error: Throwable? ->
                    Timber.d(error)
                }
            )
    }
}
