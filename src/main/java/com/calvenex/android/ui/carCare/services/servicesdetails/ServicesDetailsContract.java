package com.calvenex.android.ui.carCare.services.servicesdetails;

import com.calvenex.android.data.database.model.ServicesDetails;
import com.calvenex.android.ui.BaseContract;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the view and presenter for listing the services of one vehicle, picked by its registration
 * number.
 */
public final class ServicesDetailsContract {

    public interface View extends BaseContract.View {

        /**
         * The list is non-null, so an empty result comes here as an empty list, not as null.
         */
        void showServices(@NotNull List<ServicesDetails> servicesDetailsList);

        void showError();
    }

    public interface Presenter extends BaseContract.Presenter<View> {

        void getServicesDetails(@NotNull String vehicleRegNo);
    }

}
