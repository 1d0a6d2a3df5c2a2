/*
 * Flattens a list of alerts into a Flowable emitting each alert in list order, then completing;
 * empty input emits nothing.
 */
package com.calvenex.android.data.repository

import com.calvenex.android.data.database.model.Alert
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object GetAllAlertsFlatten : Function1<List<Alert>, Publisher<out Alert>> {
    override fun invoke(it: List<Alert>): Publisher<out Alert> {
        return Flowable.fromIterable(it)
    }
}
