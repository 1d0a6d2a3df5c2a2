/*
 * Declares the reminder list screen's interfaces. The View receives either the loaded reminders or
 * an error, and the Presenter loads them (optionally from the server), returns its cached copy,
 * and updates reminders, alerts and alarms locally.
 */
package com.selvivan.ui.reminder.reminders

import com.selvivan.data.database.model.ReminderDetails
import com.selvivan.calvenex.data.database.model.Alert
import com.selvivan.calvenex.data.database.model.ReminderAlarm
import com.selvivan.calvenex.ui.BaseContract

class ReminderDetailsContract {
    interface View: BaseContract.View {
        fun showReminder(reminderDetails:List<ReminderDetails>)
        fun showError()
    }

    interface Presenter: BaseContract.Presenter<View> {
        fun getReminderData(refreshFromServer : Boolean)
        fun getCacheReminders() :  List<ReminderDetails>
        fun updateReminderLocally(reminder: ReminderDetails)
        fun insertAlert(alert : Alert)
        fun addReminderAlarm(reminderAlarm: ReminderAlarm) : Long
        fun getReminderAlarmIds(reminderID : Long) : List<ReminderAlarm>
        fun deleteReminderAlarms(list : List<ReminderAlarm>)
    }

}
