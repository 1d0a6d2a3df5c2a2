/*
 * Holds one nullable string, profilePicture, behind a final getter and setter over the public
 * field. It reads null until set.
 */
package com.calvenex.android.data.repository.remote.model;

import org.jetbrains.annotations.Nullable;

public final class UploadProfileImageDetails {
    @Nullable
    public String profilePicture;

    @Nullable
    public final String getProfilePicture() {
        return this.profilePicture;
    }

    public final void setProfilePicture(@Nullable String profilePicture) {
        this.profilePicture = profilePicture;
    }
}
