/*
 * Extends ApiResponse with the list of HDBAlerts read from key data.
 */
package com.selvivan.calvenex.data.repository.remote.model

class HDBAlertResponse: ApiResponse() {

    var data: List<HDBAlerts>? = null
}
