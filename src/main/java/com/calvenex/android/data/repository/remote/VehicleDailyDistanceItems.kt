/*
 * Returns the data list of a daily distance response; a null list throws NullPointerException
 * instead of returning empty.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.repository.remote.model.DailyDistanceDetails
import com.calvenex.android.data.repository.remote.model.DailyDistanceResponse

internal object VehicleDailyDistanceItems : (DailyDistanceResponse) -> List<DailyDistanceDetails> {
    override fun invoke(it: DailyDistanceResponse): List<DailyDistanceDetails> = it.data!!
}
