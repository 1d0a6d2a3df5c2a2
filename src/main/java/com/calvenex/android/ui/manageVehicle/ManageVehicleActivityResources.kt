/*
 * Resolves a string resource by id, throwing NullPointerException with the given message on null.
 */
package com.calvenex.android.ui.manageVehicle

fun ManageVehicleActivity.getResourceString(id: Int, message: String): String {
    val resources = resources
    return resources.getString(id) ?: throw NullPointerException(message)
}
