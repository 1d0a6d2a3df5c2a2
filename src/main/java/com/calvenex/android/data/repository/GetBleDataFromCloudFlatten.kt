/*
 * Flattens a list of BLE scanning details into a Flowable emitting each entry in list order,
 * completing after the last; empty input emits nothing.
 */
package com.calvenex.android.data.repository

import com.calvenex.android.data.repository.remote.model.BleScanningDetails
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object GetBleDataFromCloudFlatten : Function1<List<BleScanningDetails>, Publisher<out BleScanningDetails>> {
    override fun invoke(it: List<BleScanningDetails>): Publisher<out BleScanningDetails> {
        return Flowable.fromIterable(it)
    }
}
