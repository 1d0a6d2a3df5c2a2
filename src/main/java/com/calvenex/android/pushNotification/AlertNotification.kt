/*
 * Wraps one Alert with the id used to post its notification. The init block copies both
 * constructor values into mutable fields, which the read-only getters then expose as notification
 * fields.
 */
package com.calvenex.android.pushNotification

import com.calvenex.android.R
import com.calvenex.android.data.database.model.Alert

@Suppress("SameParameterValue")
/**
 * Holds a single alert together with the id of its notification.
 */
class AlertNotification(alert: Alert, id: Int) {

    var mAlert: Alert? = null

    var mUserNotificationId = -1


    val alert: Alert
        get() = mAlert!!

    val userNotificationId: Int
        get() = mUserNotificationId

    val vehicleName: String?
        get() = mAlert!!.vehicleRegNo

    val alertsText: String?
        get() = mAlert?.alertMsg

    val appName: Int?
        get() = R.string.app_name

    /**
     * Returns the vehicle registration, so all alerts for one vehicle share a group and a
     * notification tag.
     */
    val userNotificationGroup: String?
        get() {
            return vehicleName
        }

    init {
        mAlert = alert
        mUserNotificationId = id

    }

    companion object {
        val TYPE_STACK = -1000
    }


}
