/*
 * Reads the success flag of a trip route response; a null flag throws NullPointerException.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.repository.remote.model.TripRouteDataResponse

internal object TripRouteSuccess : (TripRouteDataResponse) -> Boolean {
    override fun invoke(it: TripRouteDataResponse): Boolean = it.success!!
}
