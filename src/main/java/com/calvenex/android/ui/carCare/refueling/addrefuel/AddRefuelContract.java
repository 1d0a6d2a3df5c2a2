package com.calvenex.android.ui.carCare.refueling.addrefuel;

import com.calvenex.android.data.database.model.Vehicle;
import com.calvenex.android.ui.BaseContract;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Pairs the presenter and view of the add-refuel screen; the two interfaces are meant to be
 * implemented together.
 */
public final class AddRefuelContract {

    public interface Presenter extends BaseContract.Presenter<View> {

        /**
         * Declared NotNull: callers pass a registration number the app holds (the launching
         * vehicle or one from the vehicle list), and an unknown one throws.
         */
        @NotNull
        Vehicle getVehicle(@NotNull String vehicleRegNo);

        /**
         * Returns nothing; the list comes back through View.onVehicleRegNoList.
         */
        void getVehicleRegNoList();

        void addRefuelDetails(@NotNull String vehicleRegNo, @NotNull String refuelDate, @NotNull String odometerValue, @NotNull String refuelType, int refuelTypeId, @NotNull String amountValue, @NotNull String refuelReason, int refuelReasonId, @NotNull String refuelNote);
    }

    public interface View extends BaseContract.View {

        void onVehicleRegNoList(@NotNull List<String> vehicleRegNos);

        void showError();

        void addRefuellSuccess();
    }
}
