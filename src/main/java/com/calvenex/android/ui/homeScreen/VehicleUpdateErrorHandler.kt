package com.calvenex.android.ui.homeScreen

/**
 * Swallows update errors, so the user sees no failure.
 */
internal object VehicleUpdateErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Update failures are ignored
    }

}
