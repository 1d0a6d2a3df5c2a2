/*
 * Holds one nullable string, vehicleImage, behind a final getter and setter that access the public
 * field directly. It starts null.
 */
package com.calvenex.android.data.repository.remote.model;

import org.jetbrains.annotations.Nullable;

public final class UploadImageDetails {
    @Nullable
    public String vehicleImage;

    @Nullable
    public final String getVehicleImage() {
        return this.vehicleImage;
    }

    public final void setVehicleImage(@Nullable String vehicleImage) {
        this.vehicleImage = vehicleImage;
    }
}
