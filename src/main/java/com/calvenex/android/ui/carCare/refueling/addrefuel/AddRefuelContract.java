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
         * Declared NotNull, so an implementation must return a Vehicle even when the registration
         * number has no match.
         */
        @NotNull
        Vehicle getVehicle(@NotNull String vehicleRegNo);

        /**
         * Returns nothing; the list comes back through View.onVehicleRegNoList.
         */
        void getVehicleRegNoList();

        void addRefuelDetails(@NotNull String vehicleRegNo, @NotNull String dateOfRefueling, @NotNull String time, @NotNull String location, int odometerReading, @NotNull String fuelType, @NotNull String fuelAmount, int ratePerLitre, @NotNull String remark);
    }

    public interface View extends BaseContract.View {

        void onVehicleRegNoList(@NotNull List<String> vehicleRegNos);

        void showError();

        void addRefuellSuccess();
    }
}
