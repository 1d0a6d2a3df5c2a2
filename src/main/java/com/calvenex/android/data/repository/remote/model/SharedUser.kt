package com.calvenex.android.data.repository.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Details of a user whom we have shared to.
 */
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
