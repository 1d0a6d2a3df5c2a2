/*
 * Defines the two sides of the add-reminder screen: a Presenter the screen calls, and a View the
 * presenter reports to, each built on the shared BaseContract types with View as the presenter's
 * type argument. getVehicleRegNoList returns void, so the list can only reach the screen through a
 * View callback such as onVehicleRegNoList.
 */
package com.calvenex.android.ui.carCare.reminder.addreminder;

import com.calvenex.android.data.database.model.ReminderAlarm;
import com.calvenex.android.data.database.model.Vehicle;
import com.calvenex.android.ui.BaseContract;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface AddReminderContract {

    interface Presenter extends BaseContract.Presenter<View> {
        void getVehicleRegNoList();

        @NotNull
        Vehicle getVehicle(
                @NotNull String registrationNo
        );

        /**
         * Returns a long, which the caller can keep for the alarm it schedules.
         */
        long sendReminderDetails(
                @NotNull String vehicleRegNo,
                @NotNull String reminderType,
                int reminderTypeId,
                @NotNull String reminderSubType,
                int reminderSubTypeId,
                @NotNull String rememberBy,
                int rememberById,
                @NotNull String reminderDate,
                @NotNull String odometerValue,
                @NotNull String reminderNote
        );

        /**
         * Takes a non-null ReminderAlarm and returns a long; the interface leaves the meaning of
         * that value to the implementation.
         */
        long addReminderAlarm(
                @NotNull ReminderAlarm reminderAlarm
        );
    }

    interface View extends BaseContract.View {
        /**
         * Carries no detail, whereas addReminderError below passes a non-null message string.
         */
        void showError();

        void addReminderSuccess();

        void onVehicleRegNoList(@NotNull List<String> reminderDetailsList);

        void addReminderError(@NotNull String error);
    }
}
