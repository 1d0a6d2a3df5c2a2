/*
 * Extends ApiResponse with a single AppVersionDetails object read from key data.
 */
package com.selvivan.calvenex.data.repository.remote.model

class DeviceDetailsResponse (
    var data: AppVersionDetails? = null
) : ApiResponse()
