/*
 * Callback that follows the drag-and-drop tap target with the scan-smart-tyre-first one.
 */
package com.selvivan.calvenex.ui.homeScreen

internal class TapTargetForTireDragAndDropFunction(private val receiver: ViewVehicleFragment) : () -> Unit {
    override fun invoke() {
        receiver.displayTapTargetForScanSmartTyreFirst()
    }
}
