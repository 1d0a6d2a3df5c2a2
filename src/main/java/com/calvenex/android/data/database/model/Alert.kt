package com.calvenex.android.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.calvenex.android.ui.utility.Utility

/**
 * An [Alert] entity which contains an alert for a tyre of a vehicle.
 */
@Entity(tableName = "alerts", indices = [Index(
    value = ["vehicle_reg_no", "tyre_position", "timeStamp"], unique = true
)])
class Alert {

    /**
     * Room treats an id of 0 as unset and assigns a fresh key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    @ColumnInfo(name = "notification_server_id")
    var notificationServerId: String? = null

    @ColumnInfo(name = "tag_id")
    var tagID: String? = null

    @ColumnInfo(name = "vehicle_reg_no")
    var vehicleRegNo: String? = null

    @ColumnInfo(name = "is_viewed")
    var isViewed: Boolean = false

    @ColumnInfo(name = "tyre_position")
    var tyrePosition: String? = null


    @ColumnInfo(name = "msg")
    var alertMsg: String? = null

    /**
     * The value is filled from Utility when the object is built, so two alerts for the same
     * vehicle and tyre built with the same value collide on the unique index; SQLite treats NULLs
     * as distinct, so a null registration or tyre position never collides.
     */
    @ColumnInfo(name = "timeStamp")
    var timeStamp: String = Utility.getCurrentDateAndTime()

    @ColumnInfo(name = "updateTimeStamp")
    var updateTimeStamp: String? = Utility.getCurrentDateTime()

    @ColumnInfo(name = "alert_type")
    var alertType: Int = -1

    @ColumnInfo(name = "user_id")
    var userId: Long = 0


}
