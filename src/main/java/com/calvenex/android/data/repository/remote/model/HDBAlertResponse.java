/*
 * Response carrying HDB alerts: the ApiResponse status fields plus a nullable list of HDBAlerts
 * entries.
 */
package com.calvenex.android.data.repository.remote.model;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class HDBAlertResponse extends ApiResponse {
   @Nullable
   public List<HDBAlerts> data;

   @Nullable
   public final List<HDBAlerts> getData() {
      return this.data;
   }

   public final void setData(@Nullable List<HDBAlerts> data) {
      this.data = data;
   }
}
