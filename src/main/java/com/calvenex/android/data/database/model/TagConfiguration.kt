/*
 * Holds a tyre sensor's configuration for one vehicle position, using the column names of both the
 * mapping and configuration-data tables so a row joining them can be read into it. Tag ID and
 * registration number reach Timer through the overridden properties, and Timer's alertTimeout
 * callback clears the in-memory alerts.
 */
package com.calvenex.android.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Ignore
import com.calvenex.android.ui.viewVehicle.ble.Reading
import com.calvenex.android.ui.viewVehicle.ble.Timer
import timber.log.Timber

class TagConfiguration : Timer() {
    var id: Long  = 0

    @ColumnInfo(name = "tag_id")
    lateinit var tagID: String
    /**
     * Reads the lateinit tagID, so it throws if accessed before tagID has been set.
     */
    override val macAddress: String
        get() = tagID

    @ColumnInfo(name = "tyre_position")
    lateinit var tyrePosition: String

    @ColumnInfo(name = "tyre_id")
    var tyreID: String? = id.toString()

    @ColumnInfo(name = "vehicle_registration_no")
    lateinit var vehicleRegistrationNo: String
    override val vehicleNum: String
        get() = vehicleRegistrationNo

    @ColumnInfo(name = "high_temperature")
    var highTemperature: Int = 0

    @ColumnInfo(name = "high_pressure")
    var highPressure: Int = 0

    @ColumnInfo(name = "low_pressure")
    var lowPressure: Int = 0

    @ColumnInfo(name = "recommended_pressure")
    var recommendedPressure: Int = 0

    @ColumnInfo(name = "tyre_type")
    var tyreType: String? = "New"

    @ColumnInfo(name = "tpms_product_server_id")
    var tpmsProductServerId: String? = null

    @ColumnInfo(name = "mapping_id")
    var mappingID: Long = 0

    @ColumnInfo(name = "configuration_id")
    var configurationID: Long = 0

    @ColumnInfo(name = "tag_configuration_id")
    var tagConfigurationID: Long = 0

    @ColumnInfo(name = "server_configuration_id")
    var serverConfigurationID: String? = null

    @ColumnInfo(name = "synced_status")
    var syncStatus: Boolean = false

    @ColumnInfo(name = "tag_type")
    var tagType: String? = null

    @ColumnInfo(name = "tag_details")
    var tagDetails: Boolean = true

    var make: String? = ""

    var model: String? = ""

    /**
     * Ignored by Room: alerts and the tyre reading live only in memory and are never stored.
     */
    @Ignore
    var alerts: ArrayList<Alert>? = null

    @Ignore
    var tireReading: Reading? = null

    /**
     * Setting the list to null discards every pending alert for this tag at once.
     */
    override fun alertTimeout() {
        Timber.d("Timeout TagConfiguration 10 min : $tagID")
        alerts = null
    }
}
