package com.calvenex.android.data.repository.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Remote model class for Response listing the users we have shared to.
 */
class SharedUsersResponse : ApiResponse() {

    /**
     * Read from the JSON "data" key despite the property name; null if absent.
     */
    @SerializedName("data")
    var users: List<SharedUser>? = null
}
