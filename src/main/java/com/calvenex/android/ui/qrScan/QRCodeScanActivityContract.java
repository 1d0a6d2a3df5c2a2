/*
 * Declares the two sides of the QR scan screen. Presenter methods take scanned product data for
 * validation, device registration and tag checks. View methods carry loading state, errors, and
 * the outcome of validation or registration back to the screen.
 */
package com.calvenex.android.ui.qrScan;

import com.calvenex.android.ui.BaseContract;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface QRCodeScanActivityContract {
    interface Presenter extends BaseContract.Presenter<View> {
        void validateProduct(@NotNull String serial, @NotNull String productKey);

        void addConnectedDevice(@NotNull String productId, @NotNull String serial, @NotNull String mac, @NotNull String deviceName, boolean power, @NotNull String tag, boolean state);
        /**
         * This is the only Presenter method that answers synchronously, with a boolean; the others
         * return void.
         */
        boolean isTagIdUsed(@NotNull String tagId);
    }

    interface View extends BaseContract.View {
        void showLoading();

        void hideLoading();

        void showNoConnectivityError();

        void onProductValidated(@NotNull String serial, @Nullable String categoryId, @NotNull String deviceName, boolean state, @NotNull String mac);

        void onProductInvalid(@NotNull String serial);

        void showError();

        void addConnectedSucess(@NotNull String SERIAL_NUMBER, @NotNull String mac, @NotNull String deviceName, @NotNull String VARIANT_ID);

    }
}
