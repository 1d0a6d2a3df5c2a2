/*
 * A sticky background service that keeps tyre-sensor monitoring running. On creation it injects
 * its dependencies, creates a BLE client and loads vehicle configurations into the shared
 * SensorDetectionSession. It then watches Bluetooth state, listens on RxBus for the tag-timeout
 * event and starts a two-minute timer. Each Bluetooth state becomes a monitoring notification,
 * positive when ready and negative with a reason otherwise. The timer refreshes the notification
 * and the cloud timeout while the app is killed, and the timeout handler pushes BLE data to the
 * cloud; onDestroy disposes every subscription.
 */
package com.selvivan.calvenex.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.selvivan.calvenex.R
import com.selvivan.calvenex.CalvenexApplication
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.extensions.addToCompositeDisposable
import com.selvivan.calvenex.extensions.getAppComponent
import com.selvivan.calvenex.pushNotification.NotificationBuilder
import com.selvivan.calvenex.ui.utility.Utility
import com.selvivan.calvenex.ui.viewVehicle.ble.SensorDetectionSession
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.exceptions.BleException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * BLE service to scan devices
 * Not broadcast based
 */
class CalvenexBackgroundMonitorService : Service() {

    /**
     * Collects every interval started by startScan. Each call adds another one; onDestroy disposes
     * them all.
     */
    private var disposeBag: CompositeDisposable = CompositeDisposable()
    /**
     * Kept apart from disposeBag and disposed on its own in onDestroy.
     */
    private var bleStateSubscription: Disposable? = null
    /**
     * Set in onCreate; observeBleStateChanges dereferences it with !!, so it must not be called
     * before that.
     */
    private var rxBleClient: RxBleClient? = null

    @Inject
    lateinit var repository: CalvenexRepository

    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * Load all vehicle configurations into the session if none are loaded yet.
     */
    fun getAllVehiclesConfigurations() {
        // Loading is skipped while the session already holds any configuration, so repeated calls
        // do not add duplicates.
        if (SensorDetectionSession.configurations.isEmpty()) {
            // The repository list is copied into a new ArrayList before being handed to the
            // session.
            SensorDetectionSession.addConfigurations(ArrayList(repository.allVehiclesConfigurations), repository)
        }
    }

    /**
     * Check user is logged in or not. Return true if logged in.
     */
    fun isAlreadyLoggedIn(): Boolean = appPreferences.getPreferences(AppPreferences.PREFS_KEY_LOGIN_STATUS, "0") == "1"

    /**
     * Observe BLE Changes to check for bluetooth and its required  permissions.
     */
    fun observeBleStateChanges() {

        bleStateSubscription = rxBleClient!!.observeStateChanges()
            .subscribe(
                {
                    when (it) {
                        RxBleClient.State.READY -> {
                            // Reaching READY starts another timer on top of the one from onCreate
                            // and shows the positive monitoring notification.
                            startScan()
                            val notificationBuilder = NotificationBuilder.newInstance(this)
                            val notificationTitle = getString(R.string.msg_monitor_tyres)
                            notificationBuilder.sendNotificationForMonitorAllTyres(true, notificationTitle)
                        }
                        // Non-ready states post the notification with false and a message telling
                        // the user what to enable.
                        RxBleClient.State.BLUETOOTH_NOT_AVAILABLE -> {
                            val notificationBuilder = NotificationBuilder.newInstance(this)
                            val notificationTitle = getString(R.string.msg_bluetooth_not_supported)
                            notificationBuilder.sendNotificationForMonitorAllTyres(false, notificationTitle)
                        }
                        RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED -> {
                            val notificationBuilder = NotificationBuilder.newInstance(this)
                            val notificationTitle = getString(R.string.msg_not_monitor_enable_location)
                            notificationBuilder.sendNotificationForMonitorAllTyres(false, notificationTitle)
                        }
                        RxBleClient.State.BLUETOOTH_NOT_ENABLED -> {
                            val notificationBuilder = NotificationBuilder.newInstance(this)
                            val notificationTitle = getString(R.string.msg_not_monitor_enable_bluetooth)
                            notificationBuilder.sendNotificationForMonitorAllTyres(false, notificationTitle)
                        }
                        // Reuses the message from the location-permission case.
                        RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED -> {
                            val notificationBuilder = NotificationBuilder.newInstance(this)
                            val notificationTitle = getString(R.string.msg_not_monitor_enable_location)
                            notificationBuilder.sendNotificationForMonitorAllTyres(false, notificationTitle)
                        }
                        else -> {
                            Timber.d("com.calvenex.android CalvenexBackgroundScanning Service BLE State ")
                        }
                    }
                },
                {
                    // An error ends the state stream, so no later state change is seen until the
                    // service is created again.
                    it?.printStackTrace()
                    if (it is BleException) {
                        Timber.d("com.calvenex.android CalvenexBackgroundScanning  Exception ")
                    }
                }
            )
    }

    /**
     * Observe tag timeout
     */
    fun observeTagTimeout() {
        // Each call registers another consumer for this service; onStartCommand calls this on
        // every start in addition to onCreate, and onDestroy unregisters the service from RxBus.
        RxBus.subscribe(23, this, Consumer {
            Timber.d("CALVENEX Background Calvenex BLE Cloud TimeOut Call Configuration")

            // When Bluetooth is off, the timeout event is ignored.
            if (Utility.isBluetoothEnabled()) {
                // Passes this service's disposeBag, which onDestroy disposes.
                SensorDetectionSession.sendBleDataToCloud(repository=repository, disposeBag = disposeBag, appPreferences = appPreferences)
            }
        })
    }

    /**
     * Called on service  creation
     */
    override fun onCreate() {
        super.onCreate()

        Timber.d("Background Scanning service created")
        // Injection must come before getAllVehiclesConfigurations and startScan, which read
        // repository and appPreferences.
        application.getAppComponent().inject(this)
        rxBleClient = RxBleClient.create(this)
        getAllVehiclesConfigurations()
        observeBleStateChanges()
        observeTagTimeout()
        // Started directly as well as on READY; the interval has zero initial delay, so its first
        // tick runs at once.
        startScan()

        // The positive notification is shown only when at least one configuration was loaded.
        if (SensorDetectionSession.configurations.size != 0){
            val notificationBuilder = NotificationBuilder.newInstance(this)
            val notificationTitle = getString(R.string.msg_monitor_tyres)
            notificationBuilder.sendNotificationForMonitorAllTyres(true, notificationTitle)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("Background Scanning service destroyed")
        bleStateSubscription?.dispose()
        RxBus.unregister(this)
        // Disposing, rather than clearing, makes the bag also dispose anything added to it later.
        disposeBag.dispose()
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Binding is not supported; the service only runs in the started state.
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        Timber.d("Background Scanning service started onStart Command")
        observeTagTimeout()
        if (SensorDetectionSession.configurations.size != 0){
            val notificationBuilder = NotificationBuilder.newInstance(this)
            val notificationTitle = getString(R.string.msg_monitor_tyres)
            notificationBuilder.sendNotificationForMonitorAllTyres(true, notificationTitle)
        }
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate again.
        return START_STICKY
    }

    /**
     * Every 2 minutes, while the app is killed, refresh the notification and restart the cloud timeout timer
     */
    fun startScan() {

        // Users who are not logged in get no timer; the stored login flag must equal "1".
        if (!isAlreadyLoggedIn()) return

        // Ticks at 0, 2, 4 and so on minutes after subscribing, each handled on the main thread.
        val tenMinuteDisposable = Observable.interval(0L, 2, TimeUnit.MINUTES)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                Timber.d("Calvenex Error Start STop 2 min Background Scanning")
            }
            .subscribe {

                // A tick does nothing unless isAppKilled is set; only then does the service
                // refresh the notification and the timeout.
                if ((application as CalvenexApplication).isAppKilled) {
                    val configDevices = SensorDetectionSession.configurations
                    if (configDevices.size != 0) {
                        val notificationBuilder = NotificationBuilder.newInstance(this)
                        val notificationTitle = getString(R.string.msg_monitor_tyres)
                        notificationBuilder.sendNotificationForMonitorAllTyres(true, notificationTitle)
                        // Only the first configuration's cloud timeout timer is restarted.
                        configDevices[0].restartBleCloudTimeoutTimer()
                    }
                }

            }


        // Added to disposeBag, so onDestroy stops it.
        tenMinuteDisposable.addToCompositeDisposable(disposeBag)

    }

}
