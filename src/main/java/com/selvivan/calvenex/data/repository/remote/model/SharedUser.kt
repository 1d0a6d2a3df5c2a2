/*
 * Renames the JSON keys "_id", "sharedUserName", "sharedUserEmail" and "sharedDateTime" to shorter
 * properties; the date-time stays a plain string.
 */
package com.selvivan.calvenex.data.repository.remote.model

import com.google.gson.annotations.SerializedName

data class SharedUser(
    @SerializedName("_id")
    val id: String,
    @SerializedName("sharedUserName")
    val name: String,
    @SerializedName("sharedUserEmail")
    val email: String,
    @SerializedName("sharedDateTime")
    val dateTime: String
)
