/*
 * Room entity for the chosen pressure and temperature units; both lateinit fields must be assigned
 * before the object is inserted or read.
 */
package com.selvivan.calvenex.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "conversion_unit")
class ConversionUnit {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    @ColumnInfo(name = "pressure_unit")
    lateinit var pressure_unit: String

    @ColumnInfo(name = "temperature_unit")
    lateinit var temperature_unit: String
}
