/*
 * Singleton no-argument callback whose invoke does nothing.
 */
package com.calvenex.android.ui.manageVehicle

internal object ManageVehicleTransferPopupNoAction : Function0<Unit> {
    override fun invoke() {
    }
}
