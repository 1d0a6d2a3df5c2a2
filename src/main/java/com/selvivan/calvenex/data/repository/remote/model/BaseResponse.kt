/*
 * Carries a success flag, an optional message and an error code.
 */
package com.selvivan.calvenex.data.repository.remote.model

class BaseResponse(val success: Boolean, val message: String?, val errorCode: String) {
}
