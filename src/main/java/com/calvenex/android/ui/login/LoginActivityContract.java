package com.calvenex.android.ui.login;

import com.calvenex.android.ui.BaseContract;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Splits the login screen into a passive View and a Presenter that owns the requests; the View
 * callbacks report each request's outcome.
 */
public interface LoginActivityContract {

    interface View extends BaseContract.View {

        void showLoading();

        void hideLoading();

        void showError();

        void showNoConnectivityError();

        /**
         * Only the token and name are guaranteed non-null; email, phone and calvenexID may be absent,
         * so implementations must handle null for them.
         */
        void onLoginSuccess(@NotNull String authToken, @NotNull String name,
                            @Nullable String email, @Nullable String phone, @Nullable String calvenexID);

        void saveToken(@NotNull String token);

        void onRegistrationSuccess();

        void onRegistrationError(@NotNull String errorMsg);

        void onLoginError(@NotNull String errorMsg);

        /**
         * Receives both the calvenexID and email so the view can offer resending the verification
         * link for that account.
         */
        void onAccountNotVerfied(@NotNull String calvenexID, @NotNull String email);

        void onResendVerificationLinkSuccess(@NotNull String msg);

        void onResetEmailSuccess(@NotNull String msg);

    }

    interface Presenter extends BaseContract.Presenter<View> {

        /**
         * All counts and keys are passed as strings, so any numeric conversion is left to the
         * implementation.
         */
        void sendLoginRequest(@NotNull String emailOrPhone, @NotNull String password, @NotNull String userID, @NotNull String authKey,
                              @NotNull String monitorCount, @NotNull String trialCount, @NotNull String firebaseToken);

        void sendRegisterRequest(@NotNull String name, @NotNull String email, @NotNull String phone, @NotNull String password,
                                 @NotNull String userID, @NotNull String authKey, @NotNull String firebaseToken);

        void syncUnsyncedDataWithServer();

        void resetEmailId(@NotNull String newEmail);

        void resendVerificationLink(@NotNull String email);
    }
}
