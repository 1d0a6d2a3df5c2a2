/*
 * Singleton () -> Unit callback whose invocation has no effect.
 */
package com.calvenex.android.ui.configureVehicle

internal object IsValidDataCallback : () -> Unit {
    override fun invoke() {
        // Do Nothing
    }
}
