/*
 * Defines the reminder-list screen's View and Presenter in a final holder class. The View only
 * shows a list of ReminderDetails or an error, while the Presenter loads reminders, returns a
 * cached list directly, stores alerts and handles ReminderAlarm records.
 */
package com.calvenex.android.ui.carCare.reminder.reminders;

import com.calvenex.android.data.database.model.Alert;
import com.calvenex.android.data.database.model.ReminderAlarm;
import com.calvenex.android.data.database.model.ReminderDetails;
import com.calvenex.android.ui.BaseContract;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ReminderDetailsContract {
    public interface View extends BaseContract.View {

        void showReminder(@NotNull List<ReminderDetails> reminderDetails);

        void showError();
    }

    public interface Presenter extends BaseContract.Presenter<View> {
        /**
         * fromServer adds the server's reminders to the ones the phone holds.
         */
        void getReminderData(
                boolean fromServer
        );

        /**
         * Returns the list directly and non-null, unlike getReminderData, which returns void.
         */
        @NotNull
        List<ReminderDetails> getCacheReminders();

        void insertAlert(
                @NotNull Alert alert
        );

        @NotNull
        List<ReminderAlarm> getReminderAlarmIds(long reminderId);

        long addReminderAlarm(
                @NotNull ReminderAlarm reminderAlarm
        );

        /**
         * Takes the whole list of alarms in one call rather than one alarm at a time.
         */
        void deleteReminderAlarms(
                @NotNull List<ReminderAlarm> reminderAlarmIds
        );

        /**
         * Takes a full ReminderDetails object rather than separate fields.
         */
        void updateReminderLocally(
                @NotNull ReminderDetails reminderDetails
        );

    }
}
