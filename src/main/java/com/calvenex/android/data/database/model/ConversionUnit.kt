package com.calvenex.android.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * [ConversionUnit] entity which contains Unit of measurement of tyre pressure and temperature.
 */

@Entity(tableName = "conversion_unit")
class ConversionUnit {
    /**
     * Units are stored as strings; lateinit means reading either one before it is set throws.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /**
     * Must be assigned before insert, since the non-null column cannot take an unset value.
     */
    @ColumnInfo(name = "temperature_unit")
    lateinit var temperature_unit: String

    @ColumnInfo(name = "pressure_unit")
    lateinit var pressure_unit: String

}
