/*
 * Adds a nullable list of Reminders groups, read from "data", to ApiResponse.
 */
package com.selvivan.calvenex.data.repository.remote.model

import com.google.gson.annotations.SerializedName

class RemindersResponse : ApiResponse() {
    @SerializedName("data")
    var data: List<Reminders>? = null
}
