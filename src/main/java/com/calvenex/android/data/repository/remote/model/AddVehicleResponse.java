/*
 * Response for adding a single vehicle: the ApiResponse status fields plus the nullable id
 * assigned to that vehicle.
 */
package com.calvenex.android.data.repository.remote.model;

import org.jetbrains.annotations.Nullable;

public final class AddVehicleResponse extends ApiResponse {
   @Nullable
   public String vehicleId;

   @Nullable
   public final String getVehicleId() {
      return this.vehicleId;
   }

   public final void setVehicleId(@Nullable String vehicleId) {
      this.vehicleId = vehicleId;
   }
}
