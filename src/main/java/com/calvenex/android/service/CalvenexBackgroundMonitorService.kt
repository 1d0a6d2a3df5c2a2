/*
 * Runs as an Android background service that loads vehicle configurations into the shared
 * SensorDetectionSession, watches the Bluetooth adapter state and posts a tyre-monitoring
 * notification saying whether monitoring can run. While the stored login flag is "1", a two-minute
 * interval re-posts that notification and restarts the first configuration's cloud timeout timer,
 * but only when the application reports it was killed. Cloud timeout events arriving through RxBus
 * upload buffered BLE data if Bluetooth is on. onCreate injects dependencies before anything else
 * runs. onDestroy disposes the state subscription, the RxBus registration and disposeBag.
 */
package com.calvenex.android.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.selvivan.android.pushNotification.NotificationBuilder
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.exceptions.BleException
import com.calvenex.android.R
import com.calvenex.android.CalvenexApplication
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.extensions.addToCompositeDisposable
import com.calvenex.android.extensions.getAppComponent
import com.calvenex.android.ui.utility.Utility
import com.calvenex.android.ui.viewVehicle.ble.SensorDetectionSession
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class CalvenexBackgroundMonitorService : Service() {
    /**
     * Holds the interval subscriptions from startScan and is also passed to sendBleDataToCloud. It
     * is disposed only in onDestroy.
     */
    val disposeBag = CompositeDisposable()
    var rxBleClient: RxBleClient? = null
    /**
     * Kept separately from disposeBag so onDestroy can dispose the adapter-state stream
     * explicitly.
     */
    var bleStateSubscription: Disposable? = null
    @Inject
    lateinit var repository: CalvenexRepository

    @Inject
    lateinit var appPreferences: AppPreferences

    fun getAllVehiclesConfigurations() {

        // Loads only when the shared session is empty, so creating the service again does not add
        // the same configurations twice.
        if (SensorDetectionSession.configurations.isEmpty()) {
            SensorDetectionSession.addConfigurations(ArrayList(repository.getAllVehiclesConfigurations()), repository)
        }
    }

    fun isAlreadyLoggedIn(): Boolean {
        // A missing key defaults to "0", which counts as logged out.
        return appPreferences.getPreferences(AppPreferences.PREFS_KEY_LOGIN_STATUS, "0") == "1"
    }

    fun observeBleStateChanges() {
        bleStateSubscription = rxBleClient!!.observeStateChanges()
                .subscribe(
                        {
                            when (it) {
                                // Each READY emission calls startScan, which adds another interval
                                // subscription to disposeBag.
                                RxBleClient.State.READY -> {
                                    startScan()
                                    NotificationBuilder.newInstance(this).sendNotificationForMonitorAllTyres(true, getString(R.string.msg_monitor_tyres))

                                }
                                RxBleClient.State.BLUETOOTH_NOT_AVAILABLE -> {
                                    NotificationBuilder.newInstance(this).sendNotificationForMonitorAllTyres(false, getString(R.string.msg_bluetooth_not_supported))

                                }
                                RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED -> {
                                    NotificationBuilder.newInstance(this).sendNotificationForMonitorAllTyres(false, getString(R.string.msg_not_monitor_enable_location))
                                }
                                RxBleClient.State.BLUETOOTH_NOT_ENABLED -> {
                                    NotificationBuilder.newInstance(this).sendNotificationForMonitorAllTyres(false, getString(R.string.msg_not_monitor_enable_bluetooth))
                                }
                                RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED -> {
                                    NotificationBuilder.newInstance(this).sendNotificationForMonitorAllTyres(false, getString(R.string.msg_not_monitor_enable_location))
                                }
                                else -> {
                                    Timber.d("com.calvenex.android CalvenexBackgroundScanning Service BLE State ")
                                }
                            }
                        },
                        {
                            // By RxJava rules an error ends this stream, so no later state change
                            // is handled until the service is created again.
                            it?.printStackTrace()
                            if (it is BleException) {
                                Timber.d("com.calvenex.android CalvenexBackgroundScanning  Exception ")
                            }
                        }
                )
    }

    fun observeTagTimeout() {
        // Runs from both onCreate and onStartCommand, and removes the subject before subscribing
        // this service again.
        RxBus.removeSubject(RxBus.SUBJECT_BLE_CLOUD_DATA_TIMEOUT)
        RxBus.subscribe(RxBus.SUBJECT_BLE_CLOUD_DATA_TIMEOUT, this) {
            Timber.d("CALVENEX Background Calvenex BLE Cloud TimeOut Call Configuration")
            // Skips the cloud upload when Bluetooth is off.
            if (Utility.isBluetoothEnabled()) {
                SensorDetectionSession.sendBleDataToCloud(repository, disposeBag, appPreferences)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        Timber.d("Background Scanning service created")
        // Must come first, because the calls below read repository and appPreferences.
        application.getAppComponent().inject(this)
        rxBleClient = RxBleClient.create(this)
        getAllVehiclesConfigurations()
        observeBleStateChanges()
        observeTagTimeout()
        startScan()
        // With no configurations loaded, no monitoring notification is posted.
        if (SensorDetectionSession.configurations.size != 0) {
            NotificationBuilder.newInstance(this).sendNotificationForMonitorAllTyres(true, getString(R.string.msg_monitor_tyres))
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("Background Scanning service destroyed")
        bleStateSubscription?.dispose()
        RxBus.unregister(this)
        disposeBag.dispose()

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        Timber.d("Background Scanning service started onStart Command")
        observeTagTimeout()
        if (SensorDetectionSession.configurations.size != 0) {
            NotificationBuilder.newInstance(this).sendNotificationForMonitorAllTyres(true, getString(R.string.msg_monitor_tyres))
        }
        // START_STICKY asks the system to recreate the service after it is killed, with a null
        // intent.
        return START_STICKY
    }

    fun startScan() {
        if (!isAlreadyLoggedIn()) return
        // Initial delay 0, so the first tick fires at once and then every two minutes, for example
        // at minutes 0, 2 and 4. Ticks are handled on the main thread.
        Observable.interval(0, 2, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError({
                    Timber.d("Calvenex Error Start STop 2 min Background Scanning")
                })
                .subscribe {
                    // Acts only while the application flags itself as killed, and restarts the
                    // timer of configuration index 0 only.
                    if ((application as CalvenexApplication).isAppKilled) {
                        if (SensorDetectionSession.configurations.size != 0) {
                            NotificationBuilder.newInstance(this).sendNotificationForMonitorAllTyres(true, getString(R.string.msg_monitor_tyres))
                            SensorDetectionSession.configurations[0].restartBleCloudTimeoutTimer()
                        }
                    }
                }.addToCompositeDisposable(disposeBag)
    }
}
