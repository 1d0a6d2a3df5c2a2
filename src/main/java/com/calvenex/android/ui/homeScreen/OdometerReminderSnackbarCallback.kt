/*
 * Reopens the fragment's odometer reminder bottom sheet when invoked, unless that sheet is null.
 */
package com.calvenex.android.ui.homeScreen

import com.google.android.material.snackbar.Snackbar

internal class OdometerReminderSnackbarCallback(private val fragment: VehiclesFragment) : (Snackbar) -> Unit {
    override fun invoke(snackBar: Snackbar) {
        fragment.odometerUpdateReminderBottomSheet?.show()
    }

}
