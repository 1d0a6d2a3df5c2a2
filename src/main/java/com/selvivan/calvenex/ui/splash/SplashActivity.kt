/*
 * Launch screen that either shows a five-page welcome pager or, for returning users, hides it and
 * after three seconds opens the home screen (when logged in) or the login screen. onCreate drops
 * duplicate launcher starts, injects dependencies, applies the stored theme, inflates the layout
 * and then calls startLoginScreen. That method wires up the pager and then checks the welcome
 * flag; the flag is only written by launchLoginScreen, so the pager keeps showing on each start
 * until the user skips or finishes it. For a logged-in user with network access, offline records
 * are pushed to the server through the repository. The vehicle and configuration uploads build
 * Gson arrays here and run RxJava calls on the io scheduler, with results logged on the main
 * thread. The field handler holds the delayed navigation, and onDestroy clears it.
 */
package com.selvivan.calvenex.ui.splash

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Group
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.TagConfiguration
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.ui.BaseActivity
import com.selvivan.calvenex.ui.homeScreen.HomeScreenActivity
import com.selvivan.calvenex.ui.login.LoginActivity
import com.selvivan.calvenex.ui.viewVehicle.ble.SensorDetectionSession
import com.selvivan.calvenex.ui.welcomeScreen.IntroAdapter
import com.selvivan.calvenex.ui.welcomeScreen.IntroPageTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

@Suppress("DEPRECATION")
class SplashActivity : BaseActivity(), View.OnClickListener {

    /**
     * Field-injected by activityComponent.inject in onCreate, so neither this nor appPreferences
     * may be read before that call.
     */
    @Inject
    lateinit var repository: CalvenexRepository
    @Inject
    lateinit var appPreferences: AppPreferences
    private var continuousAnimation: ValueAnimator? = null
    /**
     * Kept as a field so onDestroy can remove the pending three-second navigation and the
     * destroyed activity does not start the next screen.
     */
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Read by the pager's touch listener: false makes the listener return true, which consumes
     * every touch so the pages cannot be swiped.
     */
    private var isSwipeAllowed = true
    /**
     * Handed to SensorDetectionSession.sendBleDataToCloud; the Rx calls made directly in this
     * class are not added to it.
     */
    var disposeBag = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Check if activity is already stacked in Back Stack
        if (!isTaskRoot) {
            val intent: Intent = intent
            val action: String? = intent.action

            // Not being task root while holding a launcher MAIN intent means the launcher started
            // a second copy on top of an existing task; finishing here returns the user to that
            // task instead of restarting the flow.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null &&
                action == Intent.ACTION_MAIN
            ) {
                Timber.e("SplashscreenActivity is not the root. Finishing SplashscreenActivity instead of launching.")
                finish()
                return
            }
        }

        // Must run before the theme lookup below, which uses the injected appPreferences.
        activityComponent.inject(this)

        // Store theme "2" when no theme has been selected yet, then apply the selected theme
        var curTheme: String? = appPreferences.getPreferences("prefs_key_selected_theme", "")
        if (curTheme == null || curTheme.isEmpty()) {
            curTheme = "2"
            appPreferences.savePreferences(
                "prefs_key_selected_theme",
                curTheme
            )
        }
        // Read again after the possible save, so a first start already sees "2" here; the elvis
        // fallback below only covers a null result.
        curTheme = appPreferences.getPreferences(
            "prefs_key_selected_theme",
            "2"
        )
        changeTheme(curTheme ?: "2")

        // Must come before startLoginScreen, which looks up pager, button and indicator views in
        // this layout.
        setContentView(R.layout.activity_welcome_screen)

        startLoginScreen()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears only this handler's queue; the separate Handler objects created for the 300 ms
        // finish calls are not affected.
        handler.removeCallbacksAndMessages(null)
        continuousAnimation?.cancel()
    }

    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById(android.R.id.content)
    }

    override fun onBluetoothEnabled() {
    }

    fun isAlreadyLoggedIn(): Boolean {
        // Status is stored as a string, so only the exact value "1" counts as logged in; the
        // default "0" or any other value routes to login.
        val loginStatus = appPreferences.getPreferences(AppPreferences.PREFS_KEY_LOGIN_STATUS, "0")
        return loginStatus == "1"
    }

    fun isFirstTimeOpened(): Boolean {
        // The flag defaults to false, so this returns true until launchLoginScreen has stored
        // true.
        return !appPreferences.getPreferences("prefs_key_welcome_screen", false)
    }

    fun launchLoginScreen() {
        // Saved before navigating so that the next start skips the welcome pages and takes the
        // timed route in startLoginScreen.
        appPreferences.savePreferences(
            "prefs_key_welcome_screen",
            true
        )
        startActivity(Intent(this, LoginActivity::class.java))
        // Finish is delayed 300 ms after starting login rather than called at once.
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, 300L)
    }

    override fun onClick(view: View?) {
        // Matches the clicked view by identity against fresh lookups: Skip goes straight to login,
        // and the main button advances relative to the pager's current page.
        if (view == findViewById<TextView>(R.id.textViewSkip)) {
            launchLoginScreen()
        } else if (view == findViewById<AppCompatButton>(R.id.button)) {
            showNextScreen(findViewById<ViewPager>(R.id.viewPager).currentItem)
        }
    }

    /**********************************************************************************************
     *************************************** Welcome Screen  **********************************
     *********************************************************************************************/

    @SuppressLint("ClickableViewAccessibility")
    fun setupWelcomeScreen() {
        // A new adapter and a new page-change listener are attached on each call; startLoginScreen
        // calls this once per onCreate.
        findViewById<ViewPager>(R.id.viewPager).adapter =
            IntroAdapter(
                supportFragmentManager
            )
        findViewById<AppCompatButton>(R.id.button).setOnClickListener(this)
        findViewById<TextView>(R.id.textViewSkip).setOnClickListener(this)

        findViewById<ViewPager>(R.id.viewPager).setPageTransformer(false, IntroPageTransformer())
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Highlights the dot matching the page index and sets the button label: "start" on
            // page 0, "finish" on page 4, "next" in between. Positions outside 0 to 4 change
            // nothing.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        findViewById<ImageView>(R.id.indicator1).setImageResource(R.drawable.intro_dot_selected)
                        findViewById<ImageView>(R.id.indicator2).setImageResource(R.drawable.intro_dot_default)
                        findViewById<ImageView>(R.id.indicator3).setImageResource(R.drawable.intro_dot_default)
                        findViewById<ImageView>(R.id.indicator4).setImageResource(R.drawable.intro_dot_default)
                        findViewById<ImageView>(R.id.indicator5).setImageResource(R.drawable.intro_dot_default)
                        findViewById<AppCompatButton>(R.id.button).text =
                            getString(R.string.label_welcome_start)
                    }

                    1 -> {
                        findViewById<ImageView>(R.id.indicator1).setImageResource(R.drawable.intro_dot_default)
                        findViewById<ImageView>(R.id.indicator2).setImageResource(R.drawable.intro_dot_selected)
                        findViewById<ImageView>(R.id.indicator3).setImageResource(R.drawable.intro_dot_default)
                        findViewById<ImageView>(R.id.indicator4).setImageResource(R.drawable.intro_dot_default)
                        findViewById<ImageView>(R.id.indicator5).setImageResource(R.drawable.intro_dot_default)
                        findViewById<AppCompatButton>(R.id.button).text = getString(R.string.label_next)
                    }

                    2 -> {
                        findViewById<ImageView>(R.id.indicator1).setImageResource(R.drawable.intro_dot_default)
                        findViewById<ImageView>(R.id.indicator2).setImageResource(R.drawable.intro_dot_default)
                        findViewById<ImageView>(R.id.indicator3).setImageResource(R.drawable.intro_dot_selected)
                        findViewById<ImageView>(R.id.indicator4).setImageResource(R.drawable.intro_dot_default)
                        findViewById<ImageView>(R.id.indicator5).setImageResource(R.drawable.intro_dot_default)
                        findViewById<AppCompatButton>(R.id.button).text = getString(R.string.label_next)
                    }

                    3 -> {
                        findViewById<ImageView>(R.id.indicator1).setImageResource(R.drawable.intro_dot_default)
                        findViewById<ImageView>(R.id.indicator2).setImageResource(R.drawable.intro_dot_default)
                        findViewById<ImageView>(R.id.indicator3).setImageResource(R.drawable.intro_dot_default)
                        findViewById<ImageView>(R.id.indicator4).setImageResource(R.drawable.intro_dot_selected)
                        findViewById<ImageView>(R.id.indicator5).setImageResource(R.drawable.intro_dot_default)
                        findViewById<AppCompatButton>(R.id.button).text = getString(R.string.label_next)
                    }

                    4 -> {
                        findViewById<ImageView>(R.id.indicator1).setImageResource(R.drawable.intro_dot_default)
                        findViewById<ImageView>(R.id.indicator2).setImageResource(R.drawable.intro_dot_default)
                        findViewById<ImageView>(R.id.indicator3).setImageResource(R.drawable.intro_dot_default)
                        findViewById<ImageView>(R.id.indicator4).setImageResource(R.drawable.intro_dot_default)
                        findViewById<ImageView>(R.id.indicator5).setImageResource(R.drawable.intro_dot_selected)
                        findViewById<AppCompatButton>(R.id.button).text = getString(R.string.label_finish)
                    }
                }
            }
        })

        // Swiping is blocked by consuming touches once the welcome pages are skipped
        findViewById<ViewPager>(R.id.viewPager).setOnTouchListener { _, _ -> !isSwipeAllowed }
    }

    /**
     * Advances one page while below the last page, e.g. 2 moves to 3; on page 4 it opens login
     * instead. The "next" label set here is overwritten by onPageSelected, so moving to page 4
     * ends with "finish".
     */
    fun showNextScreen(currentItem: Int) {
        if (currentItem < 4) {
            findViewById<AppCompatButton>(R.id.button).text = getString(R.string.label_next)
            findViewById<ViewPager>(R.id.viewPager).currentItem = currentItem + 1
        } else if (currentItem == 4) {
            launchLoginScreen()
        }
    }

    /**********************************************************************************************
     *****************************************  Start Login Screen  **********************************
     *********************************************************************************************/

    fun startLoginScreen() {
        // The pager is wired up even for returning users, whose views are then hidden below.
        setupWelcomeScreen()

        if (isFirstTimeOpened()) {
            // A first-time user stays on the welcome pages; leaving then happens only through
            // launchLoginScreen from Skip or the last page's button.
            return
        }
        // Hides the welcome group and loading text and locks swiping while the delayed navigation
        // is pending.
        findViewById<Group>(R.id.group).visibility = View.GONE
        findViewById<TextView>(R.id.textViewLoading).visibility = View.GONE
        isSwipeAllowed = false
        val isLoggedIn = isAlreadyLoggedIn()
        // The sync is started without waiting for it; the navigation below fires after a fixed
        // 3000 ms whether or not the uploads have finished.
        if (isLoggedIn && isNetworkAvailable()) syncUnsyncedDataWithServer()
        handler.postDelayed({
            if (isLoggedIn) {
                // The home route finishes at once, while the login route below finishes 300 ms
                // after starting the login screen.
                startActivity(Intent(this, HomeScreenActivity::class.java))
                finish()
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
                Handler(Looper.getMainLooper()).postDelayed({
                    finish()
                }, 300L)
            }
        }, 3000L)
    }

    // Sync Offline Deleted Vehicles
    @SuppressLint("CheckResult")
    fun syncUnsyncdDeletedVehicles() {
        // The filter drops an empty list, so no delete request is sent when nothing is pending;
        // errors are only logged at debug level.
        repository.getUnsyncdDeletedVehicles()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.isNotEmpty() }
            .subscribe({ vehicles ->
                deleteVehiclesFromServer(vehicles)
            }, {
                Timber.d(it)
            })
    }

    fun syncUnsyncedDataWithServer() {
        // Vehicles are converted and sent by this class; the four other record kinds are handed to
        // repository methods that take no arguments here.
        syncUnsyncedVehicles()
        repository.sendOfflineExpensesToServer()
        repository.sendOfflineRefuelingToServer()
        repository.sendOfflineServicesToServer()
        repository.sendOfflineRemindersToServer()
    }

    // Sync Offline Vehicles
    @SuppressLint("CheckResult")
    fun syncUnsyncedVehicles() {
        // There is no empty filter here; sendVehiclesDataToServer skips the request for an empty
        // list instead.
        repository.getUnsyncedVehicles()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ vehicles ->
                sendVehiclesDataToServer(vehicles)
            }, {
                Timber.d(it)
            })
    }

    // Sync Offline Configuration
    @SuppressLint("CheckResult")
    fun syncUnsyncedConfigurations() {
        // The filter means sendConfigurationsDataToServer only receives non-empty lists from this
        // path.
        repository.getUnsyncedVehiclesConfigurations()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.isNotEmpty() }
            .subscribe({ vehiclesConfigurations ->
                sendConfigurationsDataToServer(vehiclesConfigurations)
            }, {
                Timber.d(it)
            })
    }

    @SuppressLint("CheckResult")
    fun sendVehiclesDataToServer(unsyncedVehicles: List<Vehicle>) {
        // The array is built before the emptiness check; an empty input gives an empty array and
        // no request is made.
        val jsonArray = prepareAddVehiclesJsonRequest(unsyncedVehicles)
        if (unsyncedVehicles.isNotEmpty())
            repository.syncUnsyncedVehicles(jsonArray)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Timber.d("Vehicle added success")
                }, {
                    Timber.e(it)
                })

    }

    /**
     * Produces one object per vehicle in input order; a null serverVehicleID is sent as "", and
     * rotationThreshold, make and model are always sent as empty strings.
     */
    fun prepareAddVehiclesJsonRequest(unsyncedVehicles: List<Vehicle>): JsonArray {
        val requestArray = JsonArray()
        unsyncedVehicles.forEach {
            val jsonObject = JsonObject()
            jsonObject.addProperty("vehicleId", it.serverVehicleID ?: "")
            jsonObject.addProperty("vehicleNo", it.registrationNo)
            jsonObject.addProperty("vehicleTypeId", it.vehicleTypeID)
            jsonObject.addProperty("rotationThreshold", "")
            jsonObject.addProperty("isFavourite", it.isFavorite)
            jsonObject.addProperty("vehicleMake", "")
            jsonObject.addProperty("vehicleModel", "")
            jsonObject.addProperty("odometerReading", it.odometerReading)
            jsonObject.addProperty("recommendedPressure", it.recommendedPressure)
            jsonObject.addProperty("hudSyncSource", it.hudSyncSource)
            jsonObject.addProperty("hudSyncStatus", it.hudSyncStatus)
            jsonObject.addProperty("hudFirmwareVersion", it.hudFirmwareVersion)
            jsonObject.addProperty("purchaseType", it.purchaseType)
            jsonObject.addProperty("hudHardwareVersion", it.hudHardwareVersion)
            jsonObject.addProperty("hudInterval", it.hudInterval)
            jsonObject.addProperty("buzzerStatus", it.buzzerStatus)
            requestArray.add(jsonObject)
        }
        return requestArray
    }

    @SuppressLint("CheckResult")
    fun deleteVehiclesFromServer(deleteVehiclesList: List<Vehicle>) {
        val jsonArray = prepareDeleteVehicleJsonRequest(deleteVehiclesList)
        repository.deleteVehiclesFromServer(jsonArray)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("Vehicles deleted from the server")
            }, {
                Timber.e(it)
            })
    }

    /**
     * Collects bare server IDs and skips vehicles whose serverVehicleID is null, so the array can
     * be shorter than the input; e.g. three vehicles with one null ID give two entries.
     */
    fun prepareDeleteVehicleJsonRequest(deleteVehiclesList: List<Vehicle>): JsonArray {
        val requestArray = JsonArray()
        deleteVehiclesList.forEach {
            it.serverVehicleID?.let { serverVehicleID -> requestArray.add(serverVehicleID) }
        }
        return requestArray
    }

    @SuppressLint("CheckResult")
    fun sendConfigurationsDataToServer(unsyncedconfigurations: List<TagConfiguration>) {
        // HashSet.add returns false for a value already seen, so list keeps only the first
        // configuration per registration number; e.g. entries for A, A, B give [first A, B]. A
        // null registration counts as one key.
        val wheelNumbersSet = HashSet<String?>()
        val list = mutableListOf<TagConfiguration>()

        unsyncedconfigurations.forEach {
            if (wheelNumbersSet.add(it.vehicleRegistrationNo)) {
                list.add(it)
            }
        }

        // The request is built from the full input list, while the deduplicated list is used only
        // after a successful upload.
        val jsonArray = prepareConfigurationsJsonRequest(unsyncedconfigurations)

        repository.syncUnsyncedVehiclesConfigurations(jsonArray)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("Bulk configurations added success")
                // Runs only in the success callback, so the BLE upload starts only after the
                // server accepts the bulk configurations.
                sendTpmsDataToCloud(list)
            }, {
                Timber.e(it)
            })
    }

    /**
     * The list is only logged; the BLE upload itself is done by SensorDetectionSession using the
     * shared repository, disposeBag and preferences.
     */
    fun sendTpmsDataToCloud(uniqueConfiguration: List<TagConfiguration>) {
        Timber.d("Bulk configurations added success $uniqueConfiguration")
        SensorDetectionSession.sendBleDataToCloud(repository, disposeBag, appPreferences)
    }

    /**
     * Adds one element per configuration, so the array length matches the input; a configuration
     * with a null tagID adds an empty object. For the others, getVehicle runs on the calling
     * thread, and the !! throws NullPointerException if no vehicle is found for the registration
     * number.
     */
    fun prepareConfigurationsJsonRequest(configurations: List<TagConfiguration>): JsonArray {
        val requestArray = JsonArray()
        configurations.forEach {
            val jsonObject = JsonObject()
            if (it.tagID != null) {
                val vehicle = repository.getVehicle(it.vehicleRegistrationNo)!!
                jsonObject.addProperty("vehicleId", vehicle.serverVehicleID)
                jsonObject.addProperty("tirePositionId", it.tyrePosition)
                jsonObject.addProperty("scanningQRCodeDetailsId", it.tagID)
                jsonObject.addProperty("lowPressureSP", it.lowPressure)
                jsonObject.addProperty("highPressureSP", it.highPressure)
                jsonObject.addProperty("recommendedPressureSP", it.recommendedPressure)
                jsonObject.addProperty("highTemperatureSP", it.highTemperature)
                jsonObject.addProperty("tpmsProductServerId", it.tpmsProductServerId)
                jsonObject.addProperty("tagType", it.tagType)
                jsonObject.addProperty("tireMake", "")
                jsonObject.addProperty("tireModel", "")
            }
            requestArray.add(jsonObject)
        }
        return requestArray
    }
}
