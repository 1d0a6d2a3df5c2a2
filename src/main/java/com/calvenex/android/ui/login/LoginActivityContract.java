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
         * Only the token and name are guaranteed non-null; alertTone, channelId and profilePicture may
         * be absent, so implementations must handle null for them.
         */
        void onLoginSuccess(@NotNull String authToken, @NotNull String name,
                            @Nullable String alertTone, @Nullable String channelId, @Nullable String profilePicture);

        void saveToken(@NotNull String token);

        void onRegistrationSuccess();

        void onRegistrationError(@NotNull String errorMsg);

        void onLoginError(@NotNull String errorMsg);

        /**
         * Receives the server's message and the token of the unverified account, which a change of
         * email is sent with.
         */
        void onAccountNotVerfied(@NotNull String errorMsg, @NotNull String authorizationKey);

        void onResendVerificationLinkSuccess(@NotNull String msg);

        void onResetEmailSuccess(@NotNull String msg);

    }

    interface Presenter extends BaseContract.Presenter<View> {

        /**
         * For a social login the password is the provider's user id and the token its access token.
         */
        void sendLoginRequest(@NotNull String email, @NotNull String password, @NotNull String socialMediaAccessToken, @NotNull String loginType,
                              @NotNull String deviceID, @NotNull String fcmToken, @NotNull String profilePicture);

        void sendRegisterRequest(@NotNull String name, @NotNull String email, @NotNull String mobileNo, @NotNull String password,
                                 @NotNull String fcmToken, @NotNull String osType, @NotNull String deviceID);

        void syncUnsyncedDataWithServer();

        void resetEmailId(@NotNull String newEmail);

        void resendVerificationLink(@NotNull String email);
    }
}
