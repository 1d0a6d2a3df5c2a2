/*
 * Adds to ApiResponse a nullable list of VehicleDetails in the field vehicledetails. It is read
 * and written by getVehicledetails and setVehicledetails, starts null, and is returned as stored.
 */
package com.calvenex.android.data.repository.remote.model;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class VehicleResponse extends ApiResponse {
    @Nullable
    public List<VehicleDetails> vehicledetails;

    @Nullable
    public final List<VehicleDetails> getVehicledetails() {
        return this.vehicledetails;
    }

    public final void setVehicledetails(@Nullable List<VehicleDetails> vehicledetails) {
        this.vehicledetails = vehicledetails;
    }
}
