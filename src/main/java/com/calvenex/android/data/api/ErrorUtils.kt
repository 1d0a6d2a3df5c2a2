/*
 * Converts a failed Retrofit response's error body into an APIError with Gson.
 */
package com.calvenex.android.data.api

import com.google.gson.Gson
import com.calvenex.android.data.repository.remote.model.APIError
import retrofit2.Response

object ErrorUtils {
    fun <T> parseError(response: Response<T>): APIError {
        val converter = Gson()

        // Throws if errorBody() is null; an empty body makes Gson return null, so parsing "{}"
        // gives a default APIError instead.
        return converter.fromJson<APIError>(
            response.errorBody()!!.charStream(),
            APIError::class.java
        ) ?: converter.fromJson("{}", APIError::class.java)
    }
}
