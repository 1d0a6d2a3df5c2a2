/*
 * Reads an alerts response's success flag; a null flag throws NullPointerException.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.repository.remote.model.AlertsResponse

internal object CloudAlertsSuccess : (AlertsResponse) -> Boolean {
    override fun invoke(it: AlertsResponse): Boolean = it.success!!
}
