/*
 * Adds to ApiResponse a nullable list of VehicleType, which is imported from the database model
 * package rather than this remote model package. The list in vehicletypes starts null and is
 * returned as stored.
 */
package com.calvenex.android.data.repository.remote.model;

import com.calvenex.android.data.database.model.VehicleType;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class VehicleTypesResponse extends ApiResponse {
    @Nullable
    public List<VehicleType> vehicletypes;

    @Nullable
    public final List<VehicleType> getVehicletypes() {
        return this.vehicletypes;
    }

    public final void setVehicletypes(@Nullable List<VehicleType> vehicletypes) {
        this.vehicletypes = vehicletypes;
    }
}
