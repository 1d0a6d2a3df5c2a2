/*
 * Carries login result fields on top of what ApiResponse holds, as nullable strings exposed
 * through public fields plus getters and setters. The constructor presets the alert tone and
 * channel id from Constants, so those two start non-null. token, name, profilePicture and
 * createdDateTime start null.
 */
package com.calvenex.android.data.repository.remote.model;

import com.calvenex.android.ui.utility.Constants;

import org.jetbrains.annotations.Nullable;

public final class LoginResponse extends ApiResponse {
    @Nullable
    public String token;
    @Nullable
    public String name;
    @Nullable
    public String profilePicture;
    @Nullable
    public String createdDateTime;
    @Nullable
    public String alertTone;
    @Nullable
    public String channelId;

    @Nullable
    public final String getToken() {
        return this.token;
    }

    public final void setToken(@Nullable String token) {
        this.token = token;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public final String getProfilePicture() {
        return this.profilePicture;
    }

    public final void setProfilePicture(@Nullable String profilePicture) {
        this.profilePicture = profilePicture;
    }

    @Nullable
    public final String getCreatedDateTime() {
        return this.createdDateTime;
    }

    public final void setCreatedDateTime(@Nullable String createdDateTime) {
        this.createdDateTime = createdDateTime;
    }

    @Nullable
    public final String getAlertTone() {
        return this.alertTone;
    }

    public final void setAlertTone(@Nullable String alertTone) {
        this.alertTone = alertTone;
    }

    @Nullable
    public final String getChannelId() {
        return this.channelId;
    }

    public final void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    /**
     * The defaults are assigned after the superclass constructor runs, so a new instance has them
     * before any setter call. A later write, including setAlertTone(null), replaces the default,
     * and nothing here restores it.
     */
    public LoginResponse() {
        this.alertTone = Constants.NOTIFICATION_DEFAULT;
        this.channelId = Constants.NOTIFICATION_CHANNEL_ID_DEFAULT;
    }
}
