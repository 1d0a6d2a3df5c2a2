/*
 * Runs the app's launch screen: it applies the saved theme, then either shows a five-page intro
 * pager or waits three seconds and opens the home or login screen. Preferences drive the choice:
 * the welcome-screen flag decides whether the intro shows, and the login-status value picks the
 * destination. Finishing the intro, by Skip or by the last page's button, sets that flag, so later
 * launches take the timed path. On the timed path a logged-in user with network also starts
 * several background uploads of data stored offline, each as its own Rx chain that fetches locally
 * on the io scheduler and logs results on the main thread.
 */
package com.calvenex.android.ui.splash

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.calvenex.android.R
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.databinding.ActivityWelcomeScreenBinding
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.homeScreen.HomeScreenActivity
import com.calvenex.android.ui.login.LoginActivity
import com.calvenex.android.ui.viewVehicle.ble.SensorDetectionSession
import com.calvenex.android.ui.welcomeScreen.IntroAdapter
import com.calvenex.android.ui.welcomeScreen.IntroPageTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

class SplashActivity : BaseActivity() , View.OnClickListener {

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var repository: CalvenexRepository

    private var continuousAnimation: ValueAnimator? = null

    private lateinit var bindingSplash: ActivityWelcomeScreenBinding

    /**
     * Main-thread handler that holds the three-second navigation callback; onDestroy clears
     * everything posted to it so that callback cannot start an activity after this one is gone.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Read by the pager's touch listener; startLoginScreen sets it to false once the timed path is
     * chosen, so the hidden pager ignores swipes.
     */
    private var isSwipeAllowed = true

    /**
     * Handed to SensorDetectionSession when configurations are uploaded; the other subscriptions
     * in this class do not add to it.
     */
    var disposeBag: CompositeDisposable = CompositeDisposable()

    public override fun getCoordinatorLayout(): ViewGroup {
        return findViewById(android.R.id.content)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If this activity is not the task root and was started from the launcher, finish instead of starting again
        if (!isTaskRoot) {
            val intent = intent
            val action = intent.action

            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action == Intent.ACTION_MAIN) {
                Timber.e("SplashscreenActivity is not the root. Finishing SplashscreenActivity instead of launching.")
                finish()
                return
            }
        }

        activityComponent.inject(this)

        // A missing or empty theme is saved as "2" before it is read back, so later launches find
        // a stored value.
        if (appPreferences.getPreferences("prefs_key_selected_theme", "").isNullOrEmpty()) {
            appPreferences.savePreferences("prefs_key_selected_theme", "2")
        }

        // The "2" fallback covers a null read even after the save above.
        changeTheme(appPreferences.getPreferences("prefs_key_selected_theme", "2") ?: "2")

        bindingSplash = ActivityWelcomeScreenBinding.inflate(layoutInflater)
        // The binding must be set before startLoginScreen, which reads its views and sets
        // listeners on them.
        setContentView(bindingSplash.rootView)

        startLoginScreen()
    }

    override fun onClick(view: View?) {
        when(view) {
            // Skip ends the intro from any page, the same way the last page's button does.
            bindingSplash.textViewSkip -> {
                launchLoginScreen()
            }
            bindingSplash.button -> {
                showNextScreen(bindingSplash.viewPager.currentItem)
            }
        }
    }

    fun launchLoginScreen() {
        // Setting this flag makes isFirstTimeOpened return false from then on, so the intro is
        // shown until the user leaves it once.
        appPreferences.savePreferences("prefs_key_welcome_screen", true)
        startActivity(Intent(this, LoginActivity::class.java))
        // Finishing is posted 300 ms after the login screen starts, on a new Handler rather than
        // the handler field.
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, 300)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupWelcomeScreen() {
        // The adapter is set on every launch, even when the timed path hides the pager afterwards.
        bindingSplash.viewPager.adapter =
            IntroAdapter(
                supportFragmentManager
            )
        bindingSplash.button.setOnClickListener(this)
        bindingSplash.textViewSkip.setOnClickListener(this)

        bindingSplash.viewPager.setPageTransformer(false, IntroPageTransformer())
        bindingSplash.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Positions 0 to 4 match the five indicator dots; the selected page's dot gets the
            // selected drawable and the others the default. The button reads "start" on page 0,
            // "finish" on page 4 and "next" on pages 1 to 3; any other position changes nothing.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    bindingSplash.include.indicator1.setImageResource(R.drawable.intro_dot_selected)
                    bindingSplash.include.indicator2.setImageResource(R.drawable.intro_dot_default)
                    bindingSplash.include.indicator3.setImageResource(R.drawable.intro_dot_default)
                    bindingSplash.include.indicator4.setImageResource(R.drawable.intro_dot_default)
                    bindingSplash.include.indicator5.setImageResource(R.drawable.intro_dot_default)
                    bindingSplash.button.text = getString(R.string.label_welcome_start)
                } else if (position == 1) {
                    bindingSplash.include.indicator1.setImageResource(R.drawable.intro_dot_default)
                    bindingSplash.include.indicator2.setImageResource(R.drawable.intro_dot_selected)
                    bindingSplash.include.indicator3.setImageResource(R.drawable.intro_dot_default)
                    bindingSplash.include.indicator4.setImageResource(R.drawable.intro_dot_default)
                    bindingSplash.include.indicator5.setImageResource(R.drawable.intro_dot_default)
                    bindingSplash.button.text = getString(R.string.label_next)
                } else if (position == 2) {
                    bindingSplash.include.indicator1.setImageResource(R.drawable.intro_dot_default)
                    bindingSplash.include.indicator2.setImageResource(R.drawable.intro_dot_default)
                    bindingSplash.include.indicator3.setImageResource(R.drawable.intro_dot_selected)
                    bindingSplash.include.indicator4.setImageResource(R.drawable.intro_dot_default)
                    bindingSplash.include.indicator5.setImageResource(R.drawable.intro_dot_default)
                    bindingSplash.button.text = getString(R.string.label_next)
                } else if (position == 3) {
                    bindingSplash.include.indicator1.setImageResource(R.drawable.intro_dot_default)
                    bindingSplash.include.indicator2.setImageResource(R.drawable.intro_dot_default)
                    bindingSplash.include.indicator3.setImageResource(R.drawable.intro_dot_default)
                    bindingSplash.include.indicator4.setImageResource(R.drawable.intro_dot_selected)
                    bindingSplash.include.indicator5.setImageResource(R.drawable.intro_dot_default)
                    bindingSplash.button.text = getString(R.string.label_next)
                } else if (position == 4) {
                    bindingSplash.include.indicator1.setImageResource(R.drawable.intro_dot_default)
                    bindingSplash.include.indicator2.setImageResource(R.drawable.intro_dot_default)
                    bindingSplash.include.indicator3.setImageResource(R.drawable.intro_dot_default)
                    bindingSplash.include.indicator4.setImageResource(R.drawable.intro_dot_default)
                    bindingSplash.include.indicator5.setImageResource(R.drawable.intro_dot_selected)
                    bindingSplash.button.text = getString(R.string.label_finish)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Returning true consumes the touch, so when isSwipeAllowed is false the pager gets no
        // drag events and cannot be swiped; while it is true the touch passes through.
        bindingSplash.viewPager.setOnTouchListener { v, event -> !isSwipeAllowed }
    }

    /**
     * A tap on page 2 moves the pager to page 3, and the pager's page listener then updates the
     * dots and label. A tap on page 4 opens login. Values above 4 do nothing.
     */
    fun showNextScreen(currentItem: Int) {
        if (currentItem < 4) {
            // The label is set to "next" here before the page changes; onPageSelected then
            // replaces it for the page that is reached, such as "finish" when page 4 is reached.
            bindingSplash.button.text = getString(R.string.label_next)
            bindingSplash.viewPager.currentItem = currentItem + 1
        } else if (currentItem == 4) {
            launchLoginScreen()
        }
    }

    fun startLoginScreen() {
        // The pager is always built first, so the intro is ready if the first-launch check below
        // returns early.
        setupWelcomeScreen()
        if (isFirstTimeOpened()) {
            return
        }
        // On the timed path the intro views are hidden, and so is the loading text.
        bindingSplash.group.visibility = View.GONE
        bindingSplash.textViewLoading.visibility = View.GONE
        isSwipeAllowed = false
        val isAlreadyLoggedIn = isAlreadyLoggedIn()
        // Uploads start only for a logged-in user with network, and they do not delay the
        // three-second wait below.
        if (isAlreadyLoggedIn && isNetworkAvailable()) {
            syncUnsyncedDataWithServer()
        }
        // After 3000 ms a logged-in user goes to the home screen and this activity finishes at
        // once; otherwise login starts and this activity finishes 300 ms later.
        handler.postDelayed({
            if (isAlreadyLoggedIn) {
                startActivity(Intent(this, HomeScreenActivity::class.java))
                finish()
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
                Handler(Looper.getMainLooper()).postDelayed({
                    finish()
                }, 300)
            }
        }, 3000)
    }

    fun isFirstTimeOpened(): Boolean {
        // The welcome flag defaults to false, so a fresh install counts as first opened until
        // launchLoginScreen saves true.
        return !appPreferences.getPreferences("prefs_key_welcome_screen", false)
    }

    fun isAlreadyLoggedIn(): Boolean {
        // Only the stored string "1" counts as logged in; a missing value defaults to "0".
        return appPreferences.getPreferences(AppPreferences.PREFS_KEY_LOGIN_STATUS, "0") == "1"
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        // Cancels the animator only when one has been set.
        if (continuousAnimation != null) {
            continuousAnimation?.cancel()
        }
    }

    override fun onBluetoothEnabled() {

    }

    fun syncUnsyncedDataWithServer() {
        // The vehicle sync is asynchronous, so the four offline uploads below are started right
        // away and do not wait for it to finish.
        syncUnsyncedVehicles()
        repository.sendOfflineExpensesToServer()
        repository.sendOfflineRefuelingToServer()
        repository.sendOfflineServicesToServer()
        repository.sendOfflineRemindersToServer()
    }

    @SuppressLint("CheckResult")
    fun syncUnsyncedVehicles() {
        // Reads unsynced vehicles on the io scheduler and hands the list to
        // sendVehiclesDataToServer on the main thread; errors are only logged.
        repository.getUnsyncedVehicles()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                sendVehiclesDataToServer(it)
            }, { Timber.d(it) })
    }

    @SuppressLint("CheckResult")
    fun sendVehiclesDataToServer(vehicles : List<Vehicle>) {
        // The JSON is built even for an empty list, but a request is only sent when there is at
        // least one vehicle.
        val jsonArray = prepareAddVehiclesJsonRequest(vehicles)
        if (vehicles.isNotEmpty()) {
            repository
                .syncUnsyncedVehicles(jsonArray)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Timber.d("Vehicle added success")
                }, {
                    Timber.e(it)
                })
        }
    }

    /**
     * Builds one JSON object per vehicle, in list order, so three vehicles give an array of three
     * objects.
     */
    fun prepareAddVehiclesJsonRequest(vehicles: List<Vehicle>): JsonArray {
        val jsonArray = JsonArray()
        vehicles.forEach { unsyncedVehicle ->
            val jsonObject = JsonObject()
            // A vehicle with no server id is sent with "vehicleId" set to an empty string.
            jsonObject.addProperty("vehicleId", unsyncedVehicle.serverVehicleID ?: "")
            jsonObject.addProperty("vehicleNo", unsyncedVehicle.registrationNo)
            jsonObject.addProperty("vehicleTypeId", unsyncedVehicle.vehicleTypeID)
            // rotationThreshold, vehicleMake and vehicleModel are always sent as empty strings,
            // whatever the vehicle holds.
            jsonObject.addProperty("rotationThreshold", "")
            jsonObject.addProperty("isFavourite", unsyncedVehicle.isFavorite)
            jsonObject.addProperty("vehicleMake", "")
            jsonObject.addProperty("vehicleModel", "")
            jsonObject.addProperty("odometerReading", unsyncedVehicle.odometerReading)
            jsonObject.addProperty("recommendedPressure", unsyncedVehicle.recommendedPressure)
            jsonObject.addProperty("hudSyncSource", unsyncedVehicle.hudSyncSource)
            jsonObject.addProperty("hudSyncStatus", unsyncedVehicle.hudSyncStatus)
            jsonObject.addProperty("hudFirmwareVersion", unsyncedVehicle.hudFirmwareVersion)
            jsonObject.addProperty("purchaseType", unsyncedVehicle.purchaseType)
            jsonObject.addProperty("hudHardwareVersion", unsyncedVehicle.hudHardwareVersion)
            jsonObject.addProperty("hudInterval", unsyncedVehicle.hudInterval)
            jsonObject.addProperty("buzzerStatus", unsyncedVehicle.buzzerStatus)
            jsonArray.add(jsonObject)
        }
        return jsonArray
    }

    @SuppressLint("CheckResult")
    fun syncUnsyncedConfigurations() {
        // Lists are passed on only if they are non-empty, so an empty result sends no request.
        repository.getUnsyncedVehiclesConfigurations()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.isNotEmpty() }
            .subscribe({
                sendConfigurationsDataToServer(it)
            }, { Timber.d(it) })
    }

    @SuppressLint("CheckResult")
    fun syncUnsyncdDeletedVehicles() {
        // Only non-empty lists are passed on to deleteVehiclesFromServer.
        repository
            .getUnsyncdDeletedVehicles()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.isNotEmpty() }
            .subscribe({
                deleteVehiclesFromServer(it)
            }, { Timber.d(it) })
    }

    @SuppressLint("CheckResult")
    fun sendConfigurationsDataToServer(configurations : List<TagConfiguration>) {
        // Keep the first configuration of each vehicle
        val uniqueVehicleName = HashSet<String>()
        // HashSet.add returns false for a registration number already seen, so configurations for
        // vehicles A, A, B give a unique list of the first A and B.
        val uniqueConfiguration = ArrayList<TagConfiguration>()
        for (i in configurations.indices) {
            if (uniqueVehicleName.add(configurations[i].vehicleRegistrationNo)) {
                uniqueConfiguration.add(configurations[i])
            }
        }
        // The request is built from the full configurations list, while the deduplicated list is
        // used only after a successful upload.
        val jsonArray = prepareConfigurationsJsonRequest(configurations)
        repository
            .syncUnsyncedVehiclesConfigurations(jsonArray)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("Bulk configurations added success")
                // The cloud upload runs only after the bulk configuration upload succeeds; on
                // error it is skipped and the error is logged.
                sendTpmsDataToCloud(uniqueConfiguration)
            }, {
                Timber.e(it)
            })
    }

    fun prepareConfigurationsJsonRequest(configurations: List<TagConfiguration>) : JsonArray {
        val jsonArray = JsonArray()
        configurations.forEach {
            val unsyncedConfigurationJsonObject = JsonObject()
            // A configuration with a null tagID still adds an empty object, so the array always
            // has one entry per input configuration.
            if (it.tagID != null) {
                // The vehicle is looked up by registration number to get its server id; the !!
                // throws a NullPointerException if getVehicle returns null.
                val vehicle = repository.getVehicle(it.vehicleRegistrationNo)
                unsyncedConfigurationJsonObject.addProperty("vehicleId", vehicle!!.serverVehicleID)
                unsyncedConfigurationJsonObject.addProperty("tirePositionId", it.tyrePosition)
                unsyncedConfigurationJsonObject.addProperty("scanningQRCodeDetailsId", it.tagID)
                unsyncedConfigurationJsonObject.addProperty("lowPressureSP", it.lowPressure)
                unsyncedConfigurationJsonObject.addProperty("highPressureSP", it.highPressure)
                unsyncedConfigurationJsonObject.addProperty(
                    "recommendedPressureSP",
                    it.recommendedPressure
                )
                unsyncedConfigurationJsonObject.addProperty(
                    "highTemperatureSP",
                    it.highTemperature
                )
                unsyncedConfigurationJsonObject.addProperty(
                    "tpmsProductServerId",
                    it.tpmsProductServerId
                )
                unsyncedConfigurationJsonObject.addProperty("tagType", it.tagType)
                // Tire make and model are always sent as empty strings.
                unsyncedConfigurationJsonObject.addProperty("tireMake", "")
                unsyncedConfigurationJsonObject.addProperty("tireModel", "")
            }
            jsonArray.add(unsyncedConfigurationJsonObject)
        }
        return jsonArray
    }

    fun sendTpmsDataToCloud(uniqueConfiguration: List<TagConfiguration>) {
        Timber.d("Bulk configurations added success $uniqueConfiguration")
        // The deduplicated list is only logged above; the upload itself is started through
        // SensorDetectionSession, which is given the repository, disposeBag and preferences.
        SensorDetectionSession.sendBleDataToCloud(repository, disposeBag, appPreferences)
    }

    @SuppressLint("CheckResult")
    fun deleteVehiclesFromServer(vehicles: List<Vehicle>) {
        val jsonArray = prepareDeleteVehicleJsonRequest(vehicles)
        // The delete request runs on the io scheduler, and success and errors are only logged on
        // the main thread.
        repository.deleteVehiclesFromServer(jsonArray)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("Vehicles deleted from the server")
            }, { Timber.e(it) })
    }

    /**
     * Builds a flat array of server ids rather than objects; a vehicle with a null id is skipped,
     * so vehicles with ids 7, null and 9 give [7, 9].
     */
    fun prepareDeleteVehicleJsonRequest(vehicles: List<Vehicle>): JsonArray {
        val jsonArray = JsonArray()
        vehicles.forEach {
            val serverVehicleId = it.serverVehicleID
            if (serverVehicleId != null) {
                jsonArray.add(serverVehicleId)
            }
        }
        return jsonArray
    }
}
