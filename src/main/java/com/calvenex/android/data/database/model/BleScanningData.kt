/*
 * Room entity for the ble_scanning_data table, holding one scan snapshot per row: numbered slots 0
 * to 4 each for pressure, temperature, battery and event, all nullable strings, plus vehicle
 * registration, server id, vehicle type and a time stamp. Gson maps registration_no and
 * vehicleServerId to vehicleNo and vehicleId in JSON, while the other fields keep their property
 * names.
 */
package com.calvenex.android.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName
import com.calvenex.android.ui.utility.Utility

/**
 * [BleScanningData] entity which contains Tire Pressure and temperature data .
 */

@Entity(tableName = "ble_scanning_data")

class BleScanningData {

    /**
     * Room treats 0 as unset and assigns a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Long = 0


    @ColumnInfo(name = "registration_no")
    @SerializedName("vehicleNo")
    var registration_no: String? = null


    @ColumnInfo(name = "vehicleServerId")
    @SerializedName("vehicleId")
    var vehicleServerId: String? = null

    /**
     * Readings are stored as text, so any numeric parsing or unit conversion happens outside this
     * entity.
     */
    @ColumnInfo(name = "pressure0")
    var pressure0: String? = null

    @ColumnInfo(name = "pressure1")
    var pressure1: String? = null

    @ColumnInfo(name = "pressure2")
    var pressure2: String? = null

    @ColumnInfo(name = "pressure3")
    var pressure3: String? = null

    @ColumnInfo(name = "pressure4")
    var pressure4: String? = null


    /**
     * Set from Utility when the object is constructed, not when the row is inserted; the table has
     * no unique index, so each inserted scan becomes a new row even if its values repeat.
     */
    @ColumnInfo(name = "time_stamp")
    var timeStamp: String = Utility.getCurrentDateAndTime()


    @ColumnInfo(name = "temperature0")
    var temperature0: String? = null

    @ColumnInfo(name = "temperature1")
    var temperature1: String? = null

    @ColumnInfo(name = "temperature2")
    var temperature2: String? = null

    @ColumnInfo(name = "temperature3")
    var temperature3: String? = null

    @ColumnInfo(name = "temperature4")
    var temperature4: String? = null


    @ColumnInfo(name = "battery0")
    var battery0: String? = null

    @ColumnInfo(name = "battery1")
    var battery1: String? = null

    @ColumnInfo(name = "battery2")
    var battery2: String? = null

    @ColumnInfo(name = "battery3")
    var battery3: String? = null

    @ColumnInfo(name = "battery4")
    var battery4: String? = null

    @ColumnInfo(name = "event0")
    var event0: String? = null

    @ColumnInfo(name = "event1")
    var event1: String? = null

    @ColumnInfo(name = "event2")
    var event2: String? = null


    @ColumnInfo(name = "event3")
    var event3: String? = null

    @ColumnInfo(name = "event4")
    var event4: String? = null


    @ColumnInfo(name = "vehicleType")
    var vehicleType: String? = null
}
