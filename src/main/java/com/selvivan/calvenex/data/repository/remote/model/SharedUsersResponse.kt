/*
 * Exposes the "data" array as a nullable users list beside the ApiResponse fields.
 */
package com.selvivan.calvenex.data.repository.remote.model

import com.google.gson.annotations.SerializedName

class SharedUsersResponse : ApiResponse() {
    @SerializedName("data")
    var users: List<SharedUser>? = null
}
