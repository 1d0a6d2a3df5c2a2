/*
 * Describes one product QR code: its detail lines, whether it is assigned, a numeric product type,
 * the vehicle number and id; device type, device id, MAC id and tag type default to null when
 * omitted.
 */
package com.calvenex.android.data.repository.remote.model

data class ProductQrCodesInfo(var productQRCodeDetailsDesc : List<String>,
                              var isAssigned : Boolean,
                              var productType : Int,
                              var vehicleNo : String,
                              var _id : String,
                              var productQRCodeDesc : String,
                              var deviceType : String? = null,
                              var deviceId : String? = null,
                              var deviceMacId : String? = null,
                              var tagType : String? = null)
