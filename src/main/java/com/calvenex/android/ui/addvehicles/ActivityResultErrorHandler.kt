package com.calvenex.android.ui.addvehicles

/**
 * Error handler for the request started in onActivityResult; forwards to [AddVehicleActivity.handleError]
 */
private class ActivityResultErrorHandler(private val receiver: AddVehicleActivity): (Throwable) -> Unit {
    /**
     * Holds a strong reference to the activity for as long as the request keeps this handler.
     */
    override fun invoke(throwable: Throwable) {
        receiver.handleError(throwable)
    }
}
