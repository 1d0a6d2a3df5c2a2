package com.calvenex.android.data.repository.remote.model

/**
 * Remote model class for Response received on successful Registration of user.
 */
data class RegisterResponse(
    val success: Boolean,
    val message: String?,
    val errorCode: String?
)
