/*
 * Accepts a possibly null ApiResponse and does nothing with it.
 */
package com.calvenex.android.ui.homeScreen

import com.calvenex.android.data.repository.remote.model.ApiResponse

internal object TpmsDataResponseHandler : (ApiResponse?) -> Unit {

    override fun invoke(p1: ApiResponse?) {}

}
