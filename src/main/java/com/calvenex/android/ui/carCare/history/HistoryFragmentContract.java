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
         * skip is the paging offset; showLoading lets a background page load leave the loading
         * indicator hidden.
         */
        void getAllHistory(@NotNull String vehicleId, int skip, boolean showLoading);
        void getRefuelingHistory(@NotNull String vehicleId, int skip, boolean showLoading);
        /**
         * Rotation and servicing loads have no showLoading flag, so the presenter decides whether
         * to show loading.
         */
        void getRotationHistory(@NotNull String vehicleId, int skip);
        /**
         * Only expense history takes an explicit pageSize; the other loads use a page size set by
         * the presenter.
         */
        void getExpenseHistory(@NotNull String vehicleId, int skip, int pageSize, boolean showLoading);
        void getServicingHistory(@NotNull String vehicleId, int skip);
        /**
         * May return null for an unknown vehicleId, so callers must check.
         */
        @Nullable
        Vehicle getVehicle(@NotNull String vehicleId);
    }
}
