/*
 * Invoked with a Snackbar, it reopens the fragment's odometer reminder bottom sheet if one exists.
 */
package com.selvivan.calvenex.ui.homeScreen

import com.google.android.material.snackbar.Snackbar

class OdometerReminderSnackbarCallback(private val fragment: VehiclesFragment) :
    Function1<Snackbar, Unit> {

    override fun invoke(snackbar: Snackbar) {
        fragment.odometerUpdateReminderBottomSheet?.show()
    }
}
