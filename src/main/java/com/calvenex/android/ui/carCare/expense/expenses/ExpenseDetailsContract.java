/*
 * Pairs a view that shows a list of expense details or an error with a presenter that loads them
 * for one vehicle.
 */
package com.calvenex.android.ui.carCare.expense.expenses;

import com.calvenex.android.data.database.model.ExpenseDetails;
import com.calvenex.android.ui.BaseContract;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ExpenseDetailsContract {

    public interface View extends BaseContract.View {
        void showExpeseDetails(@NotNull List<ExpenseDetails> serviceDetailsList);

        void showError();
    }

    public interface Presenter extends BaseContract.Presenter<View> {
        void getExpenseDetails(@NotNull String vehicleRegNo);
    }
}
