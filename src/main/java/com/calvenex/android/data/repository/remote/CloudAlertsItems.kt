/*
 * Returns the data list of an alerts response; a null list throws NullPointerException rather than
 * returning empty.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.repository.remote.model.AlertsData
import com.calvenex.android.data.repository.remote.model.AlertsResponse

internal object CloudAlertsItems : (AlertsResponse) -> List<AlertsData> {
    override fun invoke(it: AlertsResponse): List<AlertsData> = it.data!!
}
