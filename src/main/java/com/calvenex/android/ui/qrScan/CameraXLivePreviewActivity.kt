package com.calvenex.android.ui.qrScan

import android.app.Activity
import android.content.Intent

/**
 * The QR scan screen started for a product, a connected device or a tag; the camera, the handling
 * of a scanned code and the results are those of [QRCodeScanActivity].
 */
class CameraXLivePreviewActivity : QRCodeScanActivity() {

  companion object {
    fun startActivityForAddProduct(activity: Activity, vehicleRegNo: String) {
      val intent = Intent(activity, CameraXLivePreviewActivity::class.java)
      intent.putExtra(ARG_IS_ADD_PRODUCT, true)
      // This is the "vehicle_reg_no" key read when a code is accepted; without it, an accepted
      // scan throws.
      intent.putExtra("vehicle_reg_no", vehicleRegNo)
      // The result comes back under REQUEST_VALIDATE_PRODUCT, as from QRCodeScanActivity.
      activity.startActivityForResult(intent, REQUEST_VALIDATE_PRODUCT)
    }

    fun startActivityForAddOBD(activity: Activity, vehicleRegNo: String) {
      val intent = Intent(activity, CameraXLivePreviewActivity::class.java)
      intent.putExtra(ARG_IS_ADD_OBD, true)
      intent.putExtra("vehicle_reg_no", vehicleRegNo)
      activity.startActivityForResult(intent, REQUEST_ADD_OBD)
    }

    fun startActivityForAddTire(activity: Activity, vehicleRegistrationNo: String, tyrePosition: String, tagDetails: Int) {
      val intent = Intent(activity, CameraXLivePreviewActivity::class.java)
      intent.putExtra(ARG_IS_ADD_TIRE, true)
      intent.putExtra(ARG_VEHICLE_REGISTRATION_NO, vehicleRegistrationNo)
      intent.putExtra(ARG_TYRE_POSITION, tyrePosition)
      intent.putExtra(ARG_TAG_DETAILS, tagDetails)
      // Started without a request code, so the tag id comes back only through RxBus.
      activity.startActivity(intent)
    }
  }
}
