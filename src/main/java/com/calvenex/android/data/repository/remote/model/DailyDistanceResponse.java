/*
 * Response carrying daily distance data: the ApiResponse status fields plus a nullable list of
 * DailyDistanceDetails.
 */
package com.calvenex.android.data.repository.remote.model;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class DailyDistanceResponse extends ApiResponse {
   @Nullable
   public List<DailyDistanceDetails> data;

   @Nullable
   public final List<DailyDistanceDetails> getData() {
      return this.data;
   }

   public final void setData(@Nullable List<DailyDistanceDetails> data) {
      this.data = data;
   }
}
