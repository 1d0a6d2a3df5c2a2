/*
 * Callback that follows the tire tap target with the tire-alerts one.
 */
package com.selvivan.calvenex.ui.homeScreen

internal class TapTargetForTireFunction(private val receiver: ViewVehicleFragment) : () -> Unit {
    override fun invoke() {
        receiver.displayTapTargetForTireAlerts()
    }
}
