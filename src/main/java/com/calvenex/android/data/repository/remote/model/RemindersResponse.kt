/*
 * Adds the Reminders list, read from JSON key data, to ApiResponse.
 */
package com.calvenex.android.data.repository.remote.model

import com.google.gson.annotations.SerializedName

class RemindersResponse : ApiResponse(){

    @SerializedName("data")
    var data: List<Reminders>? = null

}
