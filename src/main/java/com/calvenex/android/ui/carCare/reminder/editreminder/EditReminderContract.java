/*
 * Groups the View and Presenter of the edit-reminder screen in a final holder class. The presenter
 * side loads one reminder by its long id, updates or deletes it, supplies vehicle data and reads
 * or adds ReminderAlarm records. The void requests can only report back through View callbacks,
 * such as reminderInfoSucess and onVehicleRegNoList.
 */
package com.calvenex.android.ui.carCare.reminder.editreminder;

import com.calvenex.android.data.database.model.ReminderAlarm;
import com.calvenex.android.data.database.model.ReminderDetails;
import com.calvenex.android.data.database.model.Vehicle;
import com.calvenex.android.ui.BaseContract;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EditReminderContract {

    public interface View extends BaseContract.View {
        /**
         * Requires an ArrayList rather than any List, so a caller must pass that concrete type.
         */
        void reminderInfoSucess(@NotNull ArrayList<ReminderDetails> reminderDetailsList);

        void updateReminderSucess();

        void deleteReminderSucess();

        void showError();

        void onVehicleRegNoList(@NotNull List<String> reminderDetailsList);
    }

    public interface Presenter extends BaseContract.Presenter<View> {

        void getReminderInfo(long reminderId);

        void updateReminderDetails(
                long id,
                @Nullable String vehicleRegNo,
                @NotNull String reminderType,
                @NotNull String title,
                int day,
                @NotNull String month,
                int year,
                @NotNull String time,
                int alertType,
                @NotNull String note,
                @NotNull String repeat,
                @NotNull String vehicleName
        );

        long addReminderAlarm(@NotNull ReminderAlarm reminderAlarm);

        /**
         * Like updateReminderDetails, it accepts a null vehicleRegNo next to the reminder id.
         */
        void deleteReminderDetails(long reminderId, @Nullable String vehicleRegNo);

        void getVehicleRegNoList();

        @NotNull
        Vehicle getVehicle(@NotNull String vehicleName);

        @NotNull
        List<ReminderAlarm> getReminderAlarmIds(long reminderId);
    }

}
