/*
 * Identity mapper that returns the given device details response unchanged.
 */
package com.calvenex.android.data.repository.remote

import com.calvenex.android.data.repository.remote.model.DeviceDetailsResponse

object UpdateDeviceDetailsResponse : (DeviceDetailsResponse) -> DeviceDetailsResponse {
    override fun invoke(it: DeviceDetailsResponse) = it
}
