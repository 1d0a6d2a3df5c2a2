/*
 * Wraps a nullable list of BLE scan records as an ApiResponse subtype.
 */
package com.calvenex.android.data.repository.remote.model

class BleScanningRequest(var data: List<BleScanningDetails>? = null) : ApiResponse()
