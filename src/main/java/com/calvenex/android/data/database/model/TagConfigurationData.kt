/*
 * Room entity storing a tag's thresholds and tyre details, one row per mapping: the unique
 * mapping_id index and its cascading foreign key tie each row to one TagConfigurationMapping and
 * delete it along with that mapping.
 */
package com.calvenex.android.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique tag_id index means a second row with the same tag is rejected on insert unless the
 * DAO's conflict strategy replaces or ignores it.
 */
@Entity(
    tableName = "tag_configurations_data",
    foreignKeys = [
        ForeignKey(
            entity = TagConfigurationMapping::class,
            onDelete = ForeignKey.CASCADE,
            parentColumns = ["id"],
            childColumns = ["mapping_id"]
        )
    ],
    indices = [
        Index(value = ["mapping_id"], unique = true),
        Index(value = ["tag_id"], unique = true)
    ])
class TagConfigurationData {
    /**
     * Left at 0, Room lets SQLite assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "configuration_id")
    var configurationID = 0L

    @ColumnInfo(name = "mapping_id")
    var mappingID: Long = 0

    @ColumnInfo(name = "tag_id")
    lateinit var tagID: String

    @ColumnInfo(name = "tyre_id")
    var tyreID: String? = null

    @ColumnInfo(name = "high_temperature")
    var highTemperature: Int = 0
    /**
     * Without ColumnInfo, make and model are stored in columns named after the fields.
     */
    var make: String? = null
    var model: String? = null

    @ColumnInfo(name = "high_pressure")
    var highPressure: Int = 0

    @ColumnInfo(name = "low_pressure")
    var lowPressure: Int = 0

    @ColumnInfo(name = "recommended_pressure")
    var recommendedPressure: Int = 0

    @ColumnInfo(name = "tyre_type")
    var tyreType: String? = null

    @ColumnInfo(name = "tpms_product_server_id")
    var tpmsProductServerId: String? = null

    @ColumnInfo(name = "tag_details")
    var tagDetails: Boolean = true

    @ColumnInfo(name = "tag_type")
    var tagType: String? = null
}
