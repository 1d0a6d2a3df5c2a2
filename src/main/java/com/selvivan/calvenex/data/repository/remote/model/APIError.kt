/*
 * Holds a numeric error code and an optional error message.
 */
package com.selvivan.calvenex.data.repository.remote.model

import androidx.annotation.Keep

@Keep
data class APIError(
    val errorCode: Int,
    val message: String?
)
