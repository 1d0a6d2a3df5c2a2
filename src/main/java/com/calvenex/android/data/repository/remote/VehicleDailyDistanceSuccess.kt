/*
 * Reads the success flag of a daily distance response; a null flag throws NullPointerException.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.repository.remote.model.DailyDistanceResponse

internal object VehicleDailyDistanceSuccess : (DailyDistanceResponse) -> Boolean {
    override fun invoke(it: DailyDistanceResponse): Boolean = it.success!!
}
