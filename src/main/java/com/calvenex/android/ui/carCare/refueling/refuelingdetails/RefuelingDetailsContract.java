/*
 * Defines the presenter and view pair for the refueling details screen: the presenter is asked for
 * the refuel entries of one registration number, and the view has showRefuelingDetais for a list
 * of entries and showError.
 */
package com.calvenex.android.ui.carCare.refueling.refuelingdetails;

import com.calvenex.android.data.database.model.RefuelDetails;
import com.calvenex.android.ui.BaseContract;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class RefuelingDetailsContract {

    public interface Presenter extends BaseContract.Presenter<View> {
        void getRefuelingDetails(@NotNull String vehicleRegNo);
    }

    public interface View extends BaseContract.View {

        void showRefuelingDetais(@NotNull List<RefuelDetails> refuelDetails);

        void showError();
    }
}
