/*
 * Response listing vehicles: the ApiResponse status fields plus a nullable list of VehicleResponse
 * entries.
 */
package com.calvenex.android.data.repository.remote.model;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class AllVehiclesResponse extends ApiResponse {
   /**
    * Spelled with a lowercase "d", and the accessor names follow that spelling, so renaming the
    * field changes the getter and setter names as well.
    */
   @Nullable
   public List<VehicleResponse> vehicledetails;

   @Nullable
   public final List<VehicleResponse> getVehicledetails() {
      return this.vehicledetails;
   }

   public final void setVehicledetails(@Nullable List<VehicleResponse> vehicledetails) {
      this.vehicledetails = vehicledetails;
   }
}
