/*
 * Pairs the view and presenter interfaces for a server request: the presenter's
 * updateHudSyncStatusOnServer starts it, and the view gets either the success callback or one of
 * the error callbacks.
 */
package com.calvenex.android.ui.hud;

import com.calvenex.android.data.repository.remote.model.ApiResponse;
import com.calvenex.android.ui.BaseContract;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SendPairingInfoContract {

    public interface View extends BaseContract.View {
        /**
         * The argument order differs from the presenter call: the serial number comes before the
         * MAC address here.
         */
        public void updateHudSyncStatusOnServerSuccess(@Nullable ApiResponse mResponse, boolean syncedOnServer, boolean makePrimary, @NotNull String serialNumber, @NotNull String macAddress, @NotNull String deviceId);

        public void showError(@NotNull String error);

        public void showNoConnectivityError1();
    }

    public interface Presenter extends BaseContract.Presenter<SendPairingInfoContract.View> {
        public void updateHudSyncStatusOnServer(@NotNull String macAddress, boolean sync, @NotNull String serialNumber, @NotNull String deviceName, @NotNull String hudId, boolean makePrimary);
    }
}
