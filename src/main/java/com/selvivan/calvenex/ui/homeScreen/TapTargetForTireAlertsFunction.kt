/*
 * Callback that follows the tire-alerts tap target with the drag-and-drop one.
 */
package com.selvivan.calvenex.ui.homeScreen

internal class TapTargetForTireAlertsFunction(private val receiver: ViewVehicleFragment) : () -> Unit {
    override fun invoke() {
        receiver.displayTapTargetForTireDragAndDrop()
    }
}
