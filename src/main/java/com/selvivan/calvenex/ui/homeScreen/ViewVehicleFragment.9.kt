/*
 * Turns one cloud OBD response into per-tyre readings on this vehicle screen. A response is
 * dropped if it is unsuccessful or if its first entry belongs to another vehicle. An accepted
 * response clears pending main-thread work, tints the engine indicator and resets the tyre views.
 * Each configured tag is then mapped by tyre position to one numbered slot of entry 0, and the
 * slot's values are weighed against the tag's stored TyreDetectionEvent. The result is drawn
 * through updateReadingInView, copied into the tag's tireReading and saved back through
 * repository. vehicle, temperatureUnit and tiresConfigured must be set before the call, and a view
 * must exist because requireView throws without one.
 */
package com.selvivan.calvenex.ui.homeScreen

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.facebook.FacebookSdk
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.database.model.TagConfiguration
import com.selvivan.calvenex.data.database.model.TyreDetectionEvent
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.data.repository.remote.model.OBDDataResponse
import com.selvivan.calvenex.data.repository.remote.model.ObdDataDetails
import com.selvivan.calvenex.service.FloatingWidgetNotificationService
import com.selvivan.calvenex.ui.BaseFragment
import com.selvivan.calvenex.ui.addvehicles.data.TyrePosition
import com.selvivan.calvenex.ui.addvehicles.data.VehicleType
import com.selvivan.calvenex.ui.customviews.TireReadingView
import com.selvivan.calvenex.ui.utility.Constants
import com.selvivan.calvenex.ui.utility.Utility
import com.selvivan.calvenex.ui.viewVehicle.ble.Reading
import kotlin.math.roundToInt

/**
 * Shows the tyre readings of one vehicle and also acts as a long-click and drag listener. The
 * cloud path below reads the fields declared here. It writes its results back to cloudData,
 * isCloudData, isBleDataAvailable and to each tag's tireReading.
 */
class ViewVehicleFragment : BaseFragment(), View.OnLongClickListener, View.OnDragListener {

    /**
     * Compared with the registration number of the vehicle selected for the widget notification.
     * Only a match lets a cloud update restart the floating widget service with its update flag.
     */
    var vehicleRegNo: String? = null
    /**
     * The tags the cloud path draws. While this is null, an accepted response only clears handler
     * and stores cloudData; no view is touched or saved. Each handled tag's tireReading is
     * overwritten with the reading drawn for it.
     */
    var tiresConfigured: MutableList<TagConfiguration>? = null
    /**
     * Checked against "HUD_BLE" when choosing a reading's time. This is separate from
     * vehicle.deviceType, which decides whether the engine-status tint is updated.
     */
    var deviceType: String? = null
    /**
     * Must be non-null once a response passes the success check. It is dereferenced with !! for
     * the server id match, the device type and the vehicle type, so a null here throws
     * NullPointerException.
     */
    var vehicle: Vehicle? = null
    /**
     * Holds the last list that passed the vehicle id check, even a null or empty one. A response
     * for another vehicle returns early and leaves the previous value in place.
     */
    var cloudData: MutableList<ObdDataDetails>? = null
    /**
     * Bound to the main looper. Every accepted response removes all callbacks and messages pending
     * on it, so nothing posted here earlier runs after fresh cloud data arrives.
     */
    var handler = Handler(Looper.getMainLooper())
    /**
     * Passed with !! to Utility.getTemperatureUnit before the tyre views are reset. It must be set
     * by then, or the method throws before any tyre is drawn.
     */
    var temperatureUnit: String? = null
    /**
     * While false, a slot's own dateTimeN may replace the device time. While true, that
     * replacement happens only when deviceType is "HUD_BLE".
     */
    var isConnectedAttache: Boolean = false
    /**
     * Cleared inside the per-tag loop, so a non-empty response with at least one tag marks the
     * screen as not fed by BLE.
     */
    var isBleDataAvailable = false
    /**
     * Set only inside the per-tag loop. It therefore stays unchanged when tiresConfigured is empty
     * or the response list is null or empty.
     */
    var isCloudData = false

    /**
     * Shows the cloud OBD readings for each configured tyre, stores them as tyre detection
     * events and asks the floating widget service to refresh.
     */
    @SuppressLint("SetTextI18n")
    fun showBleCloudData(obdDataResponse: OBDDataResponse) {
        // Only an explicit false for success ends the method here. Any other value of success
        // falls through to the else branch and is processed.
        when (obdDataResponse.success) {
            false -> {
                return
            } else -> {
            // The list may hold several entries, but every read below uses entry 0 only.
            val cloudResponseData = obdDataResponse.data
            cloudResponseData?.let {
                if (it.isNotEmpty()) {
                    // Rejects a response whose first entry carries a different vehicleId than
                    // vehicle.serverVehicleID, before handler or cloudData are touched. A null
                    // list skips this check and continues, and so does an empty one.
                    if (vehicle!!.serverVehicleID != it[0].vehicleId) {
                        return
                    }
                }
            }
            // A null token removes every pending callback and message on this handler, as defined
            // by Android's Handler.
            handler.removeCallbacksAndMessages(null)
            // Stored before the emptiness check below, so cloudData can end up null or empty even
            // though nothing further is drawn.
            cloudData = cloudResponseData
            // Inside this block, it is the tiresConfigured list. When tiresConfigured is null, no
            // tint, reset, save or widget refresh happens.
            tiresConfigured?.let {
                // A null or empty response list also ends the work here. The widget refresh at the
                // end sits inside this block, so it follows only a non-empty response.
                if (!cloudResponseData.isNullOrEmpty()) {
                        // The tint is updated for two device types only, read from
                        // vehicle.deviceType. Other types keep whatever tint the engine button
                        // already had.
                        if (vehicle!!.deviceType == "TRACKPOD" || vehicle!!.deviceType == "OBD") {
                            // This is an exact, case-sensitive match on entry 0. "ON" gives green,
                            // while "on", "OFF" or null all give gray.
                            if (cloudResponseData[0].engineStatus == "ON") {
                                // findViewById is followed by a safe call, so a layout without
                                // fabEngineStatus skips the tint instead of failing.
                                requireView().findViewById<ImageView>(R.id.fabEngineStatus)
                                    ?.setBackgroundTintList(
                                        ContextCompat.getColorStateList(
                                            FacebookSdk.getApplicationContext(),
                                            R.color.green
                                        )
                                    )
                            } else {
                                // Gray reuses the text colour resource and is fetched through the
                                // same application context as the green tint.
                                requireView().findViewById<ImageView>(R.id.fabEngineStatus)
                                    ?.setBackgroundTintList(
                                        ContextCompat.getColorStateList(
                                            FacebookSdk.getApplicationContext(),
                                            R.color.text_color_gray
                                        )
                                    )
                            }
                        }
                        // This unit label goes to every resetView call. The !! on both the field
                        // and the converted result means either being null throws before any tyre
                        // view is cleared.
                        var temp: String? = Utility.getTemperatureUnit(temperatureUnit!!)
                        // Vehicle type is compared with the enum's toString form, so the stored
                        // string must match it exactly. A bike clears only the two views it can
                        // fill.
                        if (vehicle!!.vehicleType == VehicleType.BIKE.toString()) {
                        requireView().findViewById<TireReadingView>(R.id.tire1A)
                            .resetView(true, temp!!)
                        requireView().findViewById<TireReadingView>(R.id.tire2A)
                            .resetView(true, temp!!)
                    } else {
                        // A non-bike vehicle clears five views: 1A, 1B, 2A, 2B and 3A, matching
                        // the five positions the loop handles. A tyre that gets no reading this
                        // round stays in its reset state.
                        requireView().findViewById<TireReadingView>(R.id.tire1A)
                            .resetView(true, temp!!)
                        requireView().findViewById<TireReadingView>(R.id.tire1B)
                            .resetView(true, temp!!)
                        requireView().findViewById<TireReadingView>(R.id.tire2A)
                            .resetView(true, temp!!)
                        requireView().findViewById<TireReadingView>(R.id.tire2B)
                            .resetView(true, temp!!)
                        requireView().findViewById<TireReadingView>(R.id.tire3A)
                            .resetView(true, temp!!)
                    }
                    // Each tag is handled on its own against entry 0. A tag whose position the
                    // when below does not list gets only tyreConfigured and the flag writes.
                    for (tag in it) {
                        // Runs for every tag before any reading is computed, whatever its position
                        // and whether or not a reading follows.
                        tyreConfigured(
                            tyrePosition = tag.tyrePosition,
                            tagID = tag.tagID
                        )
                        // Both flags are rewritten on each pass with the same values, so their
                        // final state depends only on the loop running at least once.
                        isCloudData = true
                        isBleDataAvailable = false
                        // Slot mapping depends on the layout. A bike reads slot 0 for TYRE_1A and
                        // slot 1 for TYRE_2A. Other vehicles read slots 0 to 4 for 1A, 1B, 2A, 2B
                        // and 3A. So TYRE_2A reads pressure1 on a bike but pressure2 on any other
                        // vehicle.
                        if (vehicle!!.vehicleType == VehicleType.BIKE.toString()) {
                            when (tag.tyrePosition) {
                                TyrePosition.TYRE_1A.toString() -> {
                                    // Slot 0 pressure picks the branch: a non-empty string takes
                                    // cloud values, and an empty one falls back to the stored
                                    // event. The !! throws when pressure0 is null.
                                    if (cloudResponseData[0].pressure0!!.isNotEmpty()) {
                                        // A missing battery becomes 0 rather than
                                        // Constants.OVR_RANGE. For example, battery0 "87.4" rounds
                                        // to 87 and "" gives 0. A non-numeric string throws
                                        // NumberFormatException from toFloat.
                                        val battery =
                                            if (cloudResponseData[0].battery0!!.isNotEmpty()
                                            ) {
                                                cloudResponseData[0].battery0!!.toFloat()
                                                    .roundToInt()
                                            } else {
                                                0
                                            }
                                        // roundToInt rounds halves toward positive infinity. For
                                        // example, pressure0 "32.5" gives 33 and "31.4" gives 31.
                                        val pressure: Int =
                                            if (cloudResponseData[0].pressure0!!.isNotEmpty()) {
                                                cloudResponseData[0].pressure0!!.toFloat()
                                                    .roundToInt()
                                            } else {
                                                Constants.OVR_RANGE
                                            }

                                        // Both an empty temperature and the exact string "0" map
                                        // to Constants.OVR_RANGE. Only that exact string counts,
                                        // so "0.0" parses and shows as 0.
                                        val temperature: Int =
                                            if (cloudResponseData[0].temperature0!!.isNotEmpty()) {
                                                if (cloudResponseData[0].temperature0 == "0") {
                                                    Constants.OVR_RANGE
                                                } else {
                                                    cloudResponseData[0].temperature0!!.toFloat()
                                                        .roundToInt()
                                                }
                                            } else {
                                                Constants.OVR_RANGE
                                            }
                                        // The default reading time is the response's device time,
                                        // converted from UTC to local. deviceDateTime must be
                                        // non-null, or the !! throws.
                                        var bleMobileMacDt: String? =
                                            Utility.convertUTCtoLocalDateTime(
                                                cloudResponseData[0].deviceDateTime!!
                                            )
                                        // These working copies start as the cloud values and may
                                        // be replaced by the stored event below. The vals above
                                        // keep the cloud figures unchanged.
                                        var battery1: Int = battery
                                        var pressure1: Int = pressure
                                        var temperature1: Int = temperature
                                        // The slot's own dateTime0 replaces the device time only
                                        // when no attache is connected or deviceType is "HUD_BLE",
                                        // and only when dateTime0 is non-empty.
                                        if (!isConnectedAttache || deviceType == "HUD_BLE") {
                                            if (!cloudResponseData[0].dateTime0.isNullOrEmpty()) {
                                                bleMobileMacDt =
                                                    Utility.convertUTCtoLocalDateTime(
                                                        cloudResponseData[0].dateTime0
                                                            ?: cloudResponseData[0].deviceDateTime!!
                                                    )
                                            }
                                        }
                                        // Looked up by tag id. Null means nothing has been stored
                                        // yet for this tag, and the cloud values are then used as
                                        // they are.
                                        var tyreDetectionEvent =
                                            repository.getTyreDetectionEvent(
                                                tagID = tag.tagID
                                            )
                                        // Inside apply, timeStamp and sensorData are the stored
                                        // event's own fields. When the date helper returns true
                                        // for the cloud time and the stored time, the stored time
                                        // and the stored pressure, temperature and battery replace
                                        // the cloud values. The replacement affects both the
                                        // display and the save.
                                        tyreDetectionEvent?.apply {
                                            if (Utility.getDateDiffernceBetweenTwoDates(
                                                    bleMobileMacDt!!,
                                                    timeStamp
                                                )
                                            ) {
                                                bleMobileMacDt = timeStamp
                                                // sensorData is read as integers in pressure,
                                                // temperature, battery order, the same order written
                                                // below. For example, "32,28,90" gives pressure 32,
                                                // temperature 28 and battery 90. Fewer than three
                                                // parts throws IndexOutOfBoundsException, and a
                                                // non-integer part throws NumberFormatException.
                                                val dataList = sensorData.split(",")
                                                if (dataList.isNotEmpty()) {
                                                    pressure1 = dataList[0].toInt()
                                                    temperature1 = dataList[1].toInt()
                                                    battery1 = dataList[2].toInt()
                                                }

                                            }
                                        }
                                        // A new event gets only its tag id here. sensorData,
                                        // timeStamp and dataType are filled by the same
                                        // assignments that update a loaded event.
                                        if (null == tyreDetectionEvent) {
                                            tyreDetectionEvent = TyreDetectionEvent()
                                            tyreDetectionEvent.tagID = tag.tagID
                                        }


                                        // The pressure,temperature,battery order must match every
                                        // split reader in this method. For example, pressure 33,
                                        // temperature OVR_RANGE and battery 0 are stored as those
                                        // three numbers in that order.
                                        tyreDetectionEvent.sensorData =
                                            "$pressure1,$temperature1,$battery1"
                                        // The !! throws if the UTC conversion returned null. The
                                        // stored timeStamp that may have replaced it is a non-null
                                        // String.
                                        tyreDetectionEvent.timeStamp = bleMobileMacDt!!
                                        // dataType 1 is written on every event saved and every
                                        // Reading built in this method, on both the cloud and the
                                        // fallback paths.
                                        tyreDetectionEvent.dataType = 1
                                        // Built from the same values and time as the event being
                                        // saved, so the screen and the database agree.
                                        val reading = Reading(
                                            battery = battery1,
                                            pressure = pressure1,
                                            temperature = temperature1,
                                            dataType = 1,
                                            time = bleMobileMacDt
                                        )

                                        // Draws into tire1A. The view is chosen by tyre position,
                                        // not by slot number.
                                        updateReadingInView(
                                            reading,
                                            requireView().findViewById(R.id.tire1A),
                                            tagConfiguration = tag
                                        )
                                        // A second Reading with the same values is kept on the
                                        // tag, so later code reading tag.tireReading sees what was
                                        // drawn.
                                        tag.tireReading = Reading(
                                            battery = battery1,
                                            pressure = pressure1,
                                            temperature = temperature1,
                                            dataType = 1,
                                            time = bleMobileMacDt
                                        )

                                        // Persists the event, whether it was loaded or newly
                                        // created above, holding the values just drawn.
                                        repository.saveTyreDetectionEvent(
                                            tyreDetectionEvent
                                        )

                                    } else {
                                        // no cloud pressure: show the last stored reading
                                        val tyreDetectionEvent =
                                            repository.getTyreDetectionEvent(
                                                tagID = tag.tagID
                                            )
                                        // When no stored event exists, nothing is drawn or saved,
                                        // and tire1A keeps the reset state set earlier.
                                        tyreDetectionEvent?.also {
                                            // The stored timeStamp is left as it is. Only
                                            // sensorData is rewritten and dataType is set before
                                            // saving.
                                            val dataList = it.sensorData.split(",")

                                            if (dataList.isNotEmpty()) {
                                                val pressure: Int = dataList[0].toInt()
                                                val temperature: Int = dataList[1].toInt()
                                                val battery: Int = dataList[2].toInt()
                                                // Rewriting from the parsed integers normalises the
                                                // string. For example, a stored "032,28,90" is
                                                // written back as "32,28,90".
                                                it.sensorData = "$pressure,$temperature,$battery"
                                                it.dataType = 1
                                                val reading = Reading(
                                                    battery = battery,
                                                    pressure = pressure,
                                                    temperature = temperature,
                                                    dataType = 1,
                                                    time = it.timeStamp
                                                )
                                                // Fallback readings carry the stored timeStamp, so
                                                // the shown time is the last saved one, not the
                                                // response's device time.
                                                updateReadingInView(
                                                    reading,
                                                    requireView().findViewById(R.id.tire1A),
                                                    tagConfiguration = tag
                                                )
                                                // The tag receives the same stored values that were
                                                // drawn, just as on the cloud path.
                                                tag.tireReading = Reading(
                                                    battery = battery,
                                                    pressure = pressure,
                                                    temperature = temperature,
                                                    dataType = 1,
                                                    time = it.timeStamp
                                                )
                                                // Saving here persists dataType 1 on the event, even
                                                // if it was stored with another type before.
                                                repository.saveTyreDetectionEvent(
                                                    tyreDetectionEvent
                                                )
                                            }
                                        }
                                    }
                                }
                                // The bike's second tyre reads slot 1: pressure1, battery1,
                                // temperature1 and dateTime1.
                                TyrePosition.TYRE_2A.toString() -> {
                                    // For example, pressure1 "" skips the cloud values and shows
                                    // the stored event for this tag, if one exists.
                                    if (cloudResponseData[0].pressure1!!.isNotEmpty()) {
                                        // Both values are computed before any stored event is
                                        // consulted. For example, battery1 "" gives 0 and
                                        // pressure1 "35.6" gives 36.
                                        val battery =
                                            if (cloudResponseData[0].battery1!!.isNotEmpty()
                                            ) {
                                                cloudResponseData[0].battery1!!.toFloat()
                                                    .roundToInt()
                                            } else {
                                                0
                                            }
                                        val pressure: Int =
                                            if (cloudResponseData[0].pressure1!!.isNotEmpty()) {
                                                cloudResponseData[0].pressure1!!.toFloat()
                                                    .roundToInt()
                                            } else {
                                                Constants.OVR_RANGE
                                            }

                                        // For example, temperature1 "41.2" shows 41, while "0" or
                                        // "" shows Constants.OVR_RANGE.
                                        val temperature: Int =
                                            if (cloudResponseData[0].temperature1!!.isNotEmpty()) {
                                                if (cloudResponseData[0].temperature1 == "0") {
                                                    Constants.OVR_RANGE
                                                } else {
                                                    cloudResponseData[0].temperature1!!.toFloat()
                                                        .roundToInt()
                                                }
                                            } else {
                                                Constants.OVR_RANGE
                                            }
                                        // Starts from the converted device time of entry 0, the
                                        // same starting point every slot uses.
                                        var bleMobileMacDt: String? =
                                            Utility.convertUTCtoLocalDateTime(
                                                cloudResponseData[0].deviceDateTime!!
                                            )
                                        var battery1: Int = battery
                                        var pressure1: Int = pressure
                                        var temperature1: Int = temperature
                                        // The same time rule as slot 0 applies here, using
                                        // dateTime1 as the replacement.
                                        if (!isConnectedAttache || deviceType == "HUD_BLE") {
                                            if (!cloudResponseData[0].dateTime1.isNullOrEmpty()) {
                                                bleMobileMacDt =
                                                    Utility.convertUTCtoLocalDateTime(
                                                        cloudResponseData[0].dateTime1
                                                            ?: cloudResponseData[0].deviceDateTime!!
                                                    )
                                            }
                                        }
                                        // The stored event for this tag can override everything
                                        // computed above, depending on the date helper's result.
                                        var tyreDetectionEvent =
                                            repository.getTyreDetectionEvent(
                                                tagID = tag.tagID
                                            )
                                        // When the helper returns true, the stored timeStamp also
                                        // becomes the time saved back on the event. Re-saving it
                                        // does not move its timestamp forward.
                                        tyreDetectionEvent?.apply {
                                            if (Utility.getDateDiffernceBetweenTwoDates(
                                                    bleMobileMacDt!!,
                                                    timeStamp
                                                )
                                            ) {
                                                bleMobileMacDt = timeStamp
                                                val dataList = sensorData.split(",")
                                                if (dataList.isNotEmpty()) {
                                                    pressure1 = dataList[0].toInt()
                                                    temperature1 = dataList[1].toInt()
                                                    battery1 = dataList[2].toInt()
                                                }

                                            }
                                        }


                                        // Only reached with a null lookup result. The new event is
                                        // saved below with the cloud values and the chosen time.
                                        if (null == tyreDetectionEvent) {
                                            tyreDetectionEvent = TyreDetectionEvent()
                                            tyreDetectionEvent.tagID = tag.tagID
                                        }

                                        tyreDetectionEvent.sensorData =
                                            "$pressure1,$temperature1,$battery1"
                                        tyreDetectionEvent.timeStamp = bleMobileMacDt!!
                                        tyreDetectionEvent.dataType = 1
                                        val reading = Reading(
                                            battery = battery1,
                                            pressure = pressure1,
                                            temperature = temperature1,
                                            dataType = 1,
                                            time = bleMobileMacDt
                                        )
                                        // Draws the bike's second tyre into tire2A, the same view
                                        // ID the non-bike layout uses for slot 2.
                                        updateReadingInView(
                                            reading,
                                            requireView().findViewById(R.id.tire2A),
                                            tagConfiguration = tag
                                        )
                                        tag.tireReading = Reading(
                                            battery = battery1,
                                            pressure = pressure1,
                                            temperature = temperature1,
                                            dataType = 1,
                                            time = bleMobileMacDt
                                        )
                                        // Saved only after the view and the tag are updated. If
                                        // saving throws, the screen already shows the new reading.
                                        repository.saveTyreDetectionEvent(
                                            tyreDetectionEvent
                                        )
                                    } else {
                                        // With an empty pressure1, the stored event for this tag
                                        // is the only source for the reading.
                                        val tyreDetectionEvent =
                                            repository.getTyreDetectionEvent(
                                                tagID = tag.tagID
                                            )
                                        // A missing event leaves tire2A in its reset state for
                                        // this response.
                                        tyreDetectionEvent?.also {
                                            val dataList = it.sensorData.split(",")

                                            if (dataList.isNotEmpty()) {
                                                val pressure: Int = dataList[0].toInt()
                                                val temperature: Int = dataList[1].toInt()
                                                val battery: Int = dataList[2].toInt()
                                                it.sensorData = "$pressure,$temperature,$battery"
                                                it.dataType = 1
                                                val reading = Reading(
                                                    battery = battery,
                                                    pressure = pressure,
                                                    temperature = temperature,
                                                    dataType = 1,
                                                    time = it.timeStamp
                                                )
                                                // The stored values are shown with their stored
                                                // time, regardless of the response's timestamps.
                                                updateReadingInView(
                                                    reading,
                                                    requireView().findViewById(R.id.tire2A),
                                                    tagConfiguration = tag
                                                )
                                                tag.tireReading = Reading(
                                                    battery = battery,
                                                    pressure = pressure,
                                                    temperature = temperature,
                                                    dataType = 1,
                                                    time = it.timeStamp
                                                )
                                                repository.saveTyreDetectionEvent(
                                                    tyreDetectionEvent
                                                )
                                            }
                                        }
                                    }
                                }
                            }

                        } else {
                            // Non-bike layout: five positions read slots 0 to 4 of entry 0 in a
                            // fixed order.
                            when (tag.tyrePosition) {
                                // The front-left position reads slot 0, the same fields the bike's
                                // first tyre uses.
                                TyrePosition.TYRE_1A.toString() -> {
                                    // For example, pressure0 "30.5" with battery0 "" and
                                    // temperature0 "27.0" gives pressure 31, battery 0 and
                                    // temperature 27.
                                    if (cloudResponseData[0].pressure0!!.isNotEmpty()) {
                                        // Battery is parsed only inside this branch. An empty
                                        // pressure0 means the battery value of this slot is never
                                        // looked at.
                                        val battery =
                                            if (cloudResponseData[0].battery0!!.isNotEmpty()) {
                                                cloudResponseData[0].battery0!!.toFloat()
                                                    .roundToInt()
                                            } else {
                                                0
                                            }
                                        // The cloud pressure is rounded once and may still be
                                        // replaced by the stored event's pressure below.
                                        val pressure: Int =
                                            if (cloudResponseData[0].pressure0!!.isNotEmpty()) {
                                                cloudResponseData[0].pressure0!!.toFloat()
                                                    .roundToInt()
                                            } else {
                                                Constants.OVR_RANGE
                                            }

                                        // The same "0" and empty rules for temperature apply here
                                        // as on the bike path.
                                        val temperature: Int =
                                            if (cloudResponseData[0].temperature0!!.isNotEmpty()) {
                                                if (cloudResponseData[0].temperature0 == "0") {
                                                    Constants.OVR_RANGE
                                                } else {
                                                    cloudResponseData[0].temperature0!!.toFloat()
                                                        .roundToInt()
                                                }
                                            } else {
                                                Constants.OVR_RANGE
                                            }
                                        // The device time is converted again for each tag, so
                                        // every tag of one response starts from the same converted
                                        // time.
                                        var bleMobileMacDt: String? =
                                            Utility.convertUTCtoLocalDateTime(
                                                cloudResponseData[0].deviceDateTime!!
                                            )
                                        var battery1: Int = battery
                                        var pressure1: Int = pressure
                                        var temperature1: Int = temperature
                                        // This reads the fragment's deviceType field, not
                                        // vehicle.deviceType, and the two can differ.
                                        if (!isConnectedAttache || deviceType == "HUD_BLE") {
                                            if (!cloudResponseData[0].dateTime0.isNullOrEmpty()) {
                                                bleMobileMacDt =
                                                    Utility.convertUTCtoLocalDateTime(
                                                        cloudResponseData[0].dateTime0
                                                            ?: cloudResponseData[0].deviceDateTime!!
                                                    )
                                            }
                                        }
                                        // One repository lookup per tag and path, each made on the
                                        // calling thread.
                                        var tyreDetectionEvent =
                                            repository.getTyreDetectionEvent(
                                                tagID = tag.tagID
                                            )
                                        // The date helper receives the converted cloud time first
                                        // and the stored time second. When it returns true, all
                                        // three values and the time come from the stored event
                                        // together.
                                        tyreDetectionEvent?.apply {
                                            if (Utility.getDateDiffernceBetweenTwoDates(
                                                    bleMobileMacDt!!,
                                                    timeStamp
                                                )
                                            ) {
                                                bleMobileMacDt = timeStamp
                                                val dataList = sensorData.split(",")
                                                if (dataList.isNotEmpty()) {
                                                    pressure1 = dataList[0].toInt()
                                                    temperature1 = dataList[1].toInt()
                                                    battery1 = dataList[2].toInt()
                                                }

                                            }
                                        }

                                        // Any tag without a stored event gets a fresh
                                        // TyreDetectionEvent holding only its tag id before the
                                        // shared assignments run.
                                        if (null == tyreDetectionEvent) {
                                            tyreDetectionEvent = TyreDetectionEvent()
                                            tyreDetectionEvent.tagID = tag.tagID
                                        }

                                        tyreDetectionEvent.sensorData =
                                            "$pressure1,$temperature1,$battery1"
                                        tyreDetectionEvent.timeStamp = bleMobileMacDt!!
                                        tyreDetectionEvent.dataType = 1
                                        val reading = Reading(
                                            battery = battery1,
                                            pressure = pressure1,
                                            temperature = temperature1,
                                            dataType = 1,
                                            time = bleMobileMacDt
                                        )
                                        // Both layouts draw slot 0 into tire1A.
                                        updateReadingInView(
                                            reading,
                                            requireView().findViewById(R.id.tire1A),
                                            tagConfiguration = tag
                                        )
                                        tag.tireReading = Reading(
                                            battery = battery1,
                                            pressure = pressure1,
                                            temperature = temperature1,
                                            dataType = 1,
                                            time = bleMobileMacDt
                                        )
                                        repository.saveTyreDetectionEvent(
                                            tyreDetectionEvent
                                        )

                                    } else {
                                        // With no pressure in slot 0, the method falls back to
                                        // what was saved for this tag on an earlier run.
                                        val tyreDetectionEvent =
                                            repository.getTyreDetectionEvent(
                                                tagID = tag.tagID
                                            )
                                        // The stored values are re-parsed and re-saved, so a
                                        // malformed stored sensorData throws here instead of being
                                        // shown.
                                        tyreDetectionEvent?.also {
                                            val dataList = it.sensorData.split(",")

                                            if (dataList.isNotEmpty()) {
                                                val pressure: Int = dataList[0].toInt()
                                                val temperature: Int = dataList[1].toInt()
                                                val battery: Int = dataList[2].toInt()
                                                it.sensorData = "$pressure,$temperature,$battery"
                                                it.dataType = 1
                                                val reading = Reading(
                                                    battery = battery,
                                                    pressure = pressure,
                                                    temperature = temperature,
                                                    dataType = 1,
                                                    time = it.timeStamp
                                                )
                                                // tire1A shows the stored reading with its stored
                                                // time.
                                                updateReadingInView(
                                                    reading,
                                                    requireView().findViewById(R.id.tire1A),
                                                    tagConfiguration = tag
                                                )
                                                tag.tireReading = Reading(
                                                    battery = battery,
                                                    pressure = pressure,
                                                    temperature = temperature,
                                                    dataType = 1,
                                                    time = it.timeStamp
                                                )
                                                repository.saveTyreDetectionEvent(
                                                    tyreDetectionEvent
                                                )
                                            }
                                        }

                                    }

                                }
                                // Slot 1 on a non-bike vehicle. This is the only position that
                                // also treats a pressure of "-" specially.
                                TyrePosition.TYRE_1B.toString() -> {
                                    // "-" is non-empty, so it enters this cloud branch rather than
                                    // the stored fallback.
                                    if (cloudResponseData[0].pressure1!!.isNotEmpty()) {
                                        // battery1 is parsed even when pressure1 is "-", so it
                                        // must still be empty or numeric.
                                        val battery =
                                            if (cloudResponseData[0].battery1!!.isNotEmpty()) {
                                                cloudResponseData[0].battery1!!.toFloat()
                                                    .roundToInt()
                                            } else {
                                                0
                                            }
                                        // Without the "-" test, toFloat on "-" would throw
                                        // NumberFormatException. With it, the pressure becomes
                                        // Constants.OVR_RANGE.
                                        val pressure: Int =
                                            if (cloudResponseData[0].pressure1!!.isNotEmpty() && cloudResponseData[0].pressure1 != "-") {
                                                cloudResponseData[0].pressure1!!.toFloat()
                                                    .roundToInt()
                                            } else {
                                                Constants.OVR_RANGE
                                            }

                                        // For example, temperature1 "29.5" rounds to 30, while "0"
                                        // becomes Constants.OVR_RANGE.
                                        val temperature: Int =
                                            if (cloudResponseData[0].temperature1!!.isNotEmpty()) {
                                                if (cloudResponseData[0].temperature1 == "0") {
                                                    Constants.OVR_RANGE
                                                } else {
                                                    cloudResponseData[0].temperature1!!.toFloat()
                                                        .roundToInt()
                                                }
                                            } else {
                                                Constants.OVR_RANGE
                                            }
                                        // The starting time comes from deviceDateTime, just as for
                                        // the other slots.
                                        var bleMobileMacDt: String? =
                                            Utility.convertUTCtoLocalDateTime(
                                                cloudResponseData[0].deviceDateTime!!
                                            )
                                        var battery1: Int = battery
                                        var pressure1: Int = pressure
                                        var temperature1: Int = temperature


                                        // dateTime1 serves as this position's own time on both
                                        // layouts.
                                        if (!isConnectedAttache || deviceType == "HUD_BLE") {
                                            if (!cloudResponseData[0].dateTime1.isNullOrEmpty()) {
                                                bleMobileMacDt =
                                                    Utility.convertUTCtoLocalDateTime(
                                                        cloudResponseData[0].dateTime1
                                                            ?: cloudResponseData[0].deviceDateTime!!
                                                    )
                                            }
                                        }
                                        // The stored event is looked up before the "-" decision,
                                        // which needs it.
                                        var tyreDetectionEvent =
                                            repository.getTyreDetectionEvent(
                                                tagID = tag.tagID
                                            )
                                        // A pressure of "-" forces the stored values and time
                                        // whenever a stored event exists, whatever the date helper
                                        // returns. For example, pressure1 "-" with a stored
                                        // "34,30,88" shows 34, 30 and 88 instead of OVR_RANGE.
                                        tyreDetectionEvent?.apply {
                                            if (Utility.getDateDiffernceBetweenTwoDates(
                                                    bleMobileMacDt!!,
                                                    timeStamp
                                                ) || cloudResponseData[0].pressure1!! == "-"
                                            ) {
                                                // The stored time replaces the cloud time, so the
                                                // event keeps its old timestamp when it is saved
                                                // again.
                                                bleMobileMacDt = timeStamp
                                                val dataList = sensorData.split(",")
                                                if (dataList.isNotEmpty()) {
                                                    pressure1 = dataList[0].toInt()
                                                    temperature1 = dataList[1].toInt()
                                                    battery1 = dataList[2].toInt()
                                                }

                                            }
                                        }
                                        // With "-" and no stored event, the new event is saved
                                        // with pressure Constants.OVR_RANGE.
                                        if (null == tyreDetectionEvent) {
                                            tyreDetectionEvent = TyreDetectionEvent()
                                            tyreDetectionEvent.tagID = tag.tagID
                                        }


                                        tyreDetectionEvent.sensorData =
                                            "$pressure1,$temperature1,$battery1"
                                        tyreDetectionEvent.timeStamp = bleMobileMacDt!!
                                        tyreDetectionEvent.dataType = 1
                                        val reading = Reading(
                                            battery = battery1,
                                            pressure = pressure1,
                                            temperature = temperature1,
                                            dataType = 1,
                                            time = bleMobileMacDt
                                        )
                                        // Slot 1 draws into tire1B on this layout, while the bike
                                        // draws slot 1 into tire2A.
                                        updateReadingInView(
                                            reading,
                                            requireView().findViewById(R.id.tire1B),
                                            tagConfiguration = tag
                                        )
                                        tag.tireReading = Reading(
                                            battery = battery1,
                                            pressure = pressure1,
                                            temperature = temperature1,
                                            dataType = 1,
                                            time = bleMobileMacDt
                                        )
                                        repository.saveTyreDetectionEvent(
                                            tyreDetectionEvent
                                        )
                                    } else {
                                        // An empty pressure1 takes this stored-event fallback,
                                        // while "-" does not.
                                        val tyreDetectionEvent =
                                            repository.getTyreDetectionEvent(
                                                tagID = tag.tagID
                                            )
                                        tyreDetectionEvent?.also {
                                            val dataList = it.sensorData.split(",")

                                            if (dataList.isNotEmpty()) {
                                                val pressure: Int = dataList[0].toInt()
                                                val temperature: Int = dataList[1].toInt()
                                                val battery: Int = dataList[2].toInt()
                                                it.sensorData = "$pressure,$temperature,$battery"
                                                it.dataType = 1
                                                val reading = Reading(
                                                    battery = battery,
                                                    pressure = pressure,
                                                    temperature = temperature,
                                                    dataType = 1,
                                                    time = it.timeStamp
                                                )
                                                // tire1B keeps its reset state when this tag has no
                                                // stored event.
                                                updateReadingInView(
                                                    reading,
                                                    requireView().findViewById(R.id.tire1B),
                                                    tagConfiguration = tag
                                                )
                                                tag.tireReading = Reading(
                                                    battery = battery,
                                                    pressure = pressure,
                                                    temperature = temperature,
                                                    dataType = 1,
                                                    time = it.timeStamp
                                                )
                                                repository.saveTyreDetectionEvent(
                                                    tyreDetectionEvent
                                                )
                                            }
                                        }

                                    }

                                }
                                // On a non-bike vehicle, TYRE_2A reads slot 2: pressure2,
                                // battery2, temperature2 and dateTime2.
                                TyrePosition.TYRE_2A.toString() -> {
                                    // The !! on pressure2 throws if the entry has no value for
                                    // slot 2, even on a vehicle with fewer tags.
                                    if (cloudResponseData[0].pressure2!!.isNotEmpty()) {
                                        // For example, battery2 "76.5" rounds to 77.
                                        val battery =
                                            if (cloudResponseData[0].battery2!!.isNotEmpty()) {
                                                cloudResponseData[0].battery2!!.toFloat()
                                                    .roundToInt()
                                            } else {
                                                0
                                            }
                                        val pressure: Int =
                                            if (cloudResponseData[0].pressure2!!.isNotEmpty()) {
                                                cloudResponseData[0].pressure2!!.toFloat()
                                                    .roundToInt()
                                            } else {
                                                Constants.OVR_RANGE
                                            }

                                        // Only an exact "0" or an empty string maps to
                                        // Constants.OVR_RANGE. For example, "-3.6" rounds to -4.
                                        val temperature: Int =
                                            if (cloudResponseData[0].temperature2!!.isNotEmpty()) {
                                                if (cloudResponseData[0].temperature2 == "0") {
                                                    Constants.OVR_RANGE
                                                } else {
                                                    cloudResponseData[0].temperature2!!.toFloat()
                                                        .roundToInt()
                                                }
                                            } else {
                                                Constants.OVR_RANGE
                                            }
                                        // The default time is converted from deviceDateTime before
                                        // the slot-2 time is considered.
                                        var bleMobileMacDt: String? =
                                            Utility.convertUTCtoLocalDateTime(
                                                cloudResponseData[0].deviceDateTime!!
                                            )
                                        var battery1: Int = battery
                                        var pressure1: Int = pressure
                                        var temperature1: Int = temperature


                                        // dateTime2 replaces the device time under the same
                                        // attache and "HUD_BLE" rule.
                                        if (!isConnectedAttache || deviceType == "HUD_BLE") {
                                            if (!cloudResponseData[0].dateTime2.isNullOrEmpty()) {
                                                bleMobileMacDt =
                                                    Utility.convertUTCtoLocalDateTime(
                                                        cloudResponseData[0].dateTime2
                                                            ?: cloudResponseData[0].deviceDateTime!!
                                                    )
                                            }
                                        }
                                        // The stored event for this tag may supply the values
                                        // shown in tire2A.
                                        var tyreDetectionEvent =
                                            repository.getTyreDetectionEvent(
                                                tagID = tag.tagID
                                            )
                                        // When the helper returns true, the stored sensorData wins
                                        // over the slot-2 cloud values.
                                        tyreDetectionEvent?.apply {
                                            if (Utility.getDateDiffernceBetweenTwoDates(
                                                    bleMobileMacDt!!,
                                                    timeStamp
                                                )
                                            ) {
                                                bleMobileMacDt = timeStamp
                                                val dataList = sensorData.split(",")
                                                if (dataList.isNotEmpty()) {
                                                    pressure1 = dataList[0].toInt()
                                                    temperature1 = dataList[1].toInt()
                                                    battery1 = dataList[2].toInt()
                                                }

                                            }
                                        }
                                        // The created event gets its values from the assignments
                                        // that follow.
                                        if (null == tyreDetectionEvent) {
                                            tyreDetectionEvent = TyreDetectionEvent()
                                            tyreDetectionEvent.tagID = tag.tagID
                                        }

                                        tyreDetectionEvent.sensorData =
                                            "$pressure1,$temperature1,$battery1"
                                        tyreDetectionEvent.timeStamp = bleMobileMacDt!!
                                        tyreDetectionEvent.dataType = 1
                                        val reading = Reading(
                                            battery = battery1,
                                            pressure = pressure1,
                                            temperature = temperature1,
                                            dataType = 1,
                                            time = bleMobileMacDt
                                        )
                                        // Slot 2 draws into tire2A on the non-bike layout.
                                        updateReadingInView(
                                            reading,
                                            requireView().findViewById(R.id.tire2A),
                                            tagConfiguration = tag
                                        )
                                        tag.tireReading = Reading(
                                            battery = battery1,
                                            pressure = pressure1,
                                            temperature = temperature1,
                                            dataType = 1,
                                            time = bleMobileMacDt
                                        )
                                        repository.saveTyreDetectionEvent(
                                            tyreDetectionEvent
                                        )
                                    } else {
                                        // An empty pressure2 shows the last saved reading for this
                                        // tag, if any.
                                        val tyreDetectionEvent =
                                            repository.getTyreDetectionEvent(
                                                tagID = tag.tagID
                                            )
                                        tyreDetectionEvent?.also {
                                            val dataList = it.sensorData.split(",")

                                            if (dataList.isNotEmpty()) {
                                                val pressure: Int = dataList[0].toInt()
                                                val temperature: Int = dataList[1].toInt()
                                                val battery: Int = dataList[2].toInt()
                                                it.sensorData = "$pressure,$temperature,$battery"
                                                it.dataType = 1
                                                val reading = Reading(
                                                    battery = battery,
                                                    pressure = pressure,
                                                    temperature = temperature,
                                                    dataType = 1,
                                                    time = it.timeStamp
                                                )
                                                // The stored reading and its time are drawn in
                                                // tire2A.
                                                updateReadingInView(
                                                    reading,
                                                    requireView().findViewById(R.id.tire2A),
                                                    tagConfiguration = tag
                                                )
                                                tag.tireReading = Reading(
                                                    battery = battery,
                                                    pressure = pressure,
                                                    temperature = temperature,
                                                    dataType = 1,
                                                    time = it.timeStamp
                                                )
                                                repository.saveTyreDetectionEvent(
                                                    tyreDetectionEvent
                                                )
                                            }
                                        }

                                    }

                                }
                                // TYRE_2B reads slot 3: pressure3, battery3, temperature3 and
                                // dateTime3.
                                TyrePosition.TYRE_2B.toString() -> {
                                    // The pressure3 string decides between the cloud values and
                                    // the stored fallback.
                                    if (cloudResponseData[0].pressure3!!.isNotEmpty()) {
                                        // For example, battery3 "" gives 0, which is stored and
                                        // shown like a real battery value.
                                        val battery =
                                            if (cloudResponseData[0].battery3!!.isNotEmpty()) {
                                                cloudResponseData[0].battery3!!.toFloat()
                                                    .roundToInt()
                                            } else {
                                                0
                                            }
                                        val pressure: Int =
                                            if (cloudResponseData[0].pressure3!!.isNotEmpty()) {
                                                cloudResponseData[0].pressure3!!.toFloat()
                                                    .roundToInt()
                                            } else {
                                                Constants.OVR_RANGE
                                            }

                                        // For example, temperature3 "0" stores Constants.OVR_RANGE
                                        // in the middle field of sensorData.
                                        val temperature: Int =
                                            if (cloudResponseData[0].temperature3!!.isNotEmpty()) {
                                                if (cloudResponseData[0].temperature3 == "0") {
                                                    Constants.OVR_RANGE
                                                } else {
                                                    cloudResponseData[0].temperature3!!.toFloat()
                                                        .roundToInt()
                                                }
                                            } else {
                                                Constants.OVR_RANGE
                                            }
                                        // Converted device time, replaced below only under the
                                        // dateTime rule.
                                        var bleMobileMacDt: String? =
                                            Utility.convertUTCtoLocalDateTime(
                                                cloudResponseData[0].deviceDateTime!!
                                            )
                                        var battery1: Int = battery
                                        var pressure1: Int = pressure
                                        var temperature1: Int = temperature


                                        // dateTime3 is used when it is non-empty and the attache
                                        // condition allows it.
                                        if (!isConnectedAttache || deviceType == "HUD_BLE") {
                                            if (!cloudResponseData[0].dateTime3.isNullOrEmpty()) {
                                                bleMobileMacDt =
                                                    Utility.convertUTCtoLocalDateTime(
                                                        cloudResponseData[0].dateTime3
                                                            ?: cloudResponseData[0].deviceDateTime!!
                                                    )
                                            }
                                        }
                                        // The tag id is passed by position here; the lookup is the
                                        // same as the named calls elsewhere.
                                        var tyreDetectionEvent =
                                            repository.getTyreDetectionEvent(
                                                tag.tagID
                                            )
                                        // When the date helper returns true, the stored triple and
                                        // time replace the slot-3 values.
                                        tyreDetectionEvent?.apply {
                                            if (Utility.getDateDiffernceBetweenTwoDates(
                                                    bleMobileMacDt!!,
                                                    timeStamp
                                                )
                                            ) {
                                                bleMobileMacDt = timeStamp
                                                val dataList = sensorData.split(",")
                                                if (dataList.isNotEmpty()) {
                                                    pressure1 = dataList[0].toInt()
                                                    temperature1 = dataList[1].toInt()
                                                    battery1 = dataList[2].toInt()
                                                }

                                            }
                                        }
                                        // A new event for this tag is created with its id only,
                                        // then filled below.
                                        if (null == tyreDetectionEvent) {
                                            tyreDetectionEvent = TyreDetectionEvent()
                                            tyreDetectionEvent.tagID = tag.tagID
                                        }

                                        tyreDetectionEvent.sensorData =
                                            "$pressure1,$temperature1,$battery1"
                                        tyreDetectionEvent.timeStamp = bleMobileMacDt!!
                                        tyreDetectionEvent.dataType = 1
                                        val reading = Reading(
                                            battery = battery1,
                                            pressure = pressure1,
                                            temperature = temperature1,
                                            dataType = 1,
                                            time = bleMobileMacDt
                                        )
                                        // Slot 3 draws into tire2B.
                                        updateReadingInView(
                                            reading,
                                            requireView().findViewById(R.id.tire2B),
                                            tagConfiguration = tag
                                        )
                                        tag.tireReading = Reading(
                                            battery = battery1,
                                            pressure = pressure1,
                                            temperature = temperature1,
                                            dataType = 1,
                                            time = bleMobileMacDt
                                        )
                                        repository.saveTyreDetectionEvent(
                                            tyreDetectionEvent
                                        )
                                    }
                                    else {
                                        // An empty pressure3 falls back to the event stored for
                                        // this tag.
                                        val tyreDetectionEvent =
                                            repository.getTyreDetectionEvent(
                                                tagID = tag.tagID
                                            )
                                        tyreDetectionEvent?.also {
                                            val dataList = it.sensorData.split(",")

                                            if (dataList.isNotEmpty()) {
                                                val pressure: Int = dataList[0].toInt()
                                                val temperature: Int = dataList[1].toInt()
                                                val battery: Int = dataList[2].toInt()
                                                it.sensorData = "$pressure,$temperature,$battery"
                                                it.dataType = 1
                                                val reading = Reading(
                                                    battery = battery,
                                                    pressure = pressure,
                                                    temperature = temperature,
                                                    dataType = 1,
                                                    time = it.timeStamp
                                                )
                                                // tire2B shows the stored values with their stored
                                                // time.
                                                updateReadingInView(
                                                    reading,
                                                    requireView().findViewById(R.id.tire2B),
                                                    tagConfiguration = tag
                                                )
                                                tag.tireReading = Reading(
                                                    battery = battery,
                                                    pressure = pressure,
                                                    temperature = temperature,
                                                    dataType = 1,
                                                    time = it.timeStamp
                                                )
                                                repository.saveTyreDetectionEvent(
                                                    tyreDetectionEvent
                                                )
                                            }
                                        }
                                    }

                                }
                                // TYRE_3A reads slot 4, the last one this method uses: pressure4,
                                // battery4, temperature4 and dateTime4.
                                TyrePosition.TYRE_3A.toString() -> {
                                    // The !! throws when pressure4 is null, as with the other
                                    // slots.
                                    if (cloudResponseData[0].pressure4!!.isNotEmpty()) {
                                        // For example, battery4 "99.5" rounds to 100.
                                        val battery =
                                            if (cloudResponseData[0].battery4!!.isNotEmpty()) {
                                                cloudResponseData[0].battery4!!.toFloat()
                                                    .roundToInt()
                                            } else {
                                                0
                                            }
                                        val pressure: Int =
                                            if (cloudResponseData[0].pressure4!!.isNotEmpty()) {
                                                cloudResponseData[0].pressure4!!.toFloat()
                                                    .roundToInt()
                                            } else {
                                                Constants.OVR_RANGE
                                            }

                                        // Temperature follows the same "0" and empty rules as the
                                        // other slots.
                                        val temperature: Int =
                                            if (cloudResponseData[0].temperature4!!.isNotEmpty()) {
                                                if (cloudResponseData[0].temperature4 == "0") {
                                                    Constants.OVR_RANGE
                                                } else {
                                                    cloudResponseData[0].temperature4!!.toFloat()
                                                        .roundToInt()
                                                }
                                            } else {
                                                Constants.OVR_RANGE
                                            }
                                        // The starting time is the converted device time.
                                        var bleMobileMacDt: String? =
                                            Utility.convertUTCtoLocalDateTime(
                                                cloudResponseData[0].deviceDateTime!!
                                            )
                                        var battery1: Int = battery
                                        var pressure1: Int = pressure
                                        var temperature1: Int = temperature


                                        // Same attache and "HUD_BLE" rule, applied to dateTime4.
                                        if (!isConnectedAttache || deviceType == "HUD_BLE") {
                                            if (!cloudResponseData[0].dateTime4.isNullOrEmpty()) {
                                                // dateTime4 is converted directly, with no
                                                // deviceDateTime fallback in the expression.
                                                bleMobileMacDt =
                                                    Utility.convertUTCtoLocalDateTime(
                                                        cloudResponseData[0].dateTime4!!
                                                    )
                                            }
                                        }
                                        // The stored event, if present, can replace the slot-4
                                        // values.
                                        var tyreDetectionEvent =
                                            repository.getTyreDetectionEvent(
                                                tag.tagID
                                            )
                                        // When the helper returns true, the stored pressure,
                                        // temperature, battery and time are drawn and saved.
                                        tyreDetectionEvent?.apply {
                                            if (Utility.getDateDiffernceBetweenTwoDates(
                                                    bleMobileMacDt!!,
                                                    timeStamp
                                                )
                                            ) {
                                                bleMobileMacDt = timeStamp
                                                val dataList = sensorData.split(",")
                                                if (dataList.isNotEmpty()) {
                                                    pressure1 = dataList[0].toInt()
                                                    temperature1 = dataList[1].toInt()
                                                    battery1 = dataList[2].toInt()
                                                }

                                            }
                                        }
                                        // A first reading for this tag creates its event here.
                                        if (null == tyreDetectionEvent) {
                                            tyreDetectionEvent = TyreDetectionEvent()
                                            tyreDetectionEvent.tagID = tag.tagID
                                        }

                                        tyreDetectionEvent.sensorData =
                                            "$pressure1,$temperature1,$battery1"
                                        tyreDetectionEvent.timeStamp = bleMobileMacDt!!
                                        tyreDetectionEvent.dataType = 1
                                        val reading = Reading(
                                            battery = battery1,
                                            pressure = pressure1,
                                            temperature = temperature1,
                                            dataType = 1,
                                            time = bleMobileMacDt
                                        )
                                        // Slot 4 draws into tire3A.
                                        updateReadingInView(
                                            reading,
                                            requireView().findViewById(R.id.tire3A),
                                            tagConfiguration = tag
                                        )
                                        tag.tireReading = Reading(
                                            battery = battery1,
                                            pressure = pressure1,
                                            temperature = temperature1,
                                            dataType = 1,
                                            time = bleMobileMacDt
                                        )
                                        repository.saveTyreDetectionEvent(
                                            tyreDetectionEvent
                                        )
                                    } else {
                                        // An empty pressure4 falls back to the stored event for
                                        // this tag.
                                        val tyreDetectionEvent =
                                            repository.getTyreDetectionEvent(
                                                tagID = tag.tagID
                                            )
                                        tyreDetectionEvent?.also {
                                            val dataList = it.sensorData.split(",")

                                            if (dataList.isNotEmpty()) {
                                                val pressure: Int = dataList[0].toInt()
                                                val temperature: Int = dataList[1].toInt()
                                                val battery: Int = dataList[2].toInt()
                                                it.sensorData = "$pressure,$temperature,$battery"
                                                it.dataType = 1
                                                val reading = Reading(
                                                    battery = battery,
                                                    pressure = pressure,
                                                    temperature = temperature,
                                                    dataType = 1,
                                                    time = it.timeStamp
                                                )
                                                // tire3A shows the stored reading, or keeps its
                                                // reset state when there is none.
                                                updateReadingInView(
                                                    reading,
                                                    requireView().findViewById(R.id.tire3A),
                                                    tagConfiguration = tag
                                                )
                                                tag.tireReading = Reading(
                                                    battery = battery,
                                                    pressure = pressure,
                                                    temperature = temperature,
                                                    dataType = 1,
                                                    time = it.timeStamp
                                                )
                                                repository.saveTyreDetectionEvent(
                                                    tyreDetectionEvent
                                                )
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                    // Runs once after the loop, still inside the non-empty response block, so the
                    // widget refresh sees the values just saved.
                    if (isWidgetServiceRunning) {
                        // The refresh happens only for the vehicle chosen for the widget
                        // notification. If that vehicle is null, the comparison matches only when
                        // vehicleRegNo is also null.
                        if (vehicleRegNo == repository.getWidgetNotificationSelectedVehicle()?.registrationNo) {
                            // requireActivity throws if the fragment is not attached at this
                            // point.
                            val widgetServiceIntent =
                                Intent(requireActivity(), FloatingWidgetNotificationService::class.java)
                            // The boolean extra tells FloatingWidgetNotificationService that this
                            // start is an update request.
                            widgetServiceIntent.putExtra(
                                "update_widget_notification",
                                true
                            )
                            // startService uses a safe call on activity, so a detached fragment
                            // would skip it. requireActivity above would already have thrown in
                            // that case.
                            activity?.startService(widgetServiceIntent)
                        }
                    }

                }

            }

        }
    }
}
}
