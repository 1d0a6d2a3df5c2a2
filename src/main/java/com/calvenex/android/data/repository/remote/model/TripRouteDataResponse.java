/*
 * Adds to ApiResponse a nullable list of TripRouteData, stored under vehicleDetails rather than
 * data. The accessors read and write that field directly, and it starts null.
 */
package com.calvenex.android.data.repository.remote.model;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class TripRouteDataResponse extends ApiResponse {
    @Nullable
    public List<TripRouteData> vehicleDetails;

    @Nullable
    public final List<TripRouteData> getVehicleDetails() {
        return this.vehicleDetails;
    }

    public final void setVehicleDetails(@Nullable List<TripRouteData> vehicleDetails) {
        this.vehicleDetails = vehicleDetails;
    }
}
