/*
 * Defines the presenter and view pair used by both the refueling view screen and the edit screen,
 * since both injectors supply this presenter type. The presenter loads an entry by local id, lists
 * registration numbers, looks up a vehicle, and updates or deletes an entry, and only getVehicle
 * returns a value. The view receives a list of RefuelDetails, the registration number list, and
 * update and delete completion calls.
 */
package com.calvenex.android.ui.carCare.refueling.viewrefueling;

import com.calvenex.android.data.database.model.RefuelDetails;
import com.calvenex.android.data.database.model.Vehicle;
import com.calvenex.android.ui.BaseContract;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ViewRefuelingContract {

    public interface Presenter extends BaseContract.Presenter<View> {
        /**
         * Takes only the local row id, while update and delete take the nullable server id as
         * well.
         */
        void getRefuelingInfo(long id);
        void getVehicleRegNoList();
        @NotNull
        Vehicle getVehicle(@NotNull String vehicleRegNo);
        /**
         * serverID is null until the entry has synced; completion is reported through
         * View.updateRerfuelingSucess.
         */
        void updateRefuelDetails(long id, @Nullable String serverID, @NotNull String vehicleRegNo, @NotNull String refuelDate, @NotNull String odometerValue, @NotNull String refuelType, int refuelTypeId, @NotNull String amountValue, @NotNull String refuelReason, int refuelReasonId, @NotNull String refuelNote);
        /**
         * serverID is nullable here too; completion is reported through
         * View.deleteRerfuelingSucess.
         */
        void deleteRefuelingDetails(long id, @Nullable String serverID);
    }

    public interface View extends BaseContract.View {
        void showRefuelingSucess(@NotNull List<RefuelDetails> refuelDetail);
        void onVehicleRegNoList(@NotNull List<String> vehicleRegNos);
        void updateRerfuelingSucess();
        void deleteRerfuelingSucess();
    }
}
