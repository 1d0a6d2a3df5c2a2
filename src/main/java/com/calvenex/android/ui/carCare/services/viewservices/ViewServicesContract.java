package com.calvenex.android.ui.carCare.services.viewservices;

import com.calvenex.android.data.database.model.ServicesDetails;
import com.calvenex.android.data.database.model.Vehicle;
import com.calvenex.android.ui.BaseContract;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shared by the view and edit service screens, and covers loading, updating and deleting one
 * service record by id.
 */
public final class ViewServicesContract {

    public interface View extends BaseContract.View {

        void showServicesInfo(@NotNull ArrayList<ServicesDetails> arrayList);

        void onVehicleRegNoList(@NotNull List<String> regNoList);

        void updateServicesSuccess();

        void deleteServiceSuccess();
    }

    public interface Presenter extends BaseContract.Presenter<View> {

        void getServicesInfo(long id);

        void getVehicleRegNoList();

        @NotNull
        Vehicle getVehicle(@NotNull String vehicleRegNo);

        /**
         * The old registration number may be null, while the new one must be present; both go to
         * the presenter, so it can tell when the record's vehicle changes.
         */
        void updateServicesDetails(long id, @Nullable String oldVehicleRegNo, @NotNull String vehicleRegNo,
                                   @NotNull String serviceDate, @NotNull String vendor, @NotNull String location, int odometer, @NotNull String servicesNote, @NotNull String cost);

        /**
         * Here the registration number may be null, so the record is picked out by id alone.
         */
        void deleteServicesDetails(long id, @Nullable String vehicleRegNo);
    }
}
