/*
 * Reads the success flag of a BLE scanning request; null throws NullPointerException.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.repository.remote.model.BleScanningRequest

internal object BleScanningSuccess : (BleScanningRequest) -> Boolean {
    override fun invoke(it: BleScanningRequest): Boolean = it.success!!
}
