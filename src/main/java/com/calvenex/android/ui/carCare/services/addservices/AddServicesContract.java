package com.calvenex.android.ui.carCare.services.addservices;

import com.calvenex.android.data.database.model.Vehicle;
import com.calvenex.android.ui.BaseContract;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Pairs the add-service screen with its presenter; the presenter loads the registration numbers
 * and saves one service record.
 */
public interface AddServicesContract {

    interface View extends BaseContract.View {

        void onVehicleRegNoList(@NotNull List<String> regNoList);

        void showError();

        void addServicesError(@NotNull String message);

        void addServicesSucess();
    }

    interface Presenter extends BaseContract.Presenter<View> {
        void getVehicleRegNoList();

        /**
         * Odometer is the only numeric input; cost and date arrive as text, so any parsing or
         * checking happens in the presenter.
         */
        void addServicesDetails(@NotNull String vehicleNo, @NotNull String serviceDate, @NotNull String vendor, @NotNull String location, int odometer, @NotNull String cost, @NotNull String status);

        @NotNull
        Vehicle getVehicle(@NotNull String vehicleRegNo);
    }
}
