/*
 * Response body carrying a nullable list of VehicleModel in data alongside the ApiResponse fields,
 * so readers must check data for null.
 */
package com.calvenex.android.data.database.model;

import com.calvenex.android.data.repository.remote.model.ApiResponse;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class VehicleModelsResponse extends ApiResponse {
   @Nullable

   public List<VehicleModel> data;
   @Nullable
   public final List<VehicleModel> getData() {
      return this.data;
   }

   public final void setData(@Nullable List<VehicleModel> data) {
      this.data = data;
   }

}
