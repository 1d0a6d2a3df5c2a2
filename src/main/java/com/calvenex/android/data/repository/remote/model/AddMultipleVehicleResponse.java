/*
 * Response for adding several vehicles in one call: the ApiResponse status fields plus a nullable
 * list of per-vehicle results.
 */
package com.calvenex.android.data.repository.remote.model;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class AddMultipleVehicleResponse extends ApiResponse {
   /**
    * Stays null until it is set, so callers must check it before iterating.
    */
   @Nullable
   public List<VehicleAddedDetails> vehicleDetails;

   @Nullable
   public final List<VehicleAddedDetails> getVehicleDetails() {
      return this.vehicleDetails;
   }

   public final void setVehicleDetails(@Nullable List<VehicleAddedDetails> vehicleDetails) {
      this.vehicleDetails = vehicleDetails;
   }
}
