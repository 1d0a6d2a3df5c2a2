/*
 * Extends ApiResponse with a nullable list of alerts, defaulting to null.
 */
package com.calvenex.android.data.repository.remote.model

class AlertsResponse(
    var data: List<AlertsData>? = null
) : ApiResponse()
