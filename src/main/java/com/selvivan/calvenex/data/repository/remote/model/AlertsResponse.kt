/*
 * Adds an optional list of alerts to the shared response fields; the list is null by default.
 */
package com.selvivan.calvenex.data.repository.remote.model

import androidx.annotation.Keep

@Keep
class AlertsResponse(var data: List<AlertsData>? = null) : ApiResponse()
