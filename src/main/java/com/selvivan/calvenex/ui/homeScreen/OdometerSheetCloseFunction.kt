/*
 * A click handler that tells the fragment to hide the odometer update reminder.
 */
package com.selvivan.calvenex.ui.homeScreen

import android.view.View

internal class OdometerSheetCloseFunction(private val fragment: ViewVehicleFragment) :
    (View) -> Unit {
    override fun invoke(it: View) {
        fragment.showOdometerUpdateReminder(false)
    }
}
