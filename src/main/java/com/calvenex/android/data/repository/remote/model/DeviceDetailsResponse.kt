/*
 * Adds a nullable AppVersionDetails payload, named data, to the ApiResponse base.
 */
package com.calvenex.android.data.repository.remote.model

class DeviceDetailsResponse(var data: AppVersionDetails? = null) : ApiResponse()
