/*
 * Pairs a View and a Presenter interface for viewing, editing and deleting a single expense. The
 * Presenter loads or changes an expense by its id and reports back through View callbacks such as
 * showExpenseInfo, updateExpenseSucess, deleteExpenseSucess and onVehicleRegNoList.
 */
package com.calvenex.android.ui.carCare.expense.viewexpenses;

import com.calvenex.android.data.database.model.ExpenseDetails;
import com.calvenex.android.data.database.model.Vehicle;
import com.calvenex.android.ui.BaseContract;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ViewExpenseContract {

    public interface View extends BaseContract.View {

        void showExpenseInfo(@NotNull ArrayList<ExpenseDetails> expenseDetails);

        void updateExpenseSucess();

        void deleteExpenseSucess();
        void onVehicleRegNoList(@NotNull List<String> list);

    }

    public interface Presenter extends BaseContract.Presenter<View> {

        void getExpenseInfo(long expenseId);

        void deleteExpenseDetails(long expenseId, @Nullable String vehicleRegNo);

        /**
         * Only vehicleRegNo may be null here; every other String argument is marked not null.
         */
        void updateExpeseDetails(long expenseId, @Nullable String vehicleRegNo, @NotNull String date, @NotNull String category, @NotNull String subcategory, @NotNull String price, int contactId, @NotNull String paidBy, @NotNull String notes, int serviceCode, @NotNull String serviceName);
        /**
         * Unlike the void loaders, getVehicle returns its result at once instead of through a View
         * callback, and it is marked never null.
         */
        @NotNull
        Vehicle getVehicle(@NotNull String regNo);
        void getVehicleRegNoList();
    }
}
