/*
 * Holds one QR-coded product record; the four device and tag fields are nullable and default to
 * null when a constructor call omits them.
 */
package com.selvivan.calvenex.data.repository.remote.model

data class ProductQrCodesInfo(
    var productQRCodeDetailsDesc: List<String>,
    var isAssigned: Boolean,
    var productType: Int,
    var vehicleNo: String,
    var _id: String,
    var productQRCodeDesc: String,
    var deviceType: String? = null,
    var deviceId: String? = null,
    var deviceMacId: String? = null,
    var tagType: String? = null
)
