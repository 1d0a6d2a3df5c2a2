/*
 * Declares the pair of interfaces for editing one reminder: the Presenter loads vehicle
 * registration numbers and a reminder's details, saves or deletes the reminder, and handles its
 * alarms, while the View receives the outcomes. Loading, update and delete calls return nothing
 * and report back through View callbacks, while alarm and vehicle lookups return their result
 * directly to the caller.
 */
package com.selvivan.ui.reminder.editreminder

import com.selvivan.data.database.model.ReminderDetails
import com.selvivan.calvenex.data.database.model.ReminderAlarm
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.ui.BaseContract

class EditReminderContract {
    interface View: BaseContract.View {
        fun onVehicleRegNoList(vehicles: List<String>)
        fun updateReminderSucess()
        fun deleteReminderSucess()
        fun showError()
        fun reminderInfoSucess(reminderDetails: ArrayList<ReminderDetails>)
    }

    interface Presenter: BaseContract.Presenter<View> {
        fun getVehicleRegNoList()
        fun addReminderAlarm(reminderAlarm: ReminderAlarm) : Long
        fun getReminderAlarmIds(reminderID : Long) : List<ReminderAlarm>
        fun getVehicle(registrationNo : String) : Vehicle
        /**
         * Takes every editable field of the reminder as a separate argument, and each of type,
         * subtype and remember-by comes as a text value paired with an integer id.
         */
        fun updateReminderDetails(id : Long,
                                  serverID : String?,
                                  vehicleRegNo : String,
                                  reminder_type : String,
                                  reminder_type_id : Int,
                                  reminder_subtype : String,
                                  reminder_subtype_id : Int,
                                  remember_by : String,
                                  remember_by_id : Int,
                                  reminder_date : String,
                                  odomter_value : String,
                                  reminder_note : String)
        fun deleteReminderDetails(id: Long, serverID: String?)
        fun getReminderInfo(id : Long)
    }

}
