/*
 * Shows the settings screen and keeps its pressure unit, temperature unit, theme and
 * alert-interval choices in step with stored preferences and the server. onCreate binds the
 * included layouts, injects the repository and preferences, and routes every row and button to the
 * single onClick. It then reads the stored choices to highlight the matching buttons, and hides
 * rows whose vehicle lists come back null or empty. Unit changes are sent to the server first, and
 * preferences, the local conversion unit, the widget service and bus listeners are updated only on
 * a successful reply. The alert interval is picked on a wheel in a bottom sheet, held in
 * selectedAlertInterval, and sent when OK is pressed.
 */
package com.calvenex.android.ui.settings

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.aigestudio.wheelpicker.WheelPicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.calvenex.android.R
import com.calvenex.android.data.database.model.ConversionUnit
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.ApiResponse
import com.calvenex.android.databinding.ContentToolbarBinding
import com.calvenex.android.databinding.LayoutSettingViewBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.service.FloatingWidgetNotificationService
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.mobilesettings.MobileSettingActivity
import com.calvenex.android.ui.overspeed.OverSpeedActivity
import com.calvenex.android.ui.sensorDebug.sensorScan.SensorScanActivity
import com.calvenex.android.ui.widgetNotification.FloatingNotificationActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Implements both the wheel and the click listener, so one instance receives wheel selections from
 * the bottom sheet and clicks from every settings row and unit or theme button.
 */
class SettingsActivity : BaseActivity(), WheelPicker.OnItemSelectedListener, View.OnClickListener {

    /**
     * Supplies the vehicle lists and receives unit and interval updates; set only by
     * activityComponent.inject in onCreate, so it must not be touched before that call.
     */
    @Inject
    lateinit var repository: CalvenexRepository
    @Inject
    lateinit var appPreferences: AppPreferences
    /**
     * Stored interval count, for example "12", read in getNotificationIntervalTime;
     * saveAlertInteval uses a local variable of the same name, not this field.
     */
    var alertTime: String? = null
    /**
     * Stored interval unit, "minutes" or "hours" as the label mapping expects; defaults to "hours"
     * when nothing is saved.
     */
    var alertTimeType: String? = null
    /**
     * One of "PSI", "KPA" or "BAR", set by the unit buttons before the request is made; the
     * buttons are only restyled once the server reply succeeds.
     */
    var pressureUnit: String? = null
    /**
     * Either "C" or "F"; always sent to the server together with pressureUnit, so both must be
     * non-null before any unit button is pressed.
     */
    var temperatureUnit: String? = null
    /**
     * Theme code: "0" auto, "1" light, "2" dark, matching the buttons handled in onClick.
     */
    var selectedTheme: String? = null
    /**
     * Recreated on every call to showAlertForSelectInterval; handleResponse dismisses whichever
     * sheet this field holds when the reply arrives.
     */
    var selectIntervalBottomSheet: BottomSheetDialog? = null
    var selectIntervalBottomSheetView: View? = null
    /**
     * Last wheel item as text; null until the wheel is moved, in which case saveAlertInteval falls
     * back to "10 minutes".
     */
    var selectedAlertInterval: String? = null
    lateinit var bindingSetting: LayoutSettingViewBinding
    lateinit var progressBar: ProgressBar


    /**
     * Binding, injection and listener wiring must all finish before the preference and vehicle
     * reads below, which use the injected objects and the bound views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // activity_settings has no binding class of its own: its toolbar and rows are includes.
        bindingSetting = LayoutSettingViewBinding.bind(findViewById(R.id.include3))
        progressBar = findViewById(R.id.progressBar)
        // The toolbar lives in its own include, so it is bound separately from the settings rows.
        val toolbar = ContentToolbarBinding.bind(findViewById(R.id.include2)).toolbar
        activityComponent.inject(this)
        setSupportActionBar(toolbar)
        toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.label_settings)
        // Degree-sign labels are set in code rather than taken from the layout.
        bindingSetting.buttonUnitCentigrade.text = "\u00B0C"
        bindingSetting.buttonUnitFahrenheit.text = "\u00B0F"
        bindingSetting.layoutTextViewNotification.setOnClickListener(this)
        bindingSetting.layoutTextViewBackground.setOnClickListener(this)
        bindingSetting.layoutTextViewRingtone.setOnClickListener(this)
        bindingSetting.layoutTextViewAlertIntervel.setOnClickListener(this)
        bindingSetting.layoutTextViewOverSpeed.setOnClickListener(this)
        bindingSetting.buttonUnitPsi.setOnClickListener(this)
        bindingSetting.buttonUnitBar.setOnClickListener(this)
        bindingSetting.buttonUnitKpa.setOnClickListener(this)
        bindingSetting.buttonUnitCentigrade.setOnClickListener(this)
        bindingSetting.buttonUnitFahrenheit.setOnClickListener(this)
        bindingSetting.layoutTextViewFloatingNotification.setOnClickListener(this)
        bindingSetting.layoutTextViewHudInterval.setOnClickListener(this)
        bindingSetting.layoutTextViewTermsAndPolices.setOnClickListener(this)
        bindingSetting.layoutTextViewBackgroundSensor.setOnClickListener(this)
        bindingSetting.buttonDarkTheme.setOnClickListener(this)
        bindingSetting.buttonLightTheme.setOnClickListener(this)
        bindingSetting.buttonAutoTheme.setOnClickListener(this)
        // Reads the stored choices and styles the unit and theme buttons; this relies on
        // appPreferences already being injected.
        getNotificationIntervalTime()

        val sdk = Build.VERSION.SDK_INT
        // On API 25 and below the notification settings row and its divider are hidden, so
        // redirectToNotifications is only reachable on newer builds.
        if (sdk <= 25) {
            bindingSetting.layoutNotification.visibility = View.GONE
            bindingSetting.viewNotification.visibility = View.GONE
        }

        getConnectedVehicleList()
        getHudVehicleList()
    }

    /**
     * Takes only the first emission; an error is just logged, which leaves the over-speed row
     * visible.
     */
    fun getConnectedVehicleList() {
        repository.getConnectedVehicles()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe(Consumer {
                    displayVehicles(it)
                }, Consumer<Throwable> {
                    Timber.d(it)
                })
    }

    /**
     * A non-empty list leaves the over-speed row as laid out; null or empty hides the row and its
     * divider.
     */
    fun displayVehicles(vehicles: List<Vehicle>?) {
        if (vehicles != null && !vehicles.isEmpty()) {

        } else {
            bindingSetting.layoutOverSpeed.visibility = View.GONE
            bindingSetting.viewOverSpeed.visibility = View.GONE
        }
    }

    /**
     * Same pattern as getConnectedVehicleList, but for HUD vehicles and the HUD interval row.
     */
    fun getHudVehicleList() {
        repository.getHudVehicles()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe(Consumer {
                    displayHudVehicles(it)
                }, Consumer<Throwable> {
                    Timber.d(it)
                })
    }

    /**
     * Null or empty hides the HUD interval row and its divider; otherwise nothing changes.
     */
    fun displayHudVehicles(vehicles: List<Vehicle>?) {
        if (vehicles != null && !vehicles.isEmpty()) {

        } else {
            bindingSetting.layoutHudInterval.visibility = View.GONE
            bindingSetting.viewHudInterval.visibility = View.GONE
        }
    }

    /**
     * Back is run first, then the default navigate-up result is returned.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * The content root is handed to the base class as its coordinator layout.
     */
    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById<View>(android.R.id.content) as ViewGroup
    }

    override fun onBluetoothEnabled() {

    }

    /**
     * With nothing stored this reads "12" and "hours", builds "12 hours" and shows "12 Hours"; the
     * units fall back to PSI and C and the theme to "0".
     */
    fun getNotificationIntervalTime() {
        alertTimeType = appPreferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_NOTIFICATION_TIME_TYPE, "hours")
        alertTime = appPreferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_NOTIFICATION_TIME, "12")
        val selectedInterval = alertTime + " " + alertTimeType
        val nameOfAlertIntervel = getNameOfAlertInterval(selectedInterval)
        bindingSetting.textViewSelectedALertInterval.text = nameOfAlertIntervel
        pressureUnit = appPreferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_PRESSURE_UNIT, "PSI")
        temperatureUnit = appPreferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_TEMPERATURE_UNIT, "C")
        selectedTheme = appPreferences.getPreferences("prefs_key_selected_theme", "0")
        // Both units go through the same method, which picks the button group by the value's text.
        onChangeUnit(pressureUnit!!)
        onChangeUnit(temperatureUnit!!)
        onChangeThemeButton(if (selectedTheme != null) selectedTheme!! else "0")
    }

    /**
     * Turns a stored "count unit" string into its label; any string not listed, such as "2 hours",
     * shows "12 Hours".
     */
    fun getNameOfAlertInterval(selectedInterval: String): String {
        return when (selectedInterval) {
            "10 minutes" -> "10 Minutes"
            "30 minutes" -> "30 Minutes"
            "1 hours" -> "1 Hours"
            "3 hours" -> "3 Hours"
            "6 hours" -> "6 Hours"
            "12 hours" -> "12 Hours"
            "24 hours" -> "24 Hours"
            "48 hours" -> "48 Hours"
            "72 hours" -> "72 Hours"
            else -> "12 Hours"
        }
    }

    /**
     * Only records the choice; nothing is saved or sent until OK is pressed in the bottom sheet.
     */
    override fun onItemSelected(picker: WheelPicker, data: Any, position: Int) {
        selectedAlertInterval = data.toString()

    }

    /**
     * Each branch compares the clicked view by identity with a bound view, so a view not listed
     * here does nothing.
     */
    override fun onClick(v: View?) {
        if (v == bindingSetting.layoutTextViewNotification) {
            redirectToNotifications()
        } else if (v == bindingSetting.layoutTextViewBackground) {
            startActivity(Intent(this, MobileSettingActivity::class.java))
        } else if (v == bindingSetting.layoutTextViewRingtone) {
            startActivity(Intent(this, RingtoneActivity::class.java))
        } else if (v == bindingSetting.layoutTextViewOverSpeed) {
            startActivity(Intent(this, OverSpeedActivity::class.java))
        } else if (v == bindingSetting.layoutTextViewHudInterval) {
            startActivity(Intent(this, HudIntervalActivity::class.java))
        } else if (v == bindingSetting.layoutTextViewFloatingNotification) {
            startActivity(Intent(this, FloatingNotificationActivity::class.java))
        } else if (v == bindingSetting.layoutTextViewTermsAndPolices) {
            startActivity(Intent(this, TermsAndPoliciesActivity::class.java))
        } else if (v == bindingSetting.layoutTextViewBackgroundSensor) {
            startActivity(Intent(this, SensorScanActivity::class.java))
        } else if (v == bindingSetting.layoutTextViewAlertIntervel) {
            // The interval picker opens only when a network is available, since saving it needs
            // the server.
            if (isNetworkAvailable()) {
                showAlertForSelectInterval()
            } else {
                showNoConnectivityError()
            }
        } else if (v == bindingSetting.buttonUnitPsi) {
            // Offline, the current unit is applied again, so the pressed button does not stay
            // looking selected, and an error is shown; online, the field changes and the server
            // call decides the styling.
            if (isNetworkAvailable()) {
                pressureUnit = "PSI"
                updateUnitToServer(true)
            } else {
                onChangeUnit(pressureUnit!!)
                showNoConnectivityError()
            }
        } else if (v == bindingSetting.buttonUnitKpa) {
            if (isNetworkAvailable()) {
                pressureUnit = "KPA"
                updateUnitToServer(true)
            } else {
                onChangeUnit(pressureUnit!!)
                showNoConnectivityError()
            }
        } else if (v == bindingSetting.buttonUnitBar) {
            if (isNetworkAvailable()) {
                pressureUnit = "BAR"
                updateUnitToServer(true)
            } else {
                onChangeUnit(pressureUnit!!)
                showNoConnectivityError()
            }
        } else if (v == bindingSetting.buttonUnitCentigrade) {
            if (isNetworkAvailable()) {
                temperatureUnit = "C"
                updateUnitToServer(false)
            } else {
                onChangeUnit(temperatureUnit!!)
                showNoConnectivityError()
            }
        } else if (v == bindingSetting.buttonUnitFahrenheit) {
            if (isNetworkAvailable()) {
                temperatureUnit = "F"
                updateUnitToServer(false)
            } else {
                onChangeUnit(temperatureUnit!!)
                showNoConnectivityError()
            }
        } else if (v == bindingSetting.buttonAutoTheme) {
            appPreferences.savePreferences("prefs_key_selected_theme", "0")
            onChangeThemeButton("0")
            changeTheme("0")
        } else if (v == bindingSetting.buttonDarkTheme) {
            appPreferences.savePreferences("prefs_key_selected_theme", "2")
            onChangeThemeButton("2")
            changeTheme("2")
        } else if (v == bindingSetting.buttonLightTheme) {
            appPreferences.savePreferences("prefs_key_selected_theme", "1")
            onChangeThemeButton("1")
            changeTheme("1")
        }
    }

    /**
     * From Android O the public notification-settings action and package extra are used; earlier
     * builds get the same action string with app_package and app_uid extras.
     */
    fun redirectToNotifications() {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
        }
        // A new-task flag is added before launching the system settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Highlights one button and greys the rest of the group that the value belongs to; "PSI"
     * touches only pressure buttons, "C" only temperature buttons, and an unknown value changes
     * nothing.
     */
    fun onChangeUnit(selectedPressureUnit: String) {
        when (selectedPressureUnit) {
            "PSI" -> {
                bindingSetting.buttonUnitPsi.background = ContextCompat.getDrawable(this, R.drawable.button_trend_background_selected)
                bindingSetting.buttonUnitPsi.setTextColor(ContextCompat.getColor(this, R.color.white))
                bindingSetting.buttonUnitBar.background = ContextCompat.getDrawable(this, R.drawable.button_trend_background)
                bindingSetting.buttonUnitBar.setTextColor(ContextCompat.getColor(this, R.color.button_text_color_not_selected))
                bindingSetting.buttonUnitKpa.background = ContextCompat.getDrawable(this, R.drawable.button_trend_background)
                bindingSetting.buttonUnitKpa.setTextColor(ContextCompat.getColor(this, R.color.button_text_color_not_selected))
            }
            "BAR" -> {
                bindingSetting.buttonUnitPsi.background = ContextCompat.getDrawable(this, R.drawable.button_trend_background)
                bindingSetting.buttonUnitPsi.setTextColor(ContextCompat.getColor(this, R.color.button_text_color_not_selected))
                bindingSetting.buttonUnitBar.background = ContextCompat.getDrawable(this, R.drawable.button_trend_background_selected)
                bindingSetting.buttonUnitBar.setTextColor(ContextCompat.getColor(this, R.color.white))
                bindingSetting.buttonUnitKpa.background = ContextCompat.getDrawable(this, R.drawable.button_trend_background)
                bindingSetting.buttonUnitKpa.setTextColor(ContextCompat.getColor(this, R.color.button_text_color_not_selected))
            }
            "KPA" -> {
                bindingSetting.buttonUnitPsi.background = ContextCompat.getDrawable(this, R.drawable.button_trend_background)
                bindingSetting.buttonUnitPsi.setTextColor(ContextCompat.getColor(this, R.color.button_text_color_not_selected))
                bindingSetting.buttonUnitBar.background = ContextCompat.getDrawable(this, R.drawable.button_trend_background)
                bindingSetting.buttonUnitBar.setTextColor(ContextCompat.getColor(this, R.color.button_text_color_not_selected))
                bindingSetting.buttonUnitKpa.background = ContextCompat.getDrawable(this, R.drawable.button_trend_background_selected)
                bindingSetting.buttonUnitKpa.setTextColor(ContextCompat.getColor(this, R.color.white))
            }
        }
        // The same string is checked again, so a temperature value falls through the first block
        // and is styled here.
        when (selectedPressureUnit) {
            "F" -> {
                bindingSetting.buttonUnitCentigrade.background = ContextCompat.getDrawable(this, R.drawable.button_trend_background)
                bindingSetting.buttonUnitCentigrade.setTextColor(ContextCompat.getColor(this, R.color.button_text_color_not_selected))
                bindingSetting.buttonUnitFahrenheit.background = ContextCompat.getDrawable(this, R.drawable.button_trend_background_selected)
                bindingSetting.buttonUnitFahrenheit.setTextColor(ContextCompat.getColor(this, R.color.white))
            }
            "C" -> {
                bindingSetting.buttonUnitCentigrade.background = ContextCompat.getDrawable(this, R.drawable.button_trend_background_selected)
                bindingSetting.buttonUnitCentigrade.setTextColor(ContextCompat.getColor(this, R.color.white))
                bindingSetting.buttonUnitFahrenheit.background = ContextCompat.getDrawable(this, R.drawable.button_trend_background)
                bindingSetting.buttonUnitFahrenheit.setTextColor(ContextCompat.getColor(this, R.color.button_text_color_not_selected))
            }
        }
    }

    /**
     * Resets all three theme buttons before highlighting one; a code other than "0", "1" or "2"
     * leaves none highlighted.
     */
    fun onChangeThemeButton(selectedTheme: String) {
        bindingSetting.buttonAutoTheme.background = ContextCompat.getDrawable(this, R.drawable.button_trend_background)
        bindingSetting.buttonAutoTheme.setTextColor(ContextCompat.getColor(this, R.color.button_text_color_not_selected))
        bindingSetting.buttonDarkTheme.background = ContextCompat.getDrawable(this, R.drawable.button_trend_background)
        bindingSetting.buttonDarkTheme.setTextColor(ContextCompat.getColor(this, R.color.button_text_color_not_selected))
        bindingSetting.buttonLightTheme.background = ContextCompat.getDrawable(this, R.drawable.button_trend_background)
        bindingSetting.buttonLightTheme.setTextColor(ContextCompat.getColor(this, R.color.button_text_color_not_selected))

        when (selectedTheme) {
            "0" -> {
                bindingSetting.buttonAutoTheme.background = ContextCompat.getDrawable(this, R.drawable.button_trend_background_selected)
                bindingSetting.buttonAutoTheme.setTextColor(ContextCompat.getColor(this, R.color.white))
            }
            "1" -> {
                bindingSetting.buttonLightTheme.background = ContextCompat.getDrawable(this, R.drawable.button_trend_background_selected)
                bindingSetting.buttonLightTheme.setTextColor(ContextCompat.getColor(this, R.color.white))
            }
            "2" -> {
                bindingSetting.buttonDarkTheme.background = ContextCompat.getDrawable(this, R.drawable.button_trend_background_selected)
                bindingSetting.buttonDarkTheme.setTextColor(ContextCompat.getColor(this, R.color.white))
            }
        }
    }


    /**
     * The sheet view is inflated with no parent, hence the suppressed lint warning.
     */
    @SuppressLint("InflateParams")
    fun showAlertForSelectInterval() {
        selectIntervalBottomSheet = BottomSheetDialog(this).apply {
            setCancelable(true)
        }
        selectIntervalBottomSheetView = layoutInflater.inflate(R.layout.bottomsheet_select_interval, null)
        selectIntervalBottomSheet?.setContentView(selectIntervalBottomSheetView!!)
        // The wheel reports selections to onItemSelected, which fills selectedAlertInterval.
        selectIntervalBottomSheetView!!.findViewById<WheelPicker>(R.id.main_wheel_center).setOnItemSelectedListener(this)
        selectIntervalBottomSheetView!!.findViewById<TextView>(R.id.textViewOk).setOnClickListener {
            // When online, OK sends the request and closes the sheet without waiting for the
            // reply; when offline, the sheet stays open with an error.
            if (isNetworkAvailable()) {
                saveAlertInteval()
                selectIntervalBottomSheet?.dismiss()
            } else {
                showErrorMsg(getString(R.string.no_connectivity))
            }
        }
        selectIntervalBottomSheetView!!.findViewById<TextView>(R.id.textViewCancel).setOnClickListener { selectIntervalBottomSheet!!.dismiss() }
        selectIntervalBottomSheet?.show()
    }


    /**
     * Splits the wheel text on a space: "3 Hours" gives alertTime "3" and alertType "hours",
     * lowercased so the stored value matches the keys in getNameOfAlertInterval.
     */
    @SuppressLint("CheckResult", "DefaultLocale")
    fun saveAlertInteval() {
        var alertType = "minutes"
        var alertTime = "10"
        if (selectedAlertInterval != null && selectedAlertInterval!!.isNotEmpty()) {
            val selectValue = selectedAlertInterval!!.split(" ")
            alertTime = selectValue[0]
            alertType = selectValue[1].lowercase()
        }

        // Only a successful reply changes anything; an error is logged and the old interval stays
        // stored and shown.
        repository.updateAlertIntervalDetails(alertType, alertTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    handleResponse(it, alertType, alertTime)
                }, {
                    Timber.d(it)
                })
    }

    /**
     * When the reply reports failure, nothing is saved and the label keeps its old text.
     */
    fun handleResponse(response: ApiResponse, alertType: String, alertTime: String) {
        if (response.getSuccess()!!) {
            // Shows the wheel text if there is one, otherwise the fallback, for example "10
            // minutes".
            bindingSetting.textViewSelectedALertInterval.text = if (selectedAlertInterval != null) selectedAlertInterval else "$alertTime $alertType"
            appPreferences.savePreferences(AppPreferences.PREFS_KEY_ALERT_NOTIFICATION_TIME_TYPE, alertType)
            appPreferences.savePreferences(AppPreferences.PREFS_KEY_ALERT_NOTIFICATION_TIME, alertTime)
            selectIntervalBottomSheet?.dismiss()
        }
    }

    /**
     * Gives the position of an interval in the same order as the label list, "10 minutes" at 0 up
     * to "72 hours" at 8; any other string returns 12.
     */
    fun getIndexOfAlertInterval(selectedInterval: String): Int {
        return when (selectedInterval) {
            "10 minutes" -> 0
            "30 minutes" -> 1
            "1 hours" -> 2
            "3 hours" -> 3
            "6 hours" -> 4
            "12 hours" -> 5
            "24 hours" -> 6
            "48 hours" -> 7
            "72 hours" -> 8
            else -> 12
        }
    }

    /**
     * Both units are always sent, whichever one changed; the flag only tells handleUnitResponse
     * which button group to restyle.
     */
    @SuppressLint("CheckResult")
    fun updateUnitToServer(isPressureUnit: Boolean) {
        progressBar.visibility = View.VISIBLE
        repository.updatePressTempUnit(pressureUnit!!, temperatureUnit!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The fields are read again when the reply arrives, not when the request was
                    // made.
                    handleUnitResponse(it, pressureUnit!!, temperatureUnit!!, isPressureUnit)
                }, {
                    // On error the spinner is hidden but the buttons and stored units are left as
                    // they were.
                    Timber.d(it)
                    progressBar.visibility = View.GONE
                })
    }

    /**
     * The spinner is hidden for every delivered reply; when the reply reports failure, nothing
     * else happens.
     */
    fun handleUnitResponse(response: ApiResponse, pressureUnit: String, temperatureUnit: String, isPressureUnit: Boolean) {
        progressBar.visibility = View.GONE
        if (response.getSuccess()!!) {
            // For example, pressing KPA with temperature C restyles only the pressure group,
            // passing "KPA".
            onChangeUnit(if (isPressureUnit) pressureUnit else temperatureUnit)

            appPreferences.savePreferences(AppPreferences.PREFS_KEY_ALERT_PRESSURE_UNIT, pressureUnit)
            appPreferences.savePreferences(AppPreferences.PREFS_KEY_ALERT_TEMPERATURE_UNIT, temperatureUnit)

            // The pair is also stored through the repository as a conversion unit.
            val conversionUnit = ConversionUnit()
            conversionUnit.pressure_unit = pressureUnit
            conversionUnit.temperature_unit = temperatureUnit
            repository.addConversionUnit(conversionUnit)

            // Reports the unit change to the HUD status with the tag "UNIT_CHANGE".
            repository.onUnitChangeUpdateHudStatus(true, "UNIT_CHANGE")

            // A running floating widget service is restarted with an update extra so it can
            // refresh its notification.
            if (isWidgetServiceRunning()) {
                val serviceIntent = Intent(this, FloatingWidgetNotificationService::class.java)
                serviceIntent.putExtra("update_widget_notification", true)
                startService(serviceIntent)
            }

            // Two bus events follow: a HUD sync dialog request tagged "ALERT_SET_POINT" and a
            // unit-change event with an empty payload.
            RxBus.publish(RxBus.SUBJECT_HUD_SYNC_REQUIRED_DIALOG, "ALERT_SET_POINT")
            RxBus.publish(RxBus.SUBJECT_CHANGE_PRESSURE_TEMPERATURE_UNIT, "")
        }
    }
}
