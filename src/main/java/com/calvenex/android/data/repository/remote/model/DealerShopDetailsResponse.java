/*
 * Wraps a nullable list of DealerShopDetails. Like the district response, it lacks the ApiResponse
 * status fields.
 */
package com.calvenex.android.data.repository.remote.model;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class DealerShopDetailsResponse {
   @Nullable
   public List<DealerShopDetails> data;

   @Nullable
   public final List<DealerShopDetails> getData() {
      return this.data;
   }

   public final void setData(@Nullable List<DealerShopDetails> data) {
      this.data = data;
   }
}
