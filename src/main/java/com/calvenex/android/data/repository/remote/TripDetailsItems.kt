/*
 * Returns the data list of a trip data response; a null list throws NullPointerException instead
 * of empty.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.repository.remote.model.TripDataDetails
import com.calvenex.android.data.repository.remote.model.TripDataResponse

internal object TripDetailsItems : (TripDataResponse) -> List<TripDataDetails> {
    override fun invoke(it: TripDataResponse): List<TripDataDetails> = it.data!!
}
