/*
 * Refreshes the home-screen widget for the user's selected vehicle. Each broadcast injects the
 * repository and lets the platform dispatch it. It then handles a tap action, which stores the
 * chosen vehicle, or an update action, which starts the TPMS data service. Finally it launches an
 * IO coroutine that reads the first list of widget tag configurations and decides, for each widget
 * id, whether to redraw from local data, fetch cloud data or start the service. onUpdate
 * separately redraws the vehicle list. Instance flags block a repeat refresh for one second, and
 * main-thread handlers clear them.
 */
package com.calvenex.android.ui.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.database.model.Vehicle
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.extensions.getAppComponent
import com.calvenex.android.service.AppWidgetUpdateTPMSDataService
import com.calvenex.android.ui.utility.Utility
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

/**
 * Implementation of App Widget functionality.
 */
class AppWidget : AppWidgetProvider() {
    @Inject
    lateinit var repository: CalvenexRepository
    /**
     * Set once a refresh pass starts and cleared by the delayed reset; a later coroutine on this
     * instance returns early while it is set.
     */
    private var isUpdateDataCalled: Boolean = false
    /**
     * The first test in the per-widget choice: when true, every widget is redrawn from local data
     * whatever its connection state; cleared by the delayed reset.
     */
    private var isAutoUpdateCalled: Boolean = false
    /**
     * Set by the tap action, and with a connected selection and internet it routes a widget to the
     * cloud fetch; the delayed reset leaves it set.
     */
    private var isClickEventFired: Boolean = false
    /**
     * Passed to both redraw helpers; set by the tap action and cleared by the delayed reset.
     */
    private var isUpdateDataOnEvent: Boolean = false
    /**
     * Guards onUpdate's vehicle-list redraw for one second.
     */
    private var isUpdateVehicleList: Boolean = false
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others in this scope, and the
     * IO dispatcher keeps repository and flow work off the main thread.
     */
    private val job: CompletableJob = SupervisorJob()
    private val coroutineScope = CoroutineScope(Dispatchers.IO + job)
    /**
     * Main-looper handlers, so the flag resets run on the main thread; separate handlers let
     * onDisabled drop both kinds of pending reset.
     */
    private var updateDataHandler: Handler
    private var updateVehicleListHandler: Handler
    var disposeBag: CompositeDisposable=CompositeDisposable()


    init {
        updateDataHandler = Handler(Looper.getMainLooper())
        updateVehicleListHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Runs when the last widget is removed: cancelling the job stops running coroutines and makes
     * later launches in this scope do nothing, and passing null removes every pending reset.
     */
    override fun onDisabled(context: Context) {
        job.cancel()
        updateDataHandler.removeCallbacksAndMessages(null)
        updateVehicleListHandler.removeCallbacksAndMessages(null)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Injection has to happen on every broadcast because the system creates a fresh provider
        // instance per broadcast, and the code below (and onUpdate, which super dispatches) reads
        // the repository.
        context.getAppComponent().inject(this)
        super.onReceive(context, intent)
        val mgr = AppWidgetManager.getInstance(context)
        // Branches are tried in order and the first true one runs; a null intent or action matches
        // neither, so only the coroutine below runs.
        when (true) {
            (intent?.action.equals(TOAST_ACTION)) -> {
                val appWidgetId = intent?.getIntExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID
                )
                val selectedVehicleNo = intent?.getStringExtra("selectedVehicleNo")
                // Every tap marks a click, but only a tap carrying a vehicle number stores it as
                // the widget selection that the coroutine below reads.
                selectedVehicleNo?.let {
                    repository.updateWidgetSelectedVehicle(it)
                    isClickEventFired = true
                }
                if (selectedVehicleNo == null) {
                    isClickEventFired = true
                }
                isUpdateDataOnEvent = true
            }

            (intent?.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) -> {
                // For this action super.onReceive has already reached onUpdate, whose coroutine
                // also starts this service; a failure to start is only printed.
                try {
                    val intentVehicleData = Intent(context, AppWidgetUpdateTPMSDataService::class.java)
                    val vehicleNumber = repository.getWidgetSelectedVehicle()?.registrationNo ?: ""
                    intentVehicleData.putExtra("app_widget_data_vehicle", vehicleNumber)
                    context.startService(intentVehicleData)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {}
        }
        coroutineScope.launch {
            if (isUpdateDataCalled) return@launch
            if (!this@AppWidget::repository.isInitialized) return@launch
            // Room flows never complete: only the first emission is taken, so the reset below runs.
            repository.getWidgetVehiclesConfigurations("").take(1)
                .collect(object : FlowCollector<List<TagConfiguration>> {
                    override suspend fun emit(value: List<TagConfiguration>) {
                        val mgr = AppWidgetManager.getInstance(context)
                        val allWidgetId = mgr.getAppWidgetIds(
                            ComponentName(context, AppWidget::class.java)
                        )

                        isUpdateDataCalled = true
                        allWidgetId.forEach { id ->
                            val selectedVehicle = repository.getWidgetSelectedVehicle()
                            if (isAutoUpdateCalled) {
                                updateAppWidget(
                                    context,
                                    mgr,
                                    id,
                                    value,
                                    repository,
                                    isUpdateDataOnEvent
                                )
                            } else {
                                // A selected but disconnected vehicle redraws locally; no
                                // selection, or a connected vehicle whose deviceType is neither
                                // HUD_BLE nor SMART_STICK, goes to the next branch; a connected
                                // HUD_BLE or SMART_STICK vehicle reaches the last else. Example:
                                // connected SMART_STICK gives a local redraw; a connected vehicle
                                // of another type, after a tap and with internet, gives a cloud
                                // fetch.
                                if (selectedVehicle != null && !selectedVehicle.connectedStatus) {
                                    updateAppWidget(
                                        context,
                                        mgr,
                                        id,
                                        value,
                                        repository,
                                        isUpdateDataOnEvent
                                    )
                                } else if (selectedVehicle == null || !selectedVehicle.connectedStatus || (selectedVehicle.deviceType != "HUD_BLE" && selectedVehicle.deviceType != "SMART_STICK")) {
                                    // Cloud data only for a tapped, connected vehicle with
                                    // internet; otherwise, with internet the service is started to
                                    // fetch data, and without it the widget is redrawn from stored
                                    // data.
                                    if (isClickEventFired && selectedVehicle?.connectedStatus == true && Utility.isInternetAvailable(
                                            context
                                        )
                                    ) {
                                        getCloudDataAndUpdateAppWidget(
                                            context,
                                            mgr,
                                            id,
                                            value,
                                            repository,
                                            isUpdateDataOnEvent,
                                            disposeBag
                                        )
                                    } else {
                                        if (Utility.isInternetAvailable(context)) {
                                            try {
                                                // This local intent shadows the broadcast intent
                                                // parameter inside this block.
                                                val intent = Intent(
                                                    context,
                                                    AppWidgetUpdateTPMSDataService::class.java
                                                )
                                                val vehicleNumber =
                                                    selectedVehicle?.registrationNo ?: ""
                                                intent.putExtra(
                                                    "app_widget_data_vehicle",
                                                    vehicleNumber
                                                )
                                                context.startService(intent)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        } else {
                                            updateAppWidget(
                                                context,
                                                mgr,
                                                id,
                                                value,
                                                repository,
                                                isUpdateDataOnEvent
                                            )
                                        }
                                    }

                                } else {
                                    // Reached only for a connected vehicle whose deviceType is
                                    // HUD_BLE or SMART_STICK.
                                    updateAppWidget(
                                        context,
                                        mgr,
                                        id,
                                        value,
                                        repository,
                                        isUpdateDataOnEvent
                                    )
                                }
                            }
                        }
                    }
                })

            // Scheduled once collect returns after the first emission; one second later the flags
            // are cleared so a later broadcast can refresh again.
            updateDataHandler.postDelayed({
                isUpdateDataCalled = false
                isUpdateDataOnEvent = false
                isAutoUpdateCalled = false
            }, 1000)
        }
    }

    /**
     * Starts the TPMS data service for the stored selection, then, on the first emission of all
     * widget vehicles, redraws the vehicle list of each given id; the non-null assertions throw if
     * the platform passes a null context or manager.
     */
    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        coroutineScope.launch {
            // Returns early if injection has not set the repository.
            if (!this@AppWidget::repository.isInitialized) return@launch
            try {
                val selectedVehicle = repository.getWidgetSelectedVehicle()
                val intent = Intent(context, AppWidgetUpdateTPMSDataService::class.java)
                val vehicleNumber =
                    selectedVehicle?.registrationNo ?: ""
                intent.putExtra(
                    "app_widget_data_vehicle",
                    vehicleNumber
                )
                context?.startService(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            repository.getAllVehiclesForWidget().take(1)
                .collect(object : FlowCollector<List<Vehicle>> {
                    override suspend fun emit(value: List<Vehicle>) {
                        // Skips the redraw if this instance already did one in the last second.
                        if (!isUpdateVehicleList) {
                            isUpdateVehicleList = true
                            appWidgetIds?.forEach { id ->
                                updateAppWidgetVehicles(context!!, appWidgetManager!!, id, repository)
                            }
                        }
                    }
                })

            updateVehicleListHandler.postDelayed({
                isUpdateVehicleList = false
            }, 1000)
        }
        // Runs at once, because launch does not wait for the coroutine above.
        super.onUpdate(context, appWidgetManager, appWidgetIds)

    }

    companion object {
        const val EXTRA_ITEM = "com.example.android.stackwidget.EXTRA_ITEM"
        /**
         * The action onReceive matches as a widget tap; as a var it can be reassigned, changing
         * what is matched.
         */
        var TOAST_ACTION = "com.example.android.stackwidget.TOAST_ACTION"

    }
}
