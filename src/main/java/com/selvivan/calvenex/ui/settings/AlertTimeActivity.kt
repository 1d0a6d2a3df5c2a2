/*
 * Lets the user pick one alert interval from nine switches and keeps the choice in AppPreferences.
 * onCreate injects dependencies, routes every switch tap to onClick, then reads the stored
 * interval (default "12") and checks the matching switch through setAlertInterval. A tap opens a
 * bottom sheet from showAlertForSelectInterval: OK makes the tapped switch the only checked one
 * and saves its code, while Cancel puts the switch back as it was. saveSelectedSound is a separate
 * path: it fetches a Firebase installation token and then sends device details, tone and channel
 * to the repository.
 */
package com.selvivan.calvenex.ui.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.installations.FirebaseInstallations
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.data.repository.remote.model.DeviceDetailsResponse
import com.selvivan.calvenex.ui.BaseActivity
import com.selvivan.calvenex.ui.utility.Utility
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_alert_time.*
import timber.log.Timber

class AlertTimeActivity : BaseActivity(), View.OnClickListener {

    /**
     * Local field
     */

    var selectIntervalBottomSheet: BottomSheetDialog? = null
    /**
     * Kept in fields so the OK and Cancel listeners can dismiss the sheet; each
     * showAlertForSelectInterval call replaces both with new instances.
     */
    var selectIntervalBottomSheetView: View? = null


    /**
     * Injected fields
     */

    @Inject
    lateinit var repository: CalvenexRepository

    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Activity life cycle
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alert_time)
        // Injection has to run before appPreferences is read below, since reading a lateinit field
        // before it is set throws UninitializedPropertyAccessException.
        activityComponent.inject(this)


        // Toolbar
        setSupportActionBar(toolbar)
        toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.label_alert_interval)

        // All nine switches share this activity as their listener, and onClick tells them apart by
        // comparing view references.
        switch10Minutes.setOnClickListener(this)
        switch30Minutes.setOnClickListener(this)
        switch1Hours.setOnClickListener(this)
        switch3Hours.setOnClickListener(this)
        switch6Hours.setOnClickListener(this)
        switch12Hours.setOnClickListener(this)
        switch24Hours.setOnClickListener(this)
        switch48Hours.setOnClickListener(this)
        switch72Hours.setOnClickListener(this)

        // Interval codes are bare number strings: "10" and "30" belong to the minute switches, and
        // the other codes belong to the hour switches; "12" is used when nothing is stored.
        val alertsInterval = appPreferences.getPreferences(AppPreferences.PREFS_KEY_ALERTS_INTERVAL, "12")
        // The !! throws if getPreferences returns null.
        setAlertInterval(alertsInterval!!)

    }


    /**
     *  Local functions
     */

    fun setAlertInterval(selectedInterval: String) {
        // Each matching branch leaves exactly one switch checked, so "6" checks switch6Hours and
        // unchecks the other eight; with no else branch, an unknown code leaves every switch
        // unchanged.
        when (selectedInterval) {
            "10" -> {
                switch10Minutes.isChecked = true
                switch30Minutes.isChecked = false
                switch1Hours.isChecked = false
                switch3Hours.isChecked = false
                switch6Hours.isChecked = false
                switch12Hours.isChecked = false
                switch24Hours.isChecked = false
                switch48Hours.isChecked = false
                switch72Hours.isChecked = false
            }
            "30" -> {
                switch10Minutes.isChecked = false
                switch30Minutes.isChecked = true
                switch1Hours.isChecked = false
                switch3Hours.isChecked = false
                switch6Hours.isChecked = false
                switch12Hours.isChecked = false
                switch24Hours.isChecked = false
                switch48Hours.isChecked = false
                switch72Hours.isChecked = false
            }

            "1" -> {
                switch10Minutes.isChecked = false
                switch30Minutes.isChecked = false
                switch1Hours.isChecked = true
                switch3Hours.isChecked = false
                switch6Hours.isChecked = false
                switch12Hours.isChecked = false
                switch24Hours.isChecked = false
                switch48Hours.isChecked = false
                switch72Hours.isChecked = false
            }
            "3" -> {
                switch10Minutes.isChecked = false
                switch30Minutes.isChecked = false
                switch1Hours.isChecked = false
                switch3Hours.isChecked = true
                switch6Hours.isChecked = false
                switch12Hours.isChecked = false
                switch24Hours.isChecked = false
                switch48Hours.isChecked = false
                switch72Hours.isChecked = false
            }
            "6" -> {
                switch10Minutes.isChecked = false
                switch30Minutes.isChecked = false
                switch1Hours.isChecked = false
                switch3Hours.isChecked = false
                switch6Hours.isChecked = true
                switch12Hours.isChecked = false
                switch24Hours.isChecked = false
                switch48Hours.isChecked = false
                switch72Hours.isChecked = false
            }
            "12" -> {
                switch10Minutes.isChecked = false
                switch30Minutes.isChecked = false
                switch1Hours.isChecked = false
                switch3Hours.isChecked = false
                switch6Hours.isChecked = false
                switch12Hours.isChecked = true
                switch24Hours.isChecked = false
                switch48Hours.isChecked = false
                switch72Hours.isChecked = false
            }
            "24" -> {
                switch10Minutes.isChecked = false
                switch30Minutes.isChecked = false
                switch1Hours.isChecked = false
                switch3Hours.isChecked = false
                switch6Hours.isChecked = false
                switch12Hours.isChecked = false
                switch24Hours.isChecked = true
                switch48Hours.isChecked = false
                switch72Hours.isChecked = false
            }
            "48" -> {
                switch10Minutes.isChecked = false
                switch30Minutes.isChecked = false
                switch1Hours.isChecked = false
                switch3Hours.isChecked = false
                switch6Hours.isChecked = false
                switch12Hours.isChecked = false
                switch24Hours.isChecked = false
                switch48Hours.isChecked = true
                switch72Hours.isChecked = false
            }
            "72" -> {
                switch10Minutes.isChecked = false
                switch30Minutes.isChecked = false
                switch1Hours.isChecked = false
                switch3Hours.isChecked = false
                switch6Hours.isChecked = false
                switch12Hours.isChecked = false
                switch24Hours.isChecked = false
                switch48Hours.isChecked = false
                switch72Hours.isChecked = true
            }

        }
    }



    override fun getCoordinatorLayout(): ViewGroup = TODO("not implemented")

    override fun onBluetoothEnabled() {
        TODO("not implemented")
    }

    /**
     * A Switch toggles its own checked state before its click listener runs, so the sheet opened
     * here sees the state after the tap; tapping the already checked 12-hour switch leaves it
     * unchecked and opens the sheet with "12".
     */
    override fun onClick(v: View?) {
        when (v) {
            switch10Minutes -> {
                showAlertForSelectInterval("10", switch10Minutes)
            }
            switch30Minutes -> {
                showAlertForSelectInterval("30", switch30Minutes)
            }
            switch1Hours -> {
                showAlertForSelectInterval("1", switch1Hours)
            }
            switch3Hours -> {
                showAlertForSelectInterval("3", switch3Hours)
            }
            switch6Hours -> {
                showAlertForSelectInterval("6", switch6Hours)
            }
            switch12Hours -> {
                showAlertForSelectInterval("12", switch12Hours)
            }
            switch24Hours -> {
                showAlertForSelectInterval("24", switch24Hours)
            }
            switch48Hours -> {
                showAlertForSelectInterval("48", switch48Hours)
            }
            switch72Hours -> {
                showAlertForSelectInterval("72", switch72Hours)
            }
        }
    }

    /**
     * Closes the screen through the normal back handling before returning the superclass result.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    @SuppressLint("CheckResult")
    fun saveSelectedSound(alertTone: String, channelID: String) {

        // Declared outside the listener and reassigned inside it; the completion callback runs
        // later, after getToken finishes.
        var token: String? = ""
        FirebaseInstallations.getInstance().getToken(true)
            .addOnCompleteListener { task ->
                token = if (task.isSuccessful) task.result?.token ?: "" else ""

                val device_model = Utility.deviceModel
                val version: String = Utility.getOSVersion().toString()
                val device_os = "android"
                val device_os_version: String = version
                val app_version = Utility.getAppVersion()
                // The activity itself is passed to Utility as the context.
                val device_id = Utility.getDeviceID(this)

                // The listener always assigns a non-null string, possibly empty, so token!! does
                // not throw here. The request runs on the io scheduler and its result is handled
                // on the main thread; errors are only logged through Timber.
                repository.updateDeviceDetails(app_version, device_id, device_model, device_os_version,device_os,alertTone, channelID, token!!)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            handleResponse(it)
                        }, { error ->
                            Timber.d(error)
                        })

            }
    }



    fun handleResponse(response: DeviceDetailsResponse) {
        // The !! throws a NullPointerException when the response carries no success value.
        val result = response.success!!
        if(result) {
        }
    }

    /**
     * Returns false for every listed code except "12". "12" and any unlisted string, such as "5",
     * fall through to return true.
     */
    fun isDefaultInterval(alertInterval: String) : Boolean{
        when (alertInterval) {
            "10" -> {
                return false
            }
            "30" -> {
                return false
            }
            "1" -> {
                return false
            }
            "3" -> {
                return false
            }
            "6" -> {
                return false
            }
            "12" -> {
                // The default interval
            }
            "24" -> {
                return false
            }
            "48" -> {
                return false
            }
            "72" -> {
                return false
            }
        }
        return true
    }



    /**
     * Builds a new dialog on each tap; setCancelable(false) means only OK or Cancel can close it,
     * so the switch is always resolved one way or the other.
     */
    fun showAlertForSelectInterval(selectedInterval: String, switch: Switch) {
        selectIntervalBottomSheet = BottomSheetDialog(this).apply {
            setCancelable(false)
        }
        selectIntervalBottomSheetView = layoutInflater.inflate(R.layout.bottomsheet_select_interval, null)
        selectIntervalBottomSheet?.setContentView(selectIntervalBottomSheetView!!)
        // Worked case for OK: with 12 hours stored, tapping the 3-hour switch checks it; OK calls
        // setAlertInterval("3"), which unchecks the 12-hour switch, and saves "3".
        selectIntervalBottomSheetView!!.findViewById<TextView>(R.id.textViewOk).setOnClickListener {
            if(switch.isChecked) {
                setAlertInterval(selectedInterval)
                appPreferences.savePreferences(AppPreferences.PREFS_KEY_ALERTS_INTERVAL, selectedInterval)
            }else{
                switch.isChecked = true
            }
            selectIntervalBottomSheet!!.dismiss()
        }
        // Worked case for Cancel: with 12 hours stored, tapping the 3-hour switch and then Cancel
        // unchecks the 3-hour switch again, so the 12-hour switch stays the only one checked.
        selectIntervalBottomSheetView!!.findViewById<TextView>(R.id.textViewCancel).setOnClickListener {
            // Undo the toggle made by the tap on the switch
            switch.isChecked = !switch.isChecked
            selectIntervalBottomSheet!!.dismiss()
        }
        selectIntervalBottomSheet?.show()
    }
}
