/*
 * Response for a forgot-password call: the ApiResponse status fields plus a single nullable string
 * payload.
 */
package com.calvenex.android.data.repository.remote.model;

import org.jetbrains.annotations.Nullable;

public final class ForgotPasswordResponse extends ApiResponse {
   @Nullable
   public String data;

   @Nullable
   public final String getData() {
      return this.data;
   }

   public final void setData(@Nullable String data) {
      this.data = data;
   }
}
