package com.calvenex.android.ui.carCare.history;

import com.calvenex.android.data.database.model.HistoryDetails;
import com.calvenex.android.data.database.model.Vehicle;
import com.calvenex.android.ui.BaseContract;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Contract for the history screen, with one list callback per history kind.
 */
public final class HistoryFragmentContract {

    public interface View extends BaseContract.View {
        void showAllHistory(@NotNull List<HistoryDetails> history);
        void showRefuelingHistory(@NotNull List<HistoryDetails> history);
        void showRotationHistory(@NotNull List<HistoryDetails> history);
        void showExpenseHistory(@NotNull List<HistoryDetails> history);
        void showServicingHistory(@NotNull List<HistoryDetails> history);
        /**
         * showError carries no detail, so the view has to pick a generic message.
         */
        void showError();
        void onVehicleList(@NotNull List<Vehicle> list);
    }

    public interface Presenter extends BaseContract.Presenter<View> {
        /**
         * pageNo counts from 1, ten rows a page; fromServer lets the repository add the server's
         * rows to the first page.
         */
        void getAllHistory(@NotNull String vehicleRegNo, int pageNo, boolean fromServer);
        void getRefuelingHistory(@NotNull String vehicleRegNo, int pageNo, boolean fromServer);
        /**
         * Rotation and servicing loads have no fromServer flag.
         */
        void getRotationHistory(@NotNull String vehicleRegNo, int pageNo);
        /**
         * Only expense history takes a filterID, the expense category to list.
         */
        void getExpenseHistory(@NotNull String vehicleRegNo, int pageNo, int filterID, boolean fromServer);
        void getServicingHistory(@NotNull String vehicleRegNo, int pageNo);
        /**
         * May return null for an unknown vehicleRegNo, so callers must check.
         */
        @Nullable
        Vehicle getVehicle(@NotNull String vehicleRegNo);
    }
}
