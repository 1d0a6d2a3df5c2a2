/*
 * Drives a home screen widget that shows tyre data for a selected vehicle. Every broadcast goes
 * through onReceive, which injects the repository, then handles vehicle-selection clicks and
 * update requests. It then launches an IO coroutine that reads the widget configuration once and,
 * for each widget id, either redraws from stored data, fetches cloud data or starts the update
 * service. onUpdate starts the same service and redraws the vehicle list once. Boolean flags
 * suppress repeat refreshes, and main-thread handlers clear them one second later.
 */
package com.selvivan.calvenex.ui.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.extensions.getAppComponent
import com.selvivan.calvenex.service.AppWidgetUpdateTPMSDataService
import com.selvivan.calvenex.ui.utility.Utility
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class AppWidget : AppWidgetProvider() {

    companion object {
        const val EXTRA_ITEM = "com.example.android.stackwidget.EXTRA_ITEM"
        var TOAST_ACTION = "com.example.android.stackwidget.TOAST_ACTION"
    }

    @Inject
    lateinit var repository: CalvenexRepository

    private val job = SupervisorJob()

    private val coroutineScope = CoroutineScope(Dispatchers.IO + job)

    /**
     * Set just before the per-widget loop, so coroutines launched by later broadcasts return early
     * until the delayed reset at 129 clears it.
     */
    private var isUpdateDataCalled = false

    /**
     * Set by a TOAST_ACTION click and passed to every redraw call as the event flag, then cleared
     * with the other flags after the refresh delay.
     */
    private var isUpdateDataOnEvent = false

    /**
     * Any TOAST_ACTION click sets this, with or without a vehicle extra, and it is required for
     * the cloud-fetch branch at 111.
     */
    private var isClickEventFired = false

    /**
     * When true, the loop redraws every widget from stored data without looking at the selected
     * vehicle's connection state.
     */
    private var isAutoUpdateCalled = false

    /**
     * Guards onUpdate so the vehicle list is redrawn once per one-second window.
     */
    private var isUpdateVehicleList = false

    /**
     * Both handlers post to the main looper, so the delayed flag resets run on the main thread
     * rather than on the IO dispatcher.
     */
    private var updateDataHandler = Handler(Looper.getMainLooper())

    private var updateVehicleListHandler = Handler(Looper.getMainLooper())

    var disposeBag = CompositeDisposable()

    /**
     * Runs when the last widget instance is removed; it cancels running refresh coroutines and any
     * pending flag resets.
     */
    override fun onDisabled(context: Context) {
        job.cancel()
        updateDataHandler.removeCallbacksAndMessages(null)
        updateVehicleListHandler.removeCallbacksAndMessages(null)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Injection comes before super.onReceive because the parent dispatches
        // ACTION_APPWIDGET_UPDATE to onUpdate, which reads the repository.
        context.getAppComponent().inject(this)
        super.onReceive(context, intent)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        if (intent?.action.equals(TOAST_ACTION)) {
            val appWidgetId = intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) ?: 0
            val selectedVehicle = intent?.getStringExtra("selectedVehicleNo")
            if (selectedVehicle != null) {
                // Stores the clicked vehicle as the widget's selection; later reads through
                // getWidgetSelectedVehicle return it.
                repository.updateWidgetSelectedVehicle(selectedVehicle)
                isClickEventFired = true
            }
            if (selectedVehicle == null) {
                isClickEventFired = true
            }

            isUpdateDataOnEvent = true
        }
        else if (intent?.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            try {
                val updateTPMSDataService = Intent(context, AppWidgetUpdateTPMSDataService::class.java)
                val selectedVehicle = repository.getWidgetSelectedVehicle()
                // An empty registration is sent when no vehicle is selected.
                updateTPMSDataService.putExtra("app_widget_data_vehicle", selectedVehicle?.registrationNo ?: "")
                context.startService(updateTPMSDataService)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The refresh coroutine is launched for every broadcast, whatever its action.
        coroutineScope.launch {
            if (isUpdateDataCalled) {
                return@launch
            }
            if (!::repository.isInitialized) {
                return@launch
            }
            // take(1) keeps only the first configuration emission, so collection ends and the
            // delayed reset below is reached.
            repository.getWidgetVehiclesConfigurations("").take(1).collect {
                val appWidgetManager = AppWidgetManager.getInstance(context)
                val appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(
                    ComponentName(context, AppWidget::class.java)
                )
                isUpdateDataCalled = true
                // Branches are tried in order. A disconnected vehicle, or a connected "HUD_BLE"
                // one, is redrawn from stored data. A connected vehicle of another type goes to
                // the cloud only after a click and while online. Otherwise, while online, the
                // service is started, including when no vehicle is selected. Offline, the widget
                // is redrawn locally.
                for (appWidgetId in appWidgetIds) {
                    val selectedVehicle = repository.getWidgetSelectedVehicle()
                    if (isAutoUpdateCalled) {
                        updateAppWidget(context, appWidgetManager, appWidgetId, it, repository, isUpdateDataOnEvent)
                    }
                    else if (selectedVehicle?.connectedStatus == false) {
                        updateAppWidget(context, appWidgetManager, appWidgetId, it, repository, isUpdateDataOnEvent)
                    }
                    else if (selectedVehicle != null && selectedVehicle.connectedStatus == true && selectedVehicle.deviceType == "HUD_BLE") {
                        updateAppWidget(context, appWidgetManager, appWidgetId, it, repository, isUpdateDataOnEvent)
                    }
                    else if (isClickEventFired && selectedVehicle != null && selectedVehicle.connectedStatus == true && Utility.isInternetAvailable(context)) {
                        getCloudDataAndUpdateAppWidget(context, appWidgetManager, appWidgetId, it, repository, isUpdateDataOnEvent, disposeBag)
                    }
                    else if (Utility.isInternetAvailable(context)) {
                        try {
                            val updateTPMSDataService = Intent(context, AppWidgetUpdateTPMSDataService::class.java)
                            updateTPMSDataService.putExtra("app_widget_data_vehicle", selectedVehicle?.registrationNo ?: "")
                            context.startService(updateTPMSDataService)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        updateAppWidget(context, appWidgetManager, appWidgetId, it, repository, isUpdateDataOnEvent)
                    }
                }
            }

            // Allow the next data refresh after a short delay
            updateDataHandler.postDelayed({
                isUpdateDataCalled = false
                isUpdateDataOnEvent = false
                isAutoUpdateCalled = false
            }, 1000L)
        }
    }

    /**
     * Starts the data service and redraws the vehicle list; onReceive injects the repository
     * before the parent dispatches here.
     */
    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        // The service is started before the list redraw, and a failure to start it is only
        // printed, so the list redraw still runs.
        coroutineScope.launch {
            if (!::repository.isInitialized) {
                return@launch
            }

            try {
                val selectedVehicle = repository.getWidgetSelectedVehicle()
                val updateTPMSDataService = Intent(context, AppWidgetUpdateTPMSDataService::class.java)
                updateTPMSDataService.putExtra("app_widget_data_vehicle", selectedVehicle?.registrationNo ?: "")
                context?.startService(updateTPMSDataService)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Only the first emission is used, and the list itself is not passed on;
            // updateAppWidgetVehicles receives only the repository.
            repository.getAllVehiclesForWidget().take(1).collect { vehicleList ->
                if (!isUpdateVehicleList) {
                    isUpdateVehicleList = true

                    appWidgetIds?.forEach { appWidgetId ->
                        updateAppWidgetVehicles(context!!, appWidgetManager!!, appWidgetId, repository)
                    }
                }

            }

            // Allow the next vehicle list refresh after a short delay
            updateVehicleListHandler.postDelayed({
                isUpdateVehicleList = false
            }, 1000L)
        }
        // launch does not block, so the parent's onUpdate is called without waiting for the
        // coroutine.
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }
}
