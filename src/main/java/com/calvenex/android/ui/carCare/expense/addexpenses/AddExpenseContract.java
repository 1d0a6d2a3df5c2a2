/*
 * Pairs the view and presenter interfaces for adding an expense. The presenter loads registration
 * numbers and sends one expense's details. The view receives back the number list, an error, a
 * success signal or an error message.
 */
package com.calvenex.android.ui.carCare.expense.addexpenses;

import com.calvenex.android.data.database.model.Vehicle;
import com.calvenex.android.ui.BaseContract;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class AddExpenseContract {

    public interface View extends BaseContract.View {
        void onVehicleRegNoList(@NotNull List<String> regNoList);

        void showError();

        void addExpenseSuccess();

        void addExpenseError(@NotNull String errorMessage);
    }

    public interface Presenter extends BaseContract.Presenter<View> {
        void getVehicleRegNoList();

        /**
         * Cost and image size are plain ints, so a caller must fit them into the int range before
         * sending.
         */
        void sendExpeseDetails(@NotNull String  vehicleRegNo,
                               @NotNull String date,
                               @NotNull String serviceType,
                               @NotNull String vendorName,
                               int totalCost,
                               @NotNull String paymentMode,
                               @NotNull String details,
                               int imageInKBs,
                               @NotNull String imageName);

        /**
         * Annotated as never returning null for any registration number passed in.
         */
        @NotNull
        Vehicle getVehicle(@NotNull String regNo);
    }
}
