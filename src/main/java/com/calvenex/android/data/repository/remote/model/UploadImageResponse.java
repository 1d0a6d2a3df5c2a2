/*
 * Adds to ApiResponse a nullable UploadImageDetails. Reaching the image string takes two null
 * checks: one on data and one on its field.
 */
package com.calvenex.android.data.repository.remote.model;

import org.jetbrains.annotations.Nullable;

public final class UploadImageResponse extends ApiResponse {
    @Nullable
    public UploadImageDetails data;

    @Nullable
    public final UploadImageDetails getData() {
        return this.data;
    }

    public final void setData(@Nullable UploadImageDetails data) {
        this.data = data;
    }
}
