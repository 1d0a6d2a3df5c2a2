/*
 * Response body that adds a nullable list of VehicleManufacturer, under data, to the fields
 * ApiResponse carries, so callers must handle data being null.
 */
package com.calvenex.android.data.database.model;

import com.calvenex.android.data.repository.remote.model.ApiResponse;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class VehicleManufacturerResponse extends ApiResponse {

   @Nullable
   public List<VehicleManufacturer> data;

   @Nullable
   public final List<VehicleManufacturer> getData() {
      return this.data;
   }

   public final void setData(@Nullable List<VehicleManufacturer> data) {
      this.data = data;
   }

}
