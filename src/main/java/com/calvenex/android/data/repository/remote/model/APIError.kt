/*
 * Holds an integer error code with a message that may be null.
 */
package com.calvenex.android.data.repository.remote.model

data class APIError(
    val errorCode : Int,
    val message : String?

    )
