/*
 * Keeps a BLE tyre-sensor scan running for the whole process and turns each matching beacon packet
 * into a stored tyre reading, alerts and notifications. onCreate builds the Dagger graph, injects
 * repository and preferences, registers notification channels, configures the beacon library and
 * starts monitoring and ranging a region with no identifier filter. Ranged batches reach
 * centralRangingObserver, which finds the TagConfiguration in the SensorDetectionSession cache
 * through getTagConfiguration, writes a new Reading and calls checkForAlerts. checkForAlerts
 * compares the reading with the thresholds, throttles repeat alerts by the timestamps kept in
 * TyreDetectionEvent, and passes each alert to handleAlert, which saves it and posts a
 * notification.
 */
package com.calvenex.android

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.selvivan.android.pushNotification.NotificationBuilder
import com.polidea.rxandroidble2.RxBleClient
import com.calvenex.android.data.database.model.Alert
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.TyreDetectionEvent
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.injection.AppComponent
import com.calvenex.android.injection.DaggerAppComponent
import com.calvenex.android.injection.module.ApiServiceModule
import com.calvenex.android.injection.module.AppModule
import com.calvenex.android.injection.module.DatabaseModule
import com.calvenex.android.injection.module.SchedulerModule
import com.calvenex.android.injection.module.CalvenexRepositoryModule
import com.calvenex.android.pushNotification.AlertNotification
import com.calvenex.android.service.FloatingWidgetNotificationService
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.homeScreen.HomeScreenActivity
import com.calvenex.android.ui.sealed.AlertData
import com.calvenex.android.ui.sealed.HighPressureAlert
import com.calvenex.android.ui.sealed.HighTemperatureAlert
import com.calvenex.android.ui.sealed.LowPressureAlert
import com.calvenex.android.ui.sealed.TireRotationAlert
import com.calvenex.android.ui.utility.Constants
import com.calvenex.android.ui.utility.Utility
import com.calvenex.android.ui.viewVehicle.ble.BluetoothUUID
import com.calvenex.android.ui.viewVehicle.ble.ConversionUtils
import com.calvenex.android.ui.viewVehicle.ble.Reading
import com.calvenex.android.ui.viewVehicle.ble.SensorDetectionSession

import io.reactivex.plugins.RxJavaPlugins

import javax.inject.Inject

import no.nordicsemi.android.dfu.DfuServiceInitiator

import okhttp3.internal.and

import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.BeaconParser
import org.altbeacon.beacon.MonitorNotifier
import org.altbeacon.beacon.Region
import org.altbeacon.bluetooth.BluetoothMedic

import timber.log.Timber

/**
 * Also watches the process lifecycle through ProcessLifecycleOwner so that onAppForegrounded runs
 * whenever the app comes to the foreground.
 */
class CalvenexApplication : MultiDexApplication(), LifecycleObserver {

	/**
	 * Created on first use by getBleClient and kept for reuse afterwards.
	 */
	private var rxBleClient: RxBleClient? = null
	/**
	 * Filled by appComponent.inject in onCreate, so it must not be read before that call has run.
	 */
	@Inject
	lateinit var appPreferences: AppPreferences

	/**
	 * Assigned by buildComponent; onCreate builds it before injecting, because injection needs the
	 * graph.
	 */
	lateinit var appComponent: AppComponent

	/**
	 * Injected together with appPreferences; every alert and detection-event read or write goes
	 * through it.
	 */
	@Inject
	lateinit var repository: CalvenexRepository

	/**
	 * Id of the low-importance channel for connected devices, registered in
	 * createNotificationChannel on API 26 and above.
	 */
	val CONNECTED_DEVICE_CHANNEL: String = "connected_device_channel"
	val FILE_SAVED_CHANNEL: String = "file_saved_channel"
	val PROXIMITY_WARNINGS_CHANNEL: String = "proximity_warnings_channel"

	/**
	 * Log tag used by the monitoring observer.
	 */
	val TAG = "BeaconReferenceCALVENEX"
	/**
	 * Starts true, becomes false each time the process reaches ON_START, and is set back to true
	 * in onTerminate.
	 */
	var isAppKilled: Boolean = true
	private var beaconManager: BeaconManager? = null
	private var region: Region? = null

	override fun attachBaseContext(base: Context) {
		super.attachBaseContext(base)
		MultiDex.install(this)
	}

	/**
	 * The order here matters: the component must exist before inject, injection must finish before
	 * any beacon callback can reach repository or appPreferences, and scanning options are set
	 * before monitoring and ranging start at the end.
	 */
	override fun onCreate() {
		super.onCreate()
		Timber.plant(Timber.DebugTree())
		Timber.d("Calvenex Application created")

		// Registers this instance so that the @OnLifecycleEvent method onAppForegrounded is called
		// for the whole process, not for single activities.
		ProcessLifecycleOwner.get().lifecycle.addObserver(this);

		configureExceptionLogging()

		buildComponent()
		FacebookSdk.sdkInitialize(applicationContext)
		AppEventsLogger.activateApp(this)

		appComponent.inject(this)
		createNotificationChannel()

		beaconManager = BeaconManager.getInstanceForApplication(this)
		// Clears the library's parsers so that only the layout added next decodes packets.
		beaconManager?.beaconParsers?.clear()
		beaconManager?.beaconParsers?.add(
			BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24")
		)

		// On API 31 and above the Bluetooth self-test helpers are enabled only when BLUETOOTH_SCAN
		// is granted; any exception they throw is printed and startup continues.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			try {
				if (ContextCompat.checkSelfPermission(
						this,
						Manifest.permission.BLUETOOTH_SCAN
					) == PackageManager.PERMISSION_GRANTED
				) {
					BluetoothMedic.getInstance().enablePowerCycleOnFailures(this);
					// Enables regular automatic self-testing
					BluetoothMedic.getInstance().enablePeriodicTests(
						this,
						3
					);
					// Make the library take an action upon the completion of each test.
					BluetoothMedic.getInstance()
						.setNotificationsEnabled(
							false,
							R.drawable.ic_notification_small_icon_calvenex
						);
				}
			}
			catch (e: Exception){
				e.printStackTrace()
			}
		} else {
			BluetoothMedic.getInstance().enablePowerCycleOnFailures(this);
			// Enables regular automatic self-testing
			BluetoothMedic.getInstance().enablePeriodicTests(
				this,
				3
			);
			// Make the library take an action upon the completion of each test.
			BluetoothMedic.getInstance()
				.setNotificationsEnabled(false, R.drawable.ic_notification_small_icon_calvenex);
		}

		// On API 34 and above the foreground scanning service is set up only when fine location is
		// granted; on lower levels it is always set up.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			if (ContextCompat.checkSelfPermission(
					this,
					Manifest.permission.ACCESS_FINE_LOCATION
				) == PackageManager.PERMISSION_GRANTED) {
				setupForegroundService()
			}
		} else {
			setupForegroundService()
		}

		// With scheduled scan jobs off, a zero pause between background scans and a 1100 ms
		// background scan period, scanning keeps running in cycles while the app is in the
		// background.
		beaconManager?.setEnableScheduledScanJobs(false)
		beaconManager?.setBackgroundBetweenScanPeriod(0)
		beaconManager?.setBackgroundScanPeriod(1100)

		// Null identifiers make the region match any beacon, so the UUID is filtered later in
		// centralRangingObserver.
		region = Region("radius-uuid", null, null, null)
		beaconManager?.startMonitoring(region!!)
		beaconManager?.startRangingBeacons(region!!)
		// Observers added with observeForever have no lifecycle owner, so they keep receiving
		// region updates for as long as the process lives.
		val rvm = beaconManager?.getRegionViewModel(region)

		rvm?.regionState?.observeForever(centralMonitoringObserver)
		rvm?.rangedBeacons?.observeForever(centralRangingObserver)
	}

	fun buildComponent() {
		appComponent = DaggerAppComponent
			.builder()
			.appModule(AppModule(this))
			.calvenexRepositoryModule(CalvenexRepositoryModule())
			.databaseModule(DatabaseModule())
			.apiServiceModule(ApiServiceModule())
			.schedulerModule(SchedulerModule())
			.build()
	}

	/**
	 * Only logs and sets isAppKilled back to true.
	 */
	override fun onTerminate() {
		super.onTerminate()
		Timber.d("App Terminates")
		isAppKilled = true
	}

	/**
	 * Wraps the existing default handler: each uncaught exception is logged through Timber and
	 * then passed on, so the normal crash handling still takes place.
	 */
	fun configureExceptionLogging() {
		val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler { t, e ->
			Timber.e(e)
			defaultUncaughtExceptionHandler?.uncaughtException(t, e);
		}

		// Sends errors that RxJava cannot deliver to a subscriber to Timber instead of the default
		// RxJava plugin handling.
		RxJavaPlugins.setErrorHandler { throwable -> Timber.e(throwable) }
	}

	fun createNotificationChannel() {
		// Create the NotificationChannel, but only on API 26+ because
		// the NotificationChannel class is new and not in the support library
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Also registers the channel used by the Nordic DFU library for firmware-update
			// notifications.
			DfuServiceInitiator.createDfuNotificationChannel(this)

			val connectedDevicesChannel = NotificationChannel(
				CONNECTED_DEVICE_CHANNEL,
				getString(R.string.channel_connected_devices_title),
				NotificationManager.IMPORTANCE_LOW
			).apply {
				description = getString(R.string.channel_connected_devices_description)
				setShowBadge(false)
				lockscreenVisibility = Notification.VISIBILITY_PUBLIC
			}

			val fileSavedChannel = NotificationChannel(
				FILE_SAVED_CHANNEL,
				getString(R.string.channel_files_title),
				NotificationManager.IMPORTANCE_LOW,
			).apply {
				description = getString(R.string.channel_files_description)
				setShowBadge(false)
				lockscreenVisibility = Notification.VISIBILITY_PRIVATE
			}

			// proximity warnings notification channel
			val proximityWarningsChannel = NotificationChannel(
				PROXIMITY_WARNINGS_CHANNEL,
				getString(R.string.channel_proximity_warnings_title),
				NotificationManager.IMPORTANCE_LOW
			).apply {
				description = getString(R.string.channel_proximity_warnings_description)
				setShowBadge(false)
				lockscreenVisibility = Notification.VISIBILITY_PUBLIC
			}

			val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

			notificationManager.createNotificationChannel(connectedDevicesChannel)
			notificationManager.createNotificationChannel(fileSavedChannel)
			notificationManager.createNotificationChannel(proximityWarningsChannel)
			// The monitoring-status and HUD-sync notifications post to this channel whether or not
			// foreground scanning is set up.
			Utility.createNotificationChannelForOreoAndAbove(
				applicationContext,
				Constants.NOTIFICATION_CHANNEL_NAME_SMARTTYRE_MONITOR,
				Constants.NOTIFICATION_CHANNEL_ID_APP_ACTIVE
			)
		}
	}

	/**
	 * Builds an Alert for one tag. The tyre position is turned into a readable alias, and the
	 * alert type picks the string resource and the numeric alertType: 1 for high pressure, 2 for
	 * low pressure, 3 for high temperature. The alert is returned unsaved; handleAlert stores it.
	 */
	fun getAlertData(
		tagConfiguration: TagConfiguration,
		alertData: AlertData,
		alertValue: String
	): Alert {
		var alertMsg = ""
		val alert = Alert()
		// The vehicle is only dereferenced for TYRE_1A and TYRE_2A, to choose the single-tyre
		// "Front" or "Rear" wording for bikes, so those two positions need a stored vehicle for
		// this registration number.
		val vehicle = repository.getVehicle(tagConfiguration.vehicleRegistrationNo)
		alert.vehicleRegNo = tagConfiguration.vehicleRegistrationNo
		alert.tagID = tagConfiguration.tagID
		alert.tyrePosition = tagConfiguration.tyrePosition

		// A position that matches none of the branches below keeps this default.
		var tyrePositionAlias = "Front Left"
		when (tagConfiguration.tyrePosition) {
			TyrePosition.TYRE_1A.position -> {
				tyrePositionAlias =
					if (vehicle!!.vehicleType == VehicleType.BIKE.vehicleType) "Front" else "Front Left"
			}

			TyrePosition.TYRE_1B.position -> {
				tyrePositionAlias = "Front Right"
			}

			TyrePosition.TYRE_2A.position -> {
				tyrePositionAlias =
					if (vehicle!!.vehicleType == VehicleType.BIKE.vehicleType) "Rear" else "Rear Left"
			}

			TyrePosition.TYRE_2B.position -> {
				tyrePositionAlias = "Rear Right"
			}

			TyrePosition.TYRE_3A.position -> {
				tyrePositionAlias = "Stepney"
			}
		}

		alertMsg = when (alertData) {
			is HighPressureAlert -> {
				alert.alertType = 1
				getStringAlertMsg(
					tyrePositionAlias,
					R.string.alert_high_pressure,
					alertValue
				)
			}

			is LowPressureAlert -> {
				alert.alertType = 2
				getStringAlertMsg(
					tyrePositionAlias,
					R.string.alert_low_pressure,
					alertValue
				)
			}

			is HighTemperatureAlert -> {
				alert.alertType = 3
				getStringAlertMsg(
					tyrePositionAlias,
					R.string.alert_high_temperature,
					alertValue
				)
			}

			is TireRotationAlert -> {
				getStringAlertMsg(
					tyrePositionAlias,
					R.string.alert_high_pressure,
					alertValue
				)
			}
		}
		alert.alertMsg = alertMsg

		return alert
	}

	/**
	 * Derives a notification id from the tag id and the alert type, so different alert types on
	 * the same tag get different ids. Example: tag id 7 with alertType 2 gives 7 * 100 + 2 * 10 =
	 * 720.
	 */
	fun getAlertNotification(alert: Alert, tagConfigurationID: Long): AlertNotification {
		val notificationId = (tagConfigurationID * 100 + alert.alertType * 10).toInt()
		return AlertNotification(alert, notificationId)
	}


	/**
	 * Lazily initialize [rxBleClient] as it's need might be avoided in here if there is no Bluetooth adapter.
	 */
	fun getBleClient(): RxBleClient? {
		if (rxBleClient == null) {
			// Use application context to avoid leaks
			rxBleClient = RxBleClient.create(this)
		}
		return rxBleClient
	}

	/**
	 * Formats the resource with alertValue as the first argument and the tyre alias as the second,
	 * so the resource strings must use that argument order.
	 */
	fun getStringAlertMsg(
		tyrePositionAlias: String,
		alertMsg: Int,
		alertValue: String
	): String {
		return applicationContext.getString(alertMsg, alertValue, tyrePositionAlias)
	}

	/**
	 * Only logs whether the region state is INSIDE; it takes no other action.
	 */
	private val centralMonitoringObserver = Observer<Int> { state ->
		if (state == MonitorNotifier.INSIDE) {
			Log.d(TAG, "Beacons detected")
		} else {
			Log.d(TAG, "No beacons detected")
		}
	}

	/**
	 * Handles each ranged batch. Beacons whose first identifier does not match the Calvenex
	 * iBeacon UUID are ignored, and beacons from unknown tag addresses are skipped.
	 */
	val centralRangingObserver : Observer<Collection<Beacon>> = object : Observer<Collection<Beacon>> {
		override fun onChanged(beacons: Collection<Beacon>) {
			for (b in beacons) {
				val beaconId = b.id1.toString()
				if (beaconId == BluetoothUUID.CALVENEX_IBEACON_SERVICE_UUID.toString()) {

					if (!isAlreadyLoggedIn()) {
						// A logged-out user makes the whole batch return here, not just this
						// beacon.
						return
					}
					val beaconUrl = b.bluetoothAddress

					// Check specific beacon address
					val tagConfiguration: TagConfiguration? =
						getTagConfiguration(beaconUrl)
					if (tagConfiguration != null) {
						// Called for every recognised tag before its reading is decoded.
						tagConfiguration.restartTimeoutTimer()
					} else {
						continue
					}
					val id3 =
						b.id3.toInt()
					val temperatureInt =
						b.lastPacketRawBytes[29] // This is the byte from the iBeacon that determines the TIRE TEMPERATURE

					// A temperature of 0 means no usable value in this packet
					val currentTemperature = if (temperatureInt and 0xFF > 65) (temperatureInt and 0xFF) - 110 else 0

					// The pressure is the low byte of the minor (id3), read as unsigned so it stays
					// in 0..255; the high byte may be 0.
					val bytePressure =
						id3 and 0xFF // This is the byte from the iBeacon that determines the TIRE PRESSURE

					val currentPressureInt = bytePressure and 0xFF

					val tireReading = tagConfiguration.tireReading
					// The battery value is carried over from the previous reading, or 0 for the
					// first one.
					val battery = tireReading?.battery ?: 0
					if (tireReading != null) {
						val tempRead =
							if (currentTemperature == 0) tireReading.currentTemperature else currentTemperature
						tagConfiguration.tireReading = Reading(
							battery, currentPressureInt, tempRead, 0, Utility.getCurrentDateAndTime()
						)

					} else {
						tagConfiguration.tireReading = Reading(
							battery, currentPressureInt, currentTemperature, 0, Utility.getCurrentDateAndTime()
						)
					}

					checkForAlerts(tagConfiguration)
				}
			}
		}
	}

	/**
	 * Logged in only when the stored preference is exactly the string "1"; the default "0" and any
	 * other value count as logged out.
	 */
	fun isAlreadyLoggedIn(): Boolean {
		val loginStatus = appPreferences.getPreferences(AppPreferences.PREFS_KEY_LOGIN_STATUS, "0")

		return loginStatus == "1"
	}

	/**
	 * Builds the persistent notification that the beacon library shows while it scans from a
	 * foreground service. Tapping it opens HomeScreenActivity.
	 */
	fun setupForegroundService() {

		val channelId = Constants.NOTIFICATION_CHANNEL_ID_APP_ACTIVE
		val builder = NotificationCompat.Builder(this, channelId)
		builder.setSmallIcon(R.drawable.ic_notification_small_icon_calvenex)
		builder.setContentTitle(getString(R.string.msg_monitor_tyres))
		val notificationIntent = Intent(this, HomeScreenActivity::class.java)
		val pendingIntent =
			PendingIntent.getActivity(
				this,
				0,
				notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
			)
		builder.setContentIntent(pendingIntent)

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

			Utility.createNotificationChannelForOreoAndAbove(
				applicationContext,
				Constants.NOTIFICATION_CHANNEL_NAME_SMARTTYRE_MONITOR,
				channelId
			)
		}

		// The notification is posted under id 10000. Because onCreate calls this method first, it
		// runs before monitoring starts there.
		beaconManager?.enableForegroundServiceScanning(builder.build(), 10000)

	}

	@Suppress("UNUSED")
	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	fun onAppForegrounded() {
		Timber.d( "Calvenex App in foreground")
		isAppKilled = false
		// Tells RxBus subscribers that the app has come to the foreground; the payload is an empty
		// string.
		RxBus.publish(RxBus.SUBJECT_APP_FORGROUND_EVENT, "")
	}

	/**
	 * Replaces the tag's thresholds with the user's tyre configuration when one is stored. It then
	 * records the latest reading on the tag's TyreDetectionEvent, raises at most one pressure
	 * alert and, separately, a temperature alert, and saves the event.
	 */
	fun checkForAlerts(tagConfiguration: TagConfiguration) {

		// Check user defined tyre configurations
		val tyreConfiguration =
			repository.getTyreConfiguration(
				tagConfiguration.vehicleRegistrationNo,
				tagConfiguration.tyrePosition
			);
		tagConfiguration.highPressure =
			if (tyreConfiguration != null) tyreConfiguration.highPressure else tagConfiguration.highPressure
		tagConfiguration.lowPressure =
			if (tyreConfiguration != null) tyreConfiguration.lowPressure else tagConfiguration.lowPressure
		tagConfiguration.highTemperature =
			if (tyreConfiguration != null) tyreConfiguration.highTemperature else tagConfiguration.highTemperature

		val tireReading = tagConfiguration.tireReading
		var tyreDetectionEvent = repository.getTyreDetectionEvent(tagConfiguration.tagID);
		// The first reading for a tag creates a new event keyed by the tag id.
		if (tyreDetectionEvent == null) {
			tyreDetectionEvent = TyreDetectionEvent();
			tyreDetectionEvent.tagID = tagConfiguration.tagID;
		}

		// The reading is stored as "pressure,temperature,battery". Example: pressure 32,
		// temperature 40, battery 0 gives "32,40,0".
		tyreDetectionEvent.sensorData =
			tireReading!!.currentPressure.toString() + ","+ tireReading!!.currentTemperature.toString() + "," + tireReading!!.battery.toString()
		tyreDetectionEvent.timeStamp = Utility.getCurrentDateAndTime();
		tyreDetectionEvent.dataType = 0
		var conversionUnit = repository.getConversionUnit();

		var alert: Alert? = null

		// Units fall back to "PSI" and "C" when no conversion unit is stored.
		val pressureMeasureUnit = conversionUnit?.pressure_unit ?: "PSI"
		val pressureUnitLabel = Utility.getUnitLabel(pressureMeasureUnit)

		val temperatureMeasureUnit = conversionUnit?.temperature_unit ?: "C"

		// Low and high pressure exclude each other, so a single reading gives at most one pressure
		// alert.
		when {
			tireReading!!.currentPressure < tagConfiguration.lowPressure -> run lowPressure@{
				// A repeat alert is suppressed when Utility.isDetectedBefore10minutes rejects the
				// previous alert time; the timestamp stays as it was.
				tyreDetectionEvent.lastLowPressureTimeStamp?.let {
					if (!Utility.isDetectedBefore10minutes(
							it
						)
					) {
						tyreDetectionEvent.lastLowPressureTimeStamp =
							tyreDetectionEvent.lastLowPressureTimeStamp
						return@lowPressure
					}
				}
				alert = getAlertData(
					tagConfiguration,
					LowPressureAlert(),
					"${Utility.getPressureValue(
						tireReading!!.currentPressure,
						pressureMeasureUnit
					)} $pressureUnitLabel"
				)
				// The timestamp is set only when an alert is actually built, which starts the next
				// throttle window.
				tyreDetectionEvent.lastLowPressureTimeStamp = Utility.getCurrentDateAndTime()
			}

			tireReading!!.currentPressure > tagConfiguration.highPressure -> run highPressure@{
				tyreDetectionEvent.lastHighPressureTimeStamp?.let {
					if (!Utility.isDetectedBefore10minutes(
							it
						)
					) {
						tyreDetectionEvent.lastHighPressureTimeStamp =
							tyreDetectionEvent.lastHighPressureTimeStamp
						return@highPressure
					}
				}
				alert = getAlertData(
					tagConfiguration,
					HighPressureAlert(),
					"${Utility.getPressureValue(
						tireReading!!.currentPressure,
						pressureMeasureUnit
					)} $pressureUnitLabel"
				)
				tyreDetectionEvent.lastHighPressureTimeStamp = Utility.getCurrentDateAndTime()
			}
		}

		alert?.let {
			handleAlert(it, tagConfiguration)
		}

		// The temperature check runs whatever the pressure branch did, but a reading equal to
		// Constants.OVR_RANGE is never treated as too hot.
		if (tireReading!!.currentTemperature != Constants.OVR_RANGE && tireReading!!.currentTemperature > tagConfiguration.highTemperature) {
			val highTempThreshold = tyreDetectionEvent.lastHighTemperatureTimeStamp
			if (highTempThreshold != null && !Utility.isDetectedBefore10minutes(
					highTempThreshold
				)
			) {
				tyreDetectionEvent.lastHighTemperatureTimeStamp =
					tyreDetectionEvent.lastHighTemperatureTimeStamp
				// The event is saved before the early return so the new sensorData is still stored
				// while the temperature alert is being throttled.
				repository.saveTyreDetectionEvent(tyreDetectionEvent)
				return
			}

			alert = getAlertData(
				tagConfiguration,
				HighTemperatureAlert(),
				"${Utility.getTemperatureValue(
					tireReading!!.currentTemperature,
					temperatureMeasureUnit
				)} ${Utility.getTemperatureUnit(temperatureMeasureUnit)}"
			)

			tyreDetectionEvent.lastHighTemperatureTimeStamp = Utility.getCurrentDateAndTime()

			alert?.let {
				handleAlert(it, tagConfiguration)
			}
		}

		repository.saveTyreDetectionEvent(tyreDetectionEvent)
	}

	/**
	 * Tag ids are Bluetooth addresses without colons. Example: "AA:BB:CC:DD:EE:FF" becomes
	 * "AABBCCDDEEFF". An empty session cache is first filled with every vehicle configuration from
	 * the repository; the method returns null when no tag matches.
	 */
	fun getTagConfiguration(tagBluetoothAddress: String): TagConfiguration? {
		val tagID = tagBluetoothAddress.replace(":", "")

		var tagConfigurations = SensorDetectionSession.configurations
		if (tagConfigurations.isEmpty()) {
			SensorDetectionSession.addConfigurations(
				ArrayList(repository.getAllVehiclesConfigurations()),
				repository
			)
			tagConfigurations = SensorDetectionSession.configurations
		}
		for (tagConfiguration in tagConfigurations) {

			if (tagConfiguration.tagID == tagID) {
				return tagConfiguration
			}
		}
		return null
	}


	/**
	 * Saves the alert, then posts it on the channel and with the tone chosen in the preferences,
	 * falling back to the default channel id and to an empty tone name.
	 */
	fun handleAlert(
		receivedAlert: Alert,
		tagConfiguration: TagConfiguration
	) {

		Timber.d( "Saving new alert ${receivedAlert.tagID} : ${receivedAlert.alertType}")
		repository.insertAlert(receivedAlert)

		val notificationChannelId = appPreferences.getPreferences(
			AppPreferences.PREFS_KEY_NOTIFICATION_CHANNEL_ID,
			Constants.NOTIFICATION_CHANNEL_ID_DEFAULT
		)!!
		val alertNotification = getAlertNotification(receivedAlert, tagConfiguration.id)
		NotificationBuilder.newInstance(this).sendNotification(
			alertNotification,
			appPreferences.getPreferences(
				AppPreferences.PREFS_KEY_NOTIFICATION_TONE_NAME,
				""
			)!!, notificationChannelId
		);

		// The floating widget service is started only when widget notifications are enabled and
		// the alert belongs to the vehicle selected for the widget.
		if (appPreferences.getPreferences(AppPreferences.PREFS_KEY_WIDGET_NOTIFICATION_ENABLED, false)) {
			val registrationNo = tagConfiguration.vehicleRegistrationNo
			val floatingWidget = repository.getWidgetNotificationSelectedVehicle()

			if (registrationNo == floatingWidget?.registrationNo){
				val widgetUpdateServiceIntent = Intent(this, FloatingWidgetNotificationService::class.java)
				widgetUpdateServiceIntent.putExtra("update_widget_notification", true)
				startService(widgetUpdateServiceIntent)
			}
		}
	}
}
