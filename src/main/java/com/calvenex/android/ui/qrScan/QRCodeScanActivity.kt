/*
 * Scans QR codes with the back camera and turns each accepted code into one of three outcomes,
 * chosen by intent extras: a connected-device request to the injected presenter, a product
 * validation sent to that presenter, or a tag id published on RxBus for the add-tire flow.
 * onResume adds a TextureView once the camera permission is held. When its texture is ready,
 * bindCamera binds a preview and an ML Kit analyzer whose decoded text goes to handleResult. Two
 * pieces of shared state gate handleResult: lastText drops repeats of the same text, and
 * isApiCalled drops every scan once a presenter request has been sent. The presenter answers
 * through the View callbacks at the end, which show a message and, after one second, either finish
 * with a result or reset both gates so scanning resumes.
 */
package com.calvenex.android.ui.qrScan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.calvenex.android.R
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.extensions.addToCompositeDisposable
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.qrScan.mlkit.CameraXViewModel
import com.calvenex.android.ui.utility.Utility
import com.google.android.material.snackbar.Snackbar
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

open class QRCodeScanActivity : BaseActivity(), QRCodeScanActivityContract.View {

  companion object {
    /**
     * Opens the scanner in add-tire mode with startActivity rather than for a result. The scanned
     * tag reaches the caller through RxBus in returnTagID, or as an empty event if the user
     * navigates up.
     */
    fun startActivityForAddTire(
      activity: Activity,
      vehicleRegistrationNo: String,
      tyrePosition: String,
      tagDetails: Int
    ) {
      val intent = Intent(activity, QRCodeScanActivity::class.java)
      val bundle = Bundle()
      bundle.putBoolean(ARG_IS_ADD_TIRE, true)
      bundle.putString(ARG_VEHICLE_REGISTRATION_NO, vehicleRegistrationNo)
      bundle.putString(ARG_TYRE_POSITION, tyrePosition)
      bundle.putInt(ARG_TAG_DETAILS, tagDetails)
      intent.putExtras(bundle)
      activity.startActivity(intent)
    }

    const val REQUEST_VALIDATE_PRODUCT: Int = 1010
    const val REQUEST_ADD_OBD: Int = 1012
    const val ARG_IS_ADD_PRODUCT = "is_add_product"
    const val ARG_IS_ADD_OBD = "is_add_obd"
    const val ARG_IS_REPLACE_DEVICE = "is_replace_device"
    const val ARG_IS_ADD_TIRE = "is_add_tire"
    const val ARG_VEHICLE_REGISTRATION_NO = "arg_vehicle_registration_no"
    const val ARG_TYRE_POSITION = "arg_tyre_position"
    const val ARG_TAG_DETAILS = "arg_tag_details"

    /**
     * Add-product mode. The vehicle number travels under the literal "vehicle_reg_no" key, which
     * handleResult reads with !!, so this extra must be present before a valid code is scanned.
     * The answer comes back to the caller with REQUEST_VALIDATE_PRODUCT through
     * onProductValidated.
     */
    fun startActivityForAddProduct(activity: Activity, vehicleRegNo: String) {
      val intent = Intent(activity, QRCodeScanActivity::class.java)
      val bundle = Bundle()
      bundle.putBoolean(ARG_IS_ADD_PRODUCT, true)
      bundle.putString("vehicle_reg_no", vehicleRegNo)
      intent.putExtras(bundle)
      activity.startActivityForResult(intent, REQUEST_VALIDATE_PRODUCT)
    }

    /**
     * Add-OBD and replace-device launches share REQUEST_ADD_OBD. handleResult tells them apart by
     * the boolean extra, and replace mode sends isAddNew as false to the presenter.
     */
    fun startActivityForAddOBD(activity: Activity, vehicleRegNo: String) {
      val intent = Intent(activity, QRCodeScanActivity::class.java)
      val bundle = Bundle()
      bundle.putBoolean(ARG_IS_ADD_OBD, true)
      bundle.putString("vehicle_reg_no", vehicleRegNo)
      intent.putExtras(bundle)
      activity.startActivityForResult(intent, REQUEST_ADD_OBD)
    }

    fun startActivityForReplaceDevice(activity: Activity, vehicleRegNo: String) {
      val intent = Intent(activity, QRCodeScanActivity::class.java)
      val bundle = Bundle()
      bundle.putBoolean(ARG_IS_REPLACE_DEVICE, true)
      bundle.putString("vehicle_reg_no", vehicleRegNo)
      intent.putExtras(bundle)
      activity.startActivityForResult(intent, REQUEST_ADD_OBD)
    }
  }

  /**
   * Injected in onCreate by activityComponent.inject, so setupPresenter, which uses this field,
   * must run after that line.
   */
  @Inject
  lateinit var presenter: QRCodeScanActivityContract.Presenter

  private val flashState = "FLASH_STATE"
  /**
   * Torch toggle state, read by bindCamera when it binds.
   */
  private var mFlash = false
  /**
   * Last accepted scan text. handleResult ignores frames whose text equals it, and the delayed
   * error resets set it to "" so the same code can be tried again.
   */
  private var lastText: String? = null
  /**
   * Null until bindCamera binds the use cases, which is why torch calls go through ?.
   */
  private var camera: Camera? = null
  private var flashLightMenu: MenuItem? = null
  private var isAddProduct = false
  private var isAddTire = false
  private var tyrePosition: String? = null
  /**
   * Collects the one-second reset timers started after invalid scans and failed validations.
   */
  private var disposeBag = CompositeDisposable()
  /**
   * Set when a request goes to the presenter. While it is true, handleResult returns at once, so
   * continuous frames of the same or another code send no second request until a callback clears
   * it.
   */
  private var isApiCalled = false


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_qrcode_scan)
    activityComponent.inject(this)

    setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

    // Mode flags come from the extras set by the companion launchers. A plain launch leaves all of
    // them false, so the generic title is used and the when in handleResult matches no branch.
    tyrePosition = intent.getStringExtra(ARG_TYRE_POSITION)
    isAddProduct = intent.getBooleanExtra(ARG_IS_ADD_PRODUCT, false)
    isAddTire = intent.getBooleanExtra(ARG_IS_ADD_TIRE, false)
    val isAddOBD = intent.getBooleanExtra(ARG_IS_ADD_OBD, false)
    val isReplaceDevice = intent.getBooleanExtra(ARG_IS_REPLACE_DEVICE, false)


    // Title precedence is add product, then replace device, then add OBD, else the generic scan
    // title.
    supportActionBar!!.title = String.format(
      "%s %s",
      if (isAddProduct)
        getString(R.string.title_scan_tpms)
      else if (isReplaceDevice)
        "Scan Connected to Device"
      else if (isAddOBD)
        "Scan Upgrade to Connect"
      else
        getString(R.string.title_qr_code_scan),
      ""
    )
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    setupPresenter()

    // The permission is requested only where Utility.isMarshMallow holds. The preview itself is
    // built later, in onResume.
    checkCameraEnabled()

    // The manual-entry button is shown only in add-tire mode, and pressing it just closes the
    // screen with no RxBus event.
    findViewById<AppCompatButton>(R.id.buttonAddManually).visibility = View.GONE

    if (isAddTire) {
      findViewById<AppCompatButton>(R.id.buttonAddManually).visibility = View.VISIBLE
    }

    findViewById<AppCompatButton>(R.id.buttonAddManually).setOnClickListener {
      finish()
    }
  }


  fun setupPresenter() {
    // The lifecycle is attached before the view, and onDestroy detaches them in the same order.
    presenter.attachLifecycle(lifecycle)
    presenter.attachView(this)
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.detachLifecycle(lifecycle)
    presenter.detachView()
  }

  fun checkCameraEnabled() {
    if (Utility.isMarshMallow()) {
      checkRuntimePermission(Manifest.permission.CAMERA)
    }
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    when (requestCode) {
      // On a grant, onResume is called directly so the preview is built without waiting for the
      // next resume. An empty grantResults, which happens when the request is interrupted, counts
      // as denied.
      CAMERA_RUNTIME_PERMISSION_REQUEST -> {
        val isPermissionGranted =
          grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        if (isPermissionGranted) {
          onResume()
        } else {
          onRuntimePermissionDenied(CAMERA_RUNTIME_PERMISSION_REQUEST)
        }
      }
    }
  }

  override fun showError() {
    TODO("not implemented")
  }

  override fun showLoading() {
    findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    // FLAG_NOT_TOUCHABLE blocks all touches on the window while the spinner shows. hideLoading
    // must run to clear it, or the screen stays unresponsive.
    window.setFlags(
      WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
      WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
    )
  }

  override fun hideLoading() {
    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
  }


  override fun onBluetoothEnabled() {

  }

  override fun onResume() {
    super.onResume()
    if (ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.CAMERA
      ) == PackageManager.PERMISSION_GRANTED
    ) {
      // The preview view is created once; the camera bound to this activity's lifecycle stops
      // and restarts with it.
      if (findViewById<FrameLayout>(R.id.content_frame).childCount == 0) {
        val textureView = TextureView(this)
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
          override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            // The provider comes from a LiveData in the activity-scoped CameraXViewModel, observed
            // with this activity as owner. bindCamera therefore runs on each emission while the
            // activity is at least started.
            ViewModelProvider(this@QRCodeScanActivity, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
              .get(CameraXViewModel::class.java).processCameraProvider
              .observe(this@QRCodeScanActivity) { bindCamera(it, surface) }
          }

          override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

          // Returning true lets the TextureView release the SurfaceTexture itself once it is
          // destroyed.
          override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) = true

          override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
        findViewById<FrameLayout>(R.id.content_frame).addView(textureView)
      }
    }
  }

  /**
   * Shows the back camera on the preview texture and hands each QR code ML Kit decodes to
   * [handleResult].
   */
  private fun bindCamera(cameraProvider: ProcessCameraProvider, surfaceTexture: SurfaceTexture) {
    val preview = Preview.Builder().build()
    // Sizes the texture buffer to the resolution CameraX asks for and wraps it in a Surface. That
    // Surface is released when CameraX reports it is done with it.
    preview.setSurfaceProvider { request ->
      surfaceTexture.setDefaultBufferSize(request.resolution.width, request.resolution.height)
      val surface = Surface(surfaceTexture)
      request.provideSurface(surface, ContextCompat.getMainExecutor(this)) { surface.release() }
    }
    // The scanner is limited to QR codes, so other barcode formats in view produce no result.
    val scanner = BarcodeScanning.getClient(
      BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
    )
    val imageAnalysis = ImageAnalysis.Builder().build()
    // Analysis runs on the main executor, so handleResult and its state changes happen on the main
    // thread. Each frame's ImageProxy is closed in the complete listener, after either success or
    // failure; without that, the analyzer would receive no further frames. Only the first decoded
    // code's raw value is used, and a frame with none does nothing.
    imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(this)) { imageProxy ->
      scanner.process(InputImage.fromMediaImage(imageProxy.image!!, imageProxy.imageInfo.rotationDegrees))
        .addOnSuccessListener { barcodes -> barcodes.firstOrNull()?.rawValue?.let { handleResult(it) } }
        .addOnCompleteListener { imageProxy.close() }
    }
    // Clears earlier bindings so each provider emission leaves a single binding of this preview
    // and analysis.
    cameraProvider.unbindAll()
    camera = cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageAnalysis)
    camera?.cameraControl?.enableTorch(mFlash)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    super.onCreateOptionsMenu(menu)
    menuInflater.inflate(R.menu.flash_light_menu, menu)
    // Kept so onOptionsItemSelected can swap the icon; it is null until the menu is created.
    flashLightMenu = menu.findItem(R.id.action_flash_light)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.action_flash_light -> {
        mFlash = !mFlash
        if (mFlash) {
          flashLightMenu?.setIcon(R.drawable.ic_flash_on)
        } else {
          flashLightMenu?.setIcon(R.drawable.ic_flash_off)
        }
        // The toggle is remembered even before the camera is bound, and it is applied when it is.
        camera?.cameraControl?.enableTorch(mFlash)
        return true
      }
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // Saves the torch toggle under the flashState key.
    outState.putBoolean(flashState, mFlash)
    super.onSaveInstanceState(outState)
  }

  /**
   * Called with the text of each decoded QR code. A text equal to lastText is skipped to avoid
   * handling the same code twice.
   */
  fun handleResult(scannedText: String?) {
    // Once a presenter request has been sent, every scan is dropped here, before logging.
    if (isApiCalled) return

    Timber.d("Qr code scanned $scannedText")

    if (scannedText != null && scannedText != lastText) {
      lastText = scannedText

      // Any text not starting with TR is rejected: an error message shows, and after one second
      // lastText is cleared. For example, a code "AB12" held in view shows the error on its first
      // frame. Later frames are skipped as equal to lastText until the reset, and then the error
      // shows again.
      if (!scannedText.startsWith("TR")) {
        showErrorMsg(getString(R.string.error_invalid_scanned_qr_code))
        Completable.complete()
          .delay(1000, TimeUnit.MILLISECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .doOnComplete {
            lastText = ""
          }
          .subscribe().addToCompositeDisposable(disposeBag)
      } else {
        // Modes are re-read from the intent on each scan. The when takes the first match, so OBD
        // or replace wins over add product, which wins over add tire.
        isAddTire = this.intent.getBooleanExtra(ARG_IS_ADD_TIRE, false)
        val tag = this.intent.getIntExtra(ARG_TAG_DETAILS, 0)
        val isAddOBD = this.intent.getBooleanExtra(ARG_IS_ADD_OBD, false)
        val isReplaceDevice = this.intent.getBooleanExtra(ARG_IS_REPLACE_DEVICE, false)

        when {
          isAddOBD || isReplaceDevice -> {
            val isAddNew = isAddOBD.not()
            // The text is trimmed and split on single spaces; the first token picks the device
            // type, and the last token is the device id. For "TRX ABCDEFGHIJKL", productTire is
            // "TRX" and deviceId is "ABCDEFGHIJKL", which has 12 characters and is accepted. A
            // one-token text uses the same token for both. An unmatched prefix keeps TRACKPOD with
            // no connected status.
            val rawResult = scannedText.trim().split(" ")
            val productTire = rawResult[0]
            val deviceId = rawResult[rawResult.size - 1]
            var deviceType = "TRACKPOD"
            var isOBDConnected = false
            var connectedStatus = ""
            if (productTire.startsWith("TR0001PD1321")) {
              deviceType = "OBD"
            } else if (productTire.startsWith("TR0001HD1620")) {
              isOBDConnected = true
              deviceType = "HUD_BLE"
              connectedStatus = "UPGRADE_CONNECTED"
            }
            // A device id shorter than 12 characters takes the same error-and-reset path as a text
            // that does not start with TR.
            if (deviceId.length >= 12) {
              val vehicleRegistrationNo =
                this.intent.getStringExtra("vehicle_reg_no")!!
              // deviceId is passed as both the first and the third argument. isApiCalled is set
              // only after this call returns.
              presenter.addConnectedDevice(
                deviceId,
                vehicleRegistrationNo,
                deviceId,
                deviceType,
                isOBDConnected,
                connectedStatus,
                isAddNew
              )
              isApiCalled = true
            } else {
              showErrorMsg(getString(R.string.error_invalid_scanned_qr_code))
              Completable.complete()
                .delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                  lastText = ""
                }
                .subscribe().addToCompositeDisposable(disposeBag)
            }
          }

          isAddProduct -> {
            val text = scannedText
            if (text.startsWith("TR")) {
              // Codes of 13 characters or more, such as "TR12345678901", go to validateProduct
              // with the vehicle number. Shorter ones get the error and the one-second reset.
              if (text.length >= 13) {
                val vehicleRegNo = this.intent.getStringExtra("vehicle_reg_no")!!
                isApiCalled = true
                presenter.validateProduct(text, vehicleRegNo)
              } else {
                showErrorMsg(getString(R.string.error_invalid_scanned_qr_code))
                Completable.complete()
                  .delay(1000, TimeUnit.MILLISECONDS)
                  .observeOn(AndroidSchedulers.mainThread())
                  .doOnComplete {
                    lastText = ""
                  }
                  .subscribe().addToCompositeDisposable(disposeBag)

              }
            }
          }

          isAddTire -> {
            try {
              val text = scannedText
              // getTagID throws when the text has no space, and the catch turns that into the
              // invalid-code message. On success, returnTagID publishes the tag and finishes.
              val tagID = getTagID(text)
              returnTagID(tagID, tag)
            } catch (e: Exception) {
              showErrorMsg(getString(R.string.error_invalid_scanned_qr_code))
              Completable.complete()
                .delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                  lastText = ""
                }
                .subscribe().addToCompositeDisposable(disposeBag)
            }
          }
        }
      }
    }
  }

  fun returnTagID(tagID: String, tagDetails: Int) {
    // Publishes tag id and details as one space-joined string; for example, tag id "AB34" with
    // details 2 gives "AB34 2". Clearing isAddTire means a later onSupportNavigateUp sends no
    // second, empty event.
    RxBus.publish(RxBus.SUBJECT_QRCODE_SCANNED, "$tagID $tagDetails")
    isAddTire = false
    finish()
  }

  // The tag id is the second space-separated token of the scanned text
  @Throws(StringIndexOutOfBoundsException::class)
  fun getTagID(text: String): String {
    // For "TR12 AB34 X" this returns "AB34". Consecutive spaces yield empty tokens, so "TR12
    // AB34" returns "".
    return text.split(" ")[1]
  }

  override fun getCoordinatorLayout(): ViewGroup {
    return findViewById<CoordinatorLayout>(R.id.qrViewCoordinatorLayout)
  }

  /**
   * Add-tire listeners get an empty event so they are not left waiting.
   */
  override fun onSupportNavigateUp(): Boolean {
    if (this.isAddTire) {
      RxBus.publish(RxBus.SUBJECT_QRCODE_SCANNED, "")
    }
    // onBackPressed finishes the screen, and super is then called only for its return value.
    onBackPressed()
    return super.onSupportNavigateUp()
  }

  override fun onProductValidated(
    tpmsCode: String,
    deviceType: String?,
    deviceId: String,
    connectedStatus: Boolean,
    deviceMacId: String
  ) {
    this.showSnack(
      this.getCoordinatorLayout(),
      this.getString(R.string.tpms_prduct_added_successfully),
      Snackbar.LENGTH_SHORT
    )

    // The one-second delay leaves the snackbar on screen before the activity finishes. It then
    // returns RESULT_OK with the product fields under the keys below, after clearing isApiCalled.
    Handler(Looper.getMainLooper()).postDelayed({
      isApiCalled = false
      val intent = Intent()
      intent.putExtra("TPMS", tpmsCode)
      intent.putExtra("deviceType", deviceType)
      intent.putExtra("deviceId", deviceId)
      intent.putExtra("connectedStatus", connectedStatus)
      intent.putExtra("deviceMacId", deviceMacId)
      setResult(android.app.Activity.RESULT_OK, intent)
      finish()
    }, 1000)
  }

  override fun onProductInvalid(errorMsg: String) {
    showErrorMsg(errorMsg)
    // Both gates reset after one second: isApiCalled so new scans are handled again, and lastText
    // so the same code can be sent again.
    Completable.complete()
      .delay(1000, TimeUnit.MILLISECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .doOnComplete {
        isApiCalled = false
        lastText = ""
      }
      .subscribe().addToCompositeDisposable(disposeBag)
  }

  override fun addConnectedSucess(
    obdDeviceID: String,
    deviceType: String,
    deviceMacId: String,
    vehicleRegNo: String
  ) {

    this.showSnack(
      this.getCoordinatorLayout(),
      this.getString(R.string.tpms_prduct_added_successfully),
      Snackbar.LENGTH_SHORT
    )

    // The same delayed finish as onProductValidated, with the connected-device fields instead. The
    // caller receives it under REQUEST_ADD_OBD when it launched through startActivityForAddOBD or
    // startActivityForReplaceDevice.
    Handler(Looper.getMainLooper()).postDelayed({
      isApiCalled = false
      val intent = Intent()
      intent.putExtra("deviceId", obdDeviceID)
      intent.putExtra("deviceType", deviceType)
      intent.putExtra("deviceMacId", deviceMacId)
      intent.putExtra("vehicleRegNo", vehicleRegNo)

      setResult(android.app.Activity.RESULT_OK, intent)
      finish()
    }, 1000)
  }
}
