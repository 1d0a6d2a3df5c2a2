/*
 * Immutable registration result: a success flag plus an optional message and error code.
 */
package com.selvivan.calvenex.data.repository.remote.model

data class RegisterResponse(
    val success: Boolean,
    val message: String?,
    val errorCode: String?
)
