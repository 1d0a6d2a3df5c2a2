/*
 * Converts a failed Retrofit response's JSON error body into an APIError, substituting one parsed
 * from {} when Gson returns null.
 */
package com.selvivan.calvenex.data.api

import com.google.gson.Gson
import com.selvivan.calvenex.data.repository.remote.model.APIError
import retrofit2.Response

object ErrorUtils {
    /**
     * The error body must be present, or the !! throws.
     */
    fun <T> parseError(response: Response<T>): APIError {
        val gson = Gson()
        return gson.fromJson(response.errorBody()!!.charStream(), APIError::class.java)
            ?: gson.fromJson("{}", APIError::class.java)
    }
}
