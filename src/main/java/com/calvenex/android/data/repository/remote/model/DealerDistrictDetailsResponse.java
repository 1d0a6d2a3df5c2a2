/*
 * Wraps a nullable list of DealerDistrictDetails. It does not extend ApiResponse, so it has no
 * success, message or errorCode.
 */
package com.calvenex.android.data.repository.remote.model;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class DealerDistrictDetailsResponse {
   @Nullable
   public List<DealerDistrictDetails> data;

   @Nullable
   public final List<DealerDistrictDetails> getData() {
      return this.data;
   }

   public final void setData(@Nullable List<DealerDistrictDetails> data) {
      this.data = data;
   }
}
