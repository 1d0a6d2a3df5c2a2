/*
 * Singleton Int callback whose invoke ignores its argument and does nothing.
 */
package com.calvenex.android.ui.manageVehicle

internal object ManageVehicleNoOpFavouriteFunction : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
    }
}
