/*
 * True for a non-empty Vehicle list, false for an empty one; contents unchecked.
 */
package com.calvenex.android.ui.homeScreen

import com.calvenex.android.data.database.model.Vehicle

internal object HasUnsyncedVehiclesPredicate : (List<Vehicle>) -> Boolean {

    override operator fun invoke(vehicles: List<Vehicle>): Boolean {
        return vehicles.isNotEmpty()
    }

}
