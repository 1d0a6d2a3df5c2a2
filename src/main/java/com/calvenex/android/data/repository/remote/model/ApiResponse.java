/*
 * Base type for most response models here, holding a success flag, a message and an error code.
 * The success flag has both a getter and a setter, while message and errorCode have only getters,
 * so they can only be set through their public fields.
 */
package com.calvenex.android.data.repository.remote.model;

import org.jetbrains.annotations.Nullable;

public class ApiResponse {
   /**
    * Defaults to FALSE, so a response that is never marked successful reads as a failure; the
    * setter still accepts null, and unboxing that null into a boolean throws NullPointerException.
    */
   @Nullable
   public Boolean success = Boolean.FALSE;
   @Nullable
   public String message;
   @Nullable
   public String errorCode;

   @Nullable
   public final Boolean getSuccess() {
      return this.success;
   }

   public final void setSuccess(@Nullable Boolean success) {
      this.success = success;
   }

   @Nullable
   public final String getMessage() {
      return this.message;
   }

   @Nullable
   public final String getErrorCode() {
      return this.errorCode;
   }
}
