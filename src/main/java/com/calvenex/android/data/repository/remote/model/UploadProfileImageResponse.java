/*
 * Adds to ApiResponse a nullable UploadProfileImageDetails. There is a getter but no setter, so
 * data is written by assigning the field.
 */
package com.calvenex.android.data.repository.remote.model;

import org.jetbrains.annotations.Nullable;

public final class UploadProfileImageResponse extends ApiResponse {
    @Nullable
    public UploadProfileImageDetails data;

    @Nullable
    public final UploadProfileImageDetails getData() {
        return this.data;
    }
}
