/*
 * Response for adding an OBD device: the ApiResponse status fields plus one nullable
 * AddOBDDeviceInfo payload.
 */
package com.calvenex.android.data.repository.remote.model;

import org.jetbrains.annotations.Nullable;

public final class AddOBDDeviceResponse extends ApiResponse {
   @Nullable
   public AddOBDDeviceInfo data;

   @Nullable
   public final AddOBDDeviceInfo getData() {
      return this.data;
   }

   public final void setData(@Nullable AddOBDDeviceInfo data) {
      this.data = data;
   }
}
