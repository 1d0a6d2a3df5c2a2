package com.selvivan.calvenex.data.repository.remote.model

/**
 * Wraps a nullable list of scanning-detail records as an ApiResponse subtype.
 */
class BleScanningRequest (var data:List<BleScanningDetails>? = null):
    ApiResponse() {

}
