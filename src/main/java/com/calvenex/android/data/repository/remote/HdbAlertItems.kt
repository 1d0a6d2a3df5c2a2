/*
 * Returns the data list of an HDB alert response; a null list throws NullPointerException, never
 * an empty list.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.repository.remote.model.HDBAlertResponse
import com.calvenex.android.data.repository.remote.model.HDBAlerts

internal object HdbAlertItems : (HDBAlertResponse) -> List<HDBAlerts> {
    override fun invoke(it: HDBAlertResponse): List<HDBAlerts> = it.data!!
}
