/*
 * Maps the "_id" key to registrationNo and the capitalised "Reminders" key to a list of
 * ReminderDetails.
 */
package com.selvivan.calvenex.data.repository.remote.model

import com.google.gson.annotations.SerializedName
import com.selvivan.data.database.model.ReminderDetails

data class Reminders(@SerializedName("_id") val registrationNo: String,
                     @SerializedName("Reminders") val reminders: ArrayList<ReminderDetails>)
