package com.calvenex.android.data.repository.remote.model

import com.google.gson.annotations.SerializedName
import com.calvenex.android.data.database.model.ReminderDetails

/**
 * Remote model class for Response of Reminders received Service.
 */
data class Reminders(
    @SerializedName("_id")
    val registrationNo: String,
    @SerializedName("Reminders")
    val reminders: ArrayList<ReminderDetails>
)
