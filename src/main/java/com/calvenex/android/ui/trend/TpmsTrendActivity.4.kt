package com.calvenex.android.ui.trend

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.calvenex.android.R
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.databinding.ActivityTpmsTrendBinding
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.utility.Utility
import io.reactivex.disposables.CompositeDisposable

// Shows pressure and temperature trends for the tyres of one vehicle.
class TpmsTrendActivity : BaseActivity(), View.OnClickListener {
    var vehicleRegistrationNo: String? = null
    var deviceId: String? = null
    var deviceType: String? = null
    var vehicleType: String? = null
    var tirePosition: String? = null
    var disposeBag = CompositeDisposable()

    lateinit var bindingTpmsTrend: ActivityTpmsTrendBinding

    var maxPressure = 30
    var minPressure = 20
    var maxTemperature = 30
    var minTemperature = 20

    var tfRegular: Typeface? = null
    var tfBold: Typeface? = null
    var pressureUnit: String? = null
    var temperatureUnit: String? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingTpmsTrend = ActivityTpmsTrendBinding.inflate(layoutInflater)
        setContentView(bindingTpmsTrend.root)

        vehicleRegistrationNo = intent.getStringExtra(EXTRA_VEHICLE_REGISTRATION_NO)
        deviceId = intent.getStringExtra(ARG_DEVICE_ID)
        deviceType = intent.getStringExtra(ARG_DEVICE_TYPE)
        vehicleType = intent.getStringExtra(ARG_VAHICLE_TYPE)
        tirePosition = intent.getStringExtra(ARG_TYRE_POSITION)

        // Injection must run before appPreferences is read for the units below.
        activityComponent.inject(this)
        setSupportActionBar(bindingTpmsTrend.include2.toolbar)
        bindingTpmsTrend.include2.toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        // The toolbar set as action bar just above is what keeps these !! calls from failing.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = vehicleRegistrationNo
        tfBold = ResourcesCompat.getFont(this, R.font.exo_bold)
        tfRegular = ResourcesCompat.getFont(this, R.font.exo_regular)
        // Without a saved choice, pressure falls back to PSI and temperature to C.
        pressureUnit = appPreferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_PRESSURE_UNIT, "PSI")
        temperatureUnit = appPreferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_TEMPERATURE_UNIT, "C")
        bindingTpmsTrend.include3.textViewPressureUnit.text = Utility.getUnitLabel((pressureUnit!!))
        bindingTpmsTrend.include3.textViewTemperatureUnit.text = Utility.getTemperatureUnit((temperatureUnit!!))

        // A bike has only two tyres, so the left buttons become FRONT and REAR and the right and
        // spare buttons are hidden.
        if((vehicleType==VehicleType.BIKE.vehicleType)) {
            bindingTpmsTrend.include3.trendButtons.buttonFrontLeft.text="FRONT"
            bindingTpmsTrend.include3.trendButtons.buttonFrontRight.visibility= View.GONE
            bindingTpmsTrend.include3.trendButtons.buttonRearLeft.text="REAR"
            bindingTpmsTrend.include3.trendButtons.buttonRearRight.visibility= View.GONE
            bindingTpmsTrend.include3.trendButtons.buttonStephani.visibility= View.GONE
        }
        // toString turns a missing position into the text "null", while the !! on line 75 throws
        // for the same missing extra.
        checkTyrePosition(tirePosition.toString())
        initializeView()
        // These thresholds are set after initializeView and before onDisplayTyreData, so the first
        // display uses them; the minimum pressure here is 25, not the field default of 20.
        maxPressure = 30
        maxTemperature = 30
        minPressure = 25
        minTemperature = 20
        onDisplayTyreData(tirePosition!!)

        // Trend data is requested only with a network; otherwise the user sees a connectivity
        // error and nothing is fetched.
        if (isNetworkAvailable) {
            getTpmsTrendData()
        } else {
            showNoConnectivityError()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes pending subscriptions so their results are not delivered to this
        // finished activity.
        disposeBag.clear()
    }

    companion object {
        private const val EXTRA_VEHICLE_REGISTRATION_NO = "vehicle_registration_no"
        private const val ARG_DEVICE_ID = "arg_device_id"
        private const val ARG_DEVICE_TYPE = "arg_device_type"
        private const val ARG_VAHICLE_TYPE = "arg_vehicle_type"
        private const val ARG_TYRE_POSITION = "arg_tyre_position"
    }
}
