/*
 * Adds login token and profile fields to ApiResponse.
 */
package com.selvivan.calvenex.data.repository.remote.model

import com.selvivan.calvenex.ui.utility.Constants

class LoginResponse: ApiResponse() {
    var token: String? = null
    var profilePicture: String? = null
    var name: String? = null
    var createdDateTime: String? = null
    /**
     * Alert tone and channel start at Constants values rather than null.
     */
    var alertTone: String?=Constants.NOTIFICATION_DEFAULT
    var channelId: String?= Constants.NOTIFICATION_CHANNEL_ID_DEFAULT
}
