/*
 * Base fields shared by every response: errorCode and message can be set only inside this class,
 * while success stays publicly writable.
 */
package com.selvivan.calvenex.data.repository.remote.model

import androidx.annotation.Keep

@Keep
open class ApiResponse {
    var errorCode: String? = null
        private set
    var message: String? = null
        private set
    var success: Boolean? = false
}
