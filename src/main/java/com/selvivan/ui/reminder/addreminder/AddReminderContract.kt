/*
 * Declares the view and presenter pair for adding a reminder, where saving a reminder or an alarm
 * returns a Long from the presenter and the vehicle list arrives through a view callback.
 */
package com.selvivan.ui.reminder.addreminder

import com.selvivan.calvenex.data.database.model.ReminderAlarm
import com.selvivan.calvenex.data.database.model.Vehicle
import com.selvivan.calvenex.ui.BaseContract

interface AddReminderContract {
    interface View : BaseContract.View {

        fun onVehicleRegNoList(vehicles: List<String>)

        fun addReminderSuccess()

        fun addReminderError(errorMsg: String)

        fun showError()
    }

    interface Presenter : BaseContract.Presenter<View> {
        /**
         * Each reminder field is passed separately, with type, subtype and remember-by labels
         * paired with Int ids.
         */
        fun sendReminderDetails(vehicleRegNo: String,
                               reminder_type : String,reminder_type_id : Int,reminder_subtype : String, reminder_subtype_id : Int,
                               remember_by : String,remember_by_id : Int,reminder_date : String,odomter_value : String,reminder_note : String) : Long
        fun addReminderAlarm(
            reminderAlarms: ReminderAlarm
        ): Long

        fun getVehicleRegNoList()

        fun getVehicle(registrationNo : String) : Vehicle
    }
}
