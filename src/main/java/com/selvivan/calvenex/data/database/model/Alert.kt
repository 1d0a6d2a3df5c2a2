/*
 * Room entity for stored alerts tied to a vehicle tyre position, with a viewed flag and creation
 * and update timestamps stamped when an instance is built.
 */
package com.selvivan.calvenex.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.selvivan.calvenex.ui.utility.Utility

/**
 * SQLite treats NULLs as distinct here, so only rows with a non-null vehicle and tyre position
 * collide on an equal timeStamp.
 */
@Entity(tableName = "alerts", indices = [Index(value = ["vehicle_reg_no", "tyre_position", "timeStamp"], unique = true)])
class Alert {

    @ColumnInfo(name = "notification_server_id")
    var notificationServerId: String? = null

    @ColumnInfo(name = "vehicle_reg_no")
    var vehicleRegNo: String? = null

    @ColumnInfo(name = "tag_id")
    var tagID: String? = null

    @ColumnInfo(name = "user_id")
    var userId: Long = 0

    @ColumnInfo(name = "msg")
    var alertMsg: String? = null

    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    @ColumnInfo(name = "tyre_position")
    var tyrePosition: String? = null

    @ColumnInfo(name = "is_viewed")
    var isViewed: Boolean = false

    /**
     * Stays -1 until a type is assigned.
     */
    @ColumnInfo(name = "alert_type")
    var alertType: Int = -1

    @ColumnInfo(name = "timeStamp")
    var timeStamp: String

    @ColumnInfo(name = "updateTimeStamp")
    var updateTimeStamp: String?

    init {
        // For rows loaded by Room, the stored columns replace these values after construction.
        this.timeStamp = Utility.getCurrentDateAndTime()
        updateTimeStamp = Utility.getCurrentDateTime()
    }
}
