/*
 * Scans for nearby sensors over BLE, shows one row per device address in an eight-column grid, and
 * appends each parsed record to a CSV log in the public Downloads folder. The presenter runs the
 * scan and hands each result back through deviceDataReceived, which picks beacon or LE parsing.
 * Both parsers number the record, add vehicle and tyre details from the repository, update the
 * shared devicesData map, push the whole map to the adapter, and open the log writer on the first
 * record. A self-rescheduling handler post restarts the scan every ten minutes, and BLE state
 * changes trigger restarts or settings checks. The sync menu action stops scanning, uploads the
 * newest log and restarts scanning once the upload succeeds.
 */
package com.calvenex.android.ui.sensorDebug.sensorScan

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.exceptions.BleException
import com.polidea.rxandroidble2.scan.ScanResult
import com.calvenex.android.R
import com.calvenex.android.CalvenexApplication
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.ApiResponse
import com.calvenex.android.databinding.FragmentTreeldeviceListBinding
import com.calvenex.android.exception.NoNetworkException
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.sensorDebug.DeviceRecyclerViewAdapter
import com.calvenex.android.ui.sensorDebug.FixedGridLayoutManager
import com.calvenex.android.ui.sensorDebug.ble.DeviceDataParser
import com.calvenex.android.ui.sensorDebug.datalogging.LogWriter
import com.calvenex.android.ui.sensorDebug.dummy.Content
import com.calvenex.android.ui.sensorDebug.logs.LogsListActivity
import com.calvenex.android.ui.utility.Utility
import com.calvenex.android.ui.viewVehicle.ble.ConversionUtils
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import timber.log.Timber

/**
 * Acts as the view of SensorScanContract: the injected presenter drives scanning and calls back
 * into this activity, which owns the grid, the log writer and the upload.
 */
class SensorScanActivity : BaseActivity(), SensorScanContract.View {
    @Inject
    lateinit var repository: CalvenexRepository
    @Inject
    lateinit var presenter: SensorScanContract.Presenter
    /**
     * Taken from the application in onCreate; it must be set before observeBleStateChanges or any
     * startScan call.
     */
    lateinit var rxBleClient: RxBleClient
    lateinit var bindingDevice: FragmentTreeldeviceListBinding
    lateinit var recyclerView: RecyclerView
    lateinit var layoutManager: FixedGridLayoutManager
    lateinit var adapter: DeviceRecyclerViewAdapter

    /**
     * Holds the upload subscriptions started by syncDataToCloud.
     */
    var disposeBag = CompositeDisposable()
    /**
     * The single BLE state subscription; observeBleStateChanges disposes any earlier one before
     * replacing it, and onDestroy disposes it.
     */
    var bleObserveSubscription: Disposable? = null
    /**
     * Running record number shared by beacon and LE records; the first record becomes 1, and the
     * count is not reset while the activity lives.
     */
    var logsCounter = 0

    /**
     * Main-looper handler that carries the repeating scan posts; onDestroy clears every pending
     * one.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Null until the first record arrives; writeHeaders opens it once, and later records reuse it.
     */
    private var logsWriter: LogWriter? = null

    /**
     * Keyed by MAC address. LinkedHashMap keeps first-seen order, so a device seen again replaces
     * its row in place instead of moving to the end.
     */
    private var devicesData: LinkedHashMap<String, Array<String>>? = LinkedHashMap()

    /**
     * creates log file before the scan.
     */
    fun createLogFile() {
        val extStore = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        )
        val currentDateandTime = Utility.getCurrentDateAndTimeForFile()


        // The name is built from the current time; if such a file already exists nothing is done,
        // and a failed create is only printed.
        val file = File(extStore, "CALVENEX_Log-$currentDateandTime.csv")
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Action 1 selects the beacon path; any other value goes to the LE parser with a fixed key
     * string.
     */
    override fun deviceDataReceived(scanResult: ScanResult, action: Int) {
        if (action == 1)
            displayAndParseBeaconData(scanResult)
        else
            displayAndParseLEData(scanResult, "<decryption-key>")
    }

    /**
     * displays Beacon advertisement data on the screen
     */
    fun displayAndParseBeaconData(scanResult: ScanResult) {
        val calvenexBeacon = ConversionUtils.getCalvenexBeacon(scanResult.scanRecord.bytes)


        // Only the second (low) byte of the minor value is used as the tamper state, 0..255.
        val tamperByte = calvenexBeacon.minor and 0xff


        // The RSSI is used only when decimalToByteArray yields exactly one byte, otherwise it
        // becomes 0. That byte is read unsigned, so 0xC8 gives 200, which the next step turns into
        // 90, while 50 would give 0.
        val rssiInDec = ConversionUtils.decimalToByteArray(calvenexBeacon.rssi)


        var rssi = if (rssiInDec.size == 1) rssiInDec[0].toInt() and 0xff else 0
        // only readings above 65 are shifted down by 110, the rest count as 0
        rssi = if (rssi > 65) rssi - 110 else 0


        // The parser's array is both the logged record and the source of the display row; its slot
        // 0 is overwritten with the running count.
        var rowData = DeviceDataParser.parseCalvenexBeaconData(scanResult.bleDevice.macAddress, tamperByte.toString(), rssi)
        logsCounter++
        rowData[0] = logsCounter.toString()

        // Repository tags are keyed by the MAC without colons, so AA:BB:CC:DD:EE:FF becomes
        // AABBCCDDEEFF.
        val calvenexId = scanResult.bleDevice.macAddress.replace(":", "")
        val oldTagData = repository.getTagConfiguration(calvenexId)

        // Slots 2 and 3 get the registration and a readable tyre position only when the stored tag
        // matches this ID. Any other position code shows as Front Left, and an unknown tag leaves
        // both slots blank.
        if (oldTagData != null && calvenexId == oldTagData.tagID) {
            rowData[2] = oldTagData.vehicleRegistrationNo
            rowData[3] = when (oldTagData.tyrePosition) {
                TyrePosition.TYRE_1A.position -> ("Front Left")
                TyrePosition.TYRE_1B.position -> ("Front Right")
                TyrePosition.TYRE_2A.position -> ("Rear Left")
                TyrePosition.TYRE_2B.position -> ("Rear Right")
                TyrePosition.TYRE_3A.position -> ("Stepney")
                else -> ("Front Left")
            }
        }else{
            rowData[2] = ""
            rowData[3] = ""

        }
        // Reorders the parsed record into the eight display columns: counter, column 1, column 4,
        // registration, position, then 5 to 7; the event flags and tag status follow unshown, for
        // the adapter's isReed. The full unordered rowData is what gets written to the log.
        val rowDataToDisplay = arrayOf(rowData[0], rowData[1], rowData[4], rowData[2], rowData[3], rowData[5], rowData[6], rowData[7], rowData[8], rowData[16])

        // Replaces this device's row in place, as described for devicesData.
        devicesData?.put(scanResult.bleDevice.macAddress, rowDataToDisplay)


        // Drops pooled row views, then hands the adapter the complete row list rather than just
        // the changed row.
        recyclerView.recycledViewPool.clear()
        devicesData?.values?.toList()?.let { adapter.addDevices(it) }

        // Logging failures only go to Timber, so a failed write doesn't stop the grid update that
        // already happened.
        try {

            // First record of the session: create the CSV and write its header row before the
            // first data row.
            if (logsWriter == null) {
                writeHeaders()
            }

            // writeLog flushes after every record, so the file on disk stays current.
            writeLog(logsWriter, rowData)
        } catch (ignore: Exception) {
            Timber.e(ignore)
        }

    }

    /**
     * displays LE scan data on the screen
     */
    fun displayAndParseLEData(scanResult: ScanResult, decryptionKey: String) {
        // A frame that can't be decrypted is skipped.
        var rowData = DeviceDataParser.parseCalvenexData(scanResult, decryptionKey) ?: return


        // From here the flow matches the beacon path: number the record, add details from the
        // repository, reorder it into the display row, refresh the grid and log it.
        logsCounter++
        rowData[0] = logsCounter.toString()

        val calvenexId = scanResult.bleDevice.macAddress.replace(":", "")
        val oldTagData = repository.getTagConfiguration(calvenexId)

        if (oldTagData != null && calvenexId == oldTagData.tagID) {
            rowData[2] = oldTagData.vehicleRegistrationNo
            rowData[3] = when (oldTagData.tyrePosition) {
                TyrePosition.TYRE_1A.position -> ("Front Left")
                TyrePosition.TYRE_1B.position -> ("Front Right")
                TyrePosition.TYRE_2A.position -> ("Rear Left")
                TyrePosition.TYRE_2B.position -> ("Rear Right")
                TyrePosition.TYRE_3A.position -> ("Stepney")
                else -> ("Front Left")
            }
        }else{
            rowData[2] = ""
            rowData[3] = ""
        }


        // Same column order as the beacon path, so both record kinds share the eight-column grid
        // and header set.
        val rowDataToDisplay = arrayOf(rowData[0], rowData[1], rowData[4], rowData[2], rowData[3], rowData[5], rowData[6], rowData[7], rowData[8], rowData[16])

        devicesData?.put(scanResult.bleDevice.macAddress, rowDataToDisplay)


        recyclerView.recycledViewPool.clear()
        devicesData?.values?.toList()?.let { adapter.addDevices(it) }

        try {

            if (logsWriter == null) {
                writeHeaders()
            }

            writeLog(logsWriter, rowData)
        } catch (ignore: Exception) {
            Timber.e(ignore)
        }

    }


    companion object {
        @JvmStatic
        fun newInstance(): SensorScanActivity {
            return SensorScanActivity()
        }
    }

    override fun getCoordinatorLayout(): ViewGroup {
        return bindingDevice.mainContent
    }

    /**
     * Any BLE error leads back to the settings check.
     */
    override fun onBleException(exception: BleException) {
        checkSettingsEnabled()
    }

    /**
     * Once Bluetooth is on, location is the next setting checked.
     */
    override fun onBluetoothEnabled() {
        checkLocationSettings()
    }

    /**
     * Order matters here: injection comes before any presenter or repository use, the BLE client
     * before observing its state, the presenter attach before any scan, and the adapter before
     * results can arrive. A scan and its repeat chain start here only if checkSettingsEnabled
     * reports true; otherwise the READY branch of observeBleStateChanges can start them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent.inject(this)
        bindingDevice = FragmentTreeldeviceListBinding.inflate(layoutInflater)
        setContentView(bindingDevice.rootView)
        val barInit = bindingDevice.include2.toolbar
        setSupportActionBar(barInit)
        val actionbar = supportActionBar
        actionbar?.setDisplayHomeAsUpEnabled(true)
        actionbar?.setTitle(getString(R.string.label_sensors))

        // Throws if the application returns no client.
        rxBleClient = (application as CalvenexApplication).getBleClient()!!
        // BLE observe
        observeBleStateChanges()
        // Init presenter & attach the view's lifecycle
        setupPresenter()
        createLogFile()
        // RecyclerView
        setupRecyclerView()
        if (checkSettingsEnabled()) {
            presenter.startScan(rxBleClient)
            repeateScan()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_main, menu)
        val item = menu.findItem(R.id.action_search)
        // The search item must carry a SearchView action view, or the !! throws. The filter is
        // then reset to empty and marked inactive, so the grid shows every device.
        val searchView = item.actionView as SearchView?
        setupSearchListener(searchView!!)
        adapter.filter.filter("")
        adapter.setFilterStatus(false)
        return true
    }

    /**
     * Disposes the BLE state subscription, cancels every pending repeat-scan post, stops scanning
     * and detaches the presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (bleObserveSubscription != null) {
            bleObserveSubscription!!.dispose()
        }
        handler.removeCallbacksAndMessages(null)
        presenter.stopScan()
        presenter.detachLifecycle(lifecycle)
        presenter.detachView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_search -> return true
            R.id.action_logs -> {
                startActivity(Intent(this, LogsListActivity::class.java))
                return true
            }
            // Sync runs only with a network; otherwise an error is shown and false is returned.
            R.id.action_sync -> {
                return if (isNetworkAvailable()) {
                    syncDataToCloud()
                    true
                } else {
                    showError("Check Your Internet Connection...")
                    false
                }

            }

            R.id.action_search -> {
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * A location grant re-runs the settings check. The storage request only reacts to denial, and
     * an empty result counts as denied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == LOCATION_RUNTIME_PERMISSION_REQUEST) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkSettingsEnabled()
            } else {
                onRuntimePermissionDenied(LOCATION_RUNTIME_PERMISSION_REQUEST)
            }
        } else if (requestCode == STORAGE_RUNTIME_PERMISSION_REQUEST) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                onRuntimePermissionDenied(STORAGE_RUNTIME_PERMISSION_REQUEST)
            }
        }
    }

    /**
     * Stops scanning before going back.
     */
    override fun onSupportNavigateUp(): Boolean {
        presenter.stopScan()

        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }


    /**
     * Posts a scan 600000 ms (ten minutes) out, and that post calls repeateScan again, so one call
     * starts an endless ten-minute chain. Each further call starts another chain beside it, and
     * onDestroy removes them all.
     */
    fun repeateScan()
    {
        try {

            handler.postDelayed({
                presenter.startScan(rxBleClient)
                repeateScan()
            }, 600000)

        }catch (e:Exception)
        {
            e.printStackTrace()
        }
    }


    /**
     * The lifecycle is attached first, then the view, so the presenter is bound before any scan
     * starts.
     */
    private fun setupPresenter() {
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }


    private fun setupRecyclerView() {
        recyclerView = bindingDevice.recyclerView
        recyclerView.isNestedScrollingEnabled = true

        // Eight columns, matching the display columns at the front of rowDataToDisplay.
        layoutManager = FixedGridLayoutManager().apply {
            setTotalColumnCount(8)
        }

        adapter = DeviceRecyclerViewAdapter(Content.CALVENEX_HEADERS_SMARTTYRE, this)

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }


    private fun setupSearchListener(searchView: SearchView) {


        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Length of the last query seen, used to tell typing from deleting.
            private var previousLength = 0

            override fun onQueryTextSubmit(s: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(s: String?): Boolean {
                if (s == null) return false
                val deleting = s.length < previousLength
                previousLength = s.length

                // keeps the query in MAC address form: at most 17 chars, ':' after every byte
                when {
                    s.length > 17 -> {
                        searchView.setQuery(s.substring(0, 17), false)
                        return false
                    }
                    // Typing "ab" (length 2, and 2 % 3 == 2) rewrites the query as "ab:", which
                    // fires this listener again and then filters on "ab". Backspace on "ab:" gives
                    // "ab", which is shorter than 3, so no colon is added back.
                    !deleting && (s.length < 17) && ((s.length % 3) == 2) -> {
                        searchView.setQuery("$s:", false)
                        return false
                    }
                    else -> {
                        adapter.setFilterStatus(true)
                        // The filter gets lower-case text without a trailing colon, so "AB:" and
                        // "ab" match the same rows.
                        adapter.filter.filter(s.removeSuffix(":").lowercase(Locale.ROOT))
                        return true
                    }
                }
            }
        })
        // Closing the search marks the filter inactive; returning false lets the SearchView do its
        // default close.
        searchView.setOnCloseListener {
            adapter.setFilterStatus(false)
            false
        }

    }

    override fun showError(errorMsg: String) {
        showErrorMsg(errorMsg)
    }

    /**
     * Scanning stops and the window ignores touches during the upload. Every path that can't
     * upload undoes both and shows the same error.
     */
    private fun syncDataToCloud() {
        showLoading()
        presenter.stopScan()
        val extStore = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
        )



        if (extStore.exists()) {


            if (extStore.isDirectory) {
                // Sorted by name, so the last log is the newest: the names carry the time.
                val files = extStore.listFiles()?.sortedArray()
                var fileList = arrayListOf<File>()

                files?.forEach{
                    // Any file in Downloads whose path contains CALVENEX_Log is a candidate.
                    if(it.path.contains("CALVENEX_Log"))
                    fileList.add(it)
                }
                if (fileList.isNotEmpty()) {






                    // The last (newest) log is the one uploaded.
                    var file = fileList.get(fileList.size-1)


                    if (file.exists()) {
                        // The upload runs on the io scheduler and reports on the main thread; its
                        // subscription is kept in disposeBag.
                        val disposable = repository.uploadSensorDebugData(file)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(::handleResponse, ::handleError)
                        disposeBag.add(disposable)
                    } else{
                        hideLoading()
                        presenter.startScan(rxBleClient)
                        showError("File not exist ")}
                }else{hideLoading()
                    presenter.startScan(rxBleClient)
                    showError("File not exist ")}
            } else {
                hideLoading()
                presenter.startScan(rxBleClient)
                showError("File not exist ")
            }

        } else {
            hideLoading()
            presenter.startScan(rxBleClient)
            showError("File not exist ")
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE blocks all touches to the window until hideLoading clears it.
     */
    private fun showLoading() {
        bindingDevice.progressBar.visibility = View.VISIBLE
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

    }

    private fun hideLoading() {
        bindingDevice.progressBar.visibility = View.GONE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * success is nullable, and only an explicit true restarts scanning; both outcomes show the
     * server message.
     */
    private fun handleResponse(response: ApiResponse) {
        hideLoading()
        if (response.success == true) {
            showErrorMsg(response.message)
            presenter.startScan(rxBleClient)
        } else {
            showErrorMsg(response.message)

        }
    }

    /**
     * Scanning is not restarted after an error. A NoNetworkException gets the connectivity
     * message, and anything else is logged and shown.
     */
    private fun handleError(throwable: Throwable) {
        hideLoading()
        if (throwable is NoNetworkException) {
            showNoConnectivityError()
        } else {
            Timber.e(throwable)
            showErrorMsg(throwable.localizedMessage)
        }
    }

    /**
     * Creates Downloads if needed, names the file from the current time, opens the writer on it,
     * and writes and flushes the header row, the same headers the adapter uses. A failed
     * createNewFile is only printed; the FileNotFoundException declared here reaches callers,
     * which catch it.
     */
    @Throws(FileNotFoundException::class)
    private fun writeHeaders() {

        val extStore = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        )
        if (!extStore.exists()) {
            extStore.mkdirs()
        }

        val currentDateandTime = Utility.getCurrentDateAndTimeForFile()


        val file = File(extStore, "CALVENEX_Log-$currentDateandTime.csv")
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val absolutePath = file.absolutePath
        logsWriter = LogWriter.openWriter(absolutePath)
        logsWriter?.writeHeaders(Content.CALVENEX_HEADERS_SMARTTYRE)
        try {
            logsWriter?.flush()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * A null writer is skipped; otherwise each record is written and flushed at once.
     */
    @Throws(IOException::class)
    private fun writeLog(logWriter: LogWriter?, record: Array<String>) {
        logWriter?.writeLog(record)
        logWriter?.flush()
    }


    /**
     * READY starts a scan and a new repeat chain, missing location services or permission lead to
     * the location check, and an unavailable adapter leads to the settings check.
     */
    private fun observeBleStateChanges() {
        if (bleObserveSubscription != null) bleObserveSubscription!!.dispose()
        bleObserveSubscription = rxBleClient.observeStateChanges()
            .subscribe({ state: RxBleClient.State? ->
                when (state) {
                    RxBleClient.State.READY -> {
                        presenter.startScan(rxBleClient)
                        repeateScan()
                    }
                    RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED -> checkLocationSettings()
                    RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED -> checkLocationSettings()
                    RxBleClient.State.BLUETOOTH_NOT_AVAILABLE -> checkSettingsEnabled()
                    // Waits two seconds, then rechecks the settings on the main thread.
                    RxBleClient.State.BLUETOOTH_NOT_ENABLED ->
                        Completable.complete()
                            .delay(2000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnComplete { checkSettingsEnabled() }
                            .subscribe()
                    else -> {}
                }
            }) { e: Throwable? ->
                e?.printStackTrace()
                // Errors other than BleException are only printed.
                if (e is BleException) {
                    onBleException(e)
                }
            }
    }


}
