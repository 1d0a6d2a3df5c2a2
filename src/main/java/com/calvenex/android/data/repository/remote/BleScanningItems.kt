/*
 * Returns the data list of a BLE scanning request; a null list throws NullPointerException rather
 * than giving empty.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.repository.remote.model.BleScanningDetails
import com.calvenex.android.data.repository.remote.model.BleScanningRequest

internal object BleScanningItems : (BleScanningRequest) -> List<BleScanningDetails> {
    override fun invoke(it: BleScanningRequest): List<BleScanningDetails> = it.data!!
}
