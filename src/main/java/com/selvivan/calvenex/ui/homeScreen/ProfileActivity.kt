/*
 * Shows, uploads and deletes the user's profile photo. onCreate reads the stored photo URL from
 * AppPreferences and renders it with updateProfilePhotoUi. The add button runs a Dexter check for
 * camera and storage permissions, then offers camera or gallery through ImagePickerActivity under
 * REQUEST_IMAGE; onActivityResult uploads the returned file, and handleResponse stores the new
 * URL, publishes RxBus event 38 and redraws. The delete button asks for confirmation, calls the
 * server and on success clears the stored URL the same way. Both requests are held in disposeBag
 * until onDestroy and block touches from showLoading until a handler calls hideLoading.
 */
package com.selvivan.calvenex.ui.homeScreen

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.data.repository.remote.model.ApiResponse
import com.selvivan.calvenex.data.repository.remote.model.UploadProfileImageResponse
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.exception.NoNetworkException
import com.selvivan.calvenex.extensions.addToCompositeDisposable
import com.selvivan.calvenex.ui.BaseActivity
import com.selvivan.calvenex.ui.imagePicker.ImagePickerActivity
import com.selvivan.calvenex.ui.utility.DialogUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_profile_image_view.*

import timber.log.Timber

class ProfileActivity : BaseActivity() {

    /**
     * Both injected fields stay uninitialised until activityComponent.inject runs in onCreate;
     * touching them earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appPreferences: AppPreferences
    @Inject
    lateinit var repository: CalvenexRepository
    /**
     * Assigned only in onActivityResult, just before the upload that reads it.
     */
    private lateinit var filePath: File
    private var profileImageUrl: String? = null
    /**
     * Shared request code for both camera and gallery launches; onActivityResult acts only on this
     * code, so the result from the settings screen, launched with 101, is ignored.
     */
    private val REQUEST_IMAGE = 100
    /**
     * Collects the upload and delete subscriptions so onDestroy can cancel any that are still
     * running.
     */
    var disposeBag = CompositeDisposable()

    companion object {
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, ProfileActivity::class.java))
        }
    }

    override fun getCoordinatorLayout(): ViewGroup = findViewById<ViewGroup>(android.R.id.content)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_image_view)
        // Must run before appPreferences is read below, since injection is what fills the lateinit
        // fields.
        activityComponent.inject(this@ProfileActivity)
        setSupportActionBar(toolbar)
        toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.label_profile)

        // The empty default means a missing key reads as "", which updateProfilePhotoUi treats the
        // same as no photo.
        profileImageUrl = appPreferences.getPreferences(AppPreferences.PREFS_KEY_PROFILE_IMAGE, "")

        // updating profile picture
        updateProfilePhotoUi(profileImageUrl)

        fabAddProfileImage.setOnClickListener {
            uploadProfileImage()
        }

        fabDelete.setOnClickListener {
            // Reads the preference again instead of using profileImageUrl, so an upload or delete
            // made after onCreate is reflected; with no stored URL the tap does nothing.
            val imageUrl = appPreferences.getPreferences(AppPreferences.PREFS_KEY_PROFILE_IMAGE, "")
            if (imageUrl.isNullOrEmpty()) return@setOnClickListener
            showConfirmationDialog()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */
    fun showSettingsDialog() {
        // Reached when Dexter reports a permanently denied permission, since the system prompt can
        // no longer be shown for it.
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.dialog_permission_title))
        builder.setMessage(getString(R.string.dialog_permission_message))
        builder.setPositiveButton(getString(R.string.go_to_settings)) { dialog, _ ->
            dialog.cancel()
            openSettings()
        }
        builder.setNegativeButton(getString(android.R.string.cancel)) { dialog, _ -> dialog.cancel() }
        builder.show()
    }

    /**
     * navigating user to app settings
     */
    fun openSettings() {
        // Opens this app's details page in system settings, where the user can grant the denied
        // permissions by hand.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri: Uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivityForResult(intent, 101)
    }

    fun launchGalleryIntent() {
        val intent = Intent(this, ImagePickerActivity::class.java)
        // Option value 1 is the one used for the gallery, 0 for the camera in launchCameraIntent;
        // both ask for a locked 1:1 crop.
        intent.putExtra("image_picker_option", 1)

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true)
        intent.putExtra("aspect_ratio_x", 1)
        intent.putExtra("aspect_ratio_Y", 1)
        startActivityForResult(intent, REQUEST_IMAGE)
    }

    fun launchCameraIntent() {
        val intent = Intent(this, ImagePickerActivity::class.java)
        intent.putExtra("image_picker_option", 0)

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true)
        intent.putExtra("aspect_ratio_x", 1)

        intent.putExtra("aspect_ratio_Y", 1)

        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true)
        // Only the camera path caps the result bitmap, at 1000 by 1000 pixels; gallery picks are
        // not capped here.
        intent.putExtra("max_width", 1000)
        intent.putExtra("max_height", 1000)
        startActivityForResult(intent, REQUEST_IMAGE)
    }

    fun showImagePickerOptions() {
        // The listener routes the user's choice to the matching launcher; both end in
        // onActivityResult with REQUEST_IMAGE.
        ImagePickerActivity.showImagePickerOptions(this, object : ImagePickerActivity.PickerOptionListener {

            override fun onTakeCameraSelected() {
                launchCameraIntent()
            }

            override fun onChooseGallerySelected() {
                launchGalleryIntent()
            }
        })
    }

    fun showConfirmationDialog() {
        val title = resources.getString(R.string.action_delete)
        val message = resources.getString(R.string.profile_image_delete)
        DialogUtils.showYesNoAlert(this@ProfileActivity, title, message, object : DialogUtils.OnDialogYesNoActionListener {
            override fun onYesClick() {
                // Without a network the confirmation goes no further and nothing is deleted.
                if (!isNetworkAvailable()) {
                    return
                }
                deleteProfileImageFromServer()
            }

            // Declining needs no action; the dialog closes and the photo stays.
            override fun onNoClick() {

            }
        })
    }

    fun deleteProfileImageFromServer() {
        // Locks the window until handleDeleteResponse or handleError calls hideLoading.
        showLoading()
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because both handlers update views.
        val disposable = repository.deleteProfileImageFromServer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    handleDeleteResponse(response)
                }, { throwable ->
                    handleError(throwable)
                })
        disposable.addToCompositeDisposable(disposeBag)
    }

    fun handleDeleteResponse(response: ApiResponse) {
        hideLoading()
        // A response whose success is false only hides the loader; no message is shown and the
        // stored URL is kept.
        if (response.success!!) {
            showErrorMsg(response.message.toString())
            // Clearing the stored URL makes later taps on the delete button return early.
            appPreferences.savePreferences(AppPreferences.PREFS_KEY_PROFILE_IMAGE, "")
            // notify subscribers that the profile image changed
            RxBus.publish(38, "")
            // Passing "" takes the no-photo branch: placeholder image, add-photo label and gray
            // delete control.
            updateProfilePhotoUi("")
        }
    }

    /**
     * Shared by upload and delete; hiding the loader first makes the window touchable again
     * whatever the error.
     */
    fun handleError(throwable: Throwable) {
        hideLoading()
        when (throwable) {
            is NoNetworkException -> {
                showNoConnectivityError()
            }
            else -> {
                Timber.e(throwable)
                showErrorMsg(throwable.localizedMessage)
            }
        }
    }

    /**
     * A null or empty URL shows the placeholder, the add-photo label and a gray delete control;
     * any other value is loaded with Glide, which falls back to the placeholder while loading or
     * on error, and switches to the edit label with a highlighted delete control.
     */
    fun updateProfilePhotoUi(imageUrl: String?) {
        if (!imageUrl.isNullOrEmpty()) {
            Glide.with(this).load(imageUrl)
                    .placeholder(R.drawable.ic_user_profile)
                    .error(R.drawable.ic_user_profile)
                    .into(imageView)
            imageViewAddProfile.setImageResource(R.drawable.ic_edit)
            textViewAddProfile.text = getString(R.string.label_edit)
            imageViewDelete.setColorFilter(ContextCompat.getColor(this@ProfileActivity, R.color.bottomsheet_icon_color))
            textViewDelete.setTextColor(ContextCompat.getColor(this@ProfileActivity, R.color.bottomsheet_icon_color))
        } else {
            imageView.setImageResource(R.drawable.ic_user_profile)
            imageViewAddProfile.setImageResource(R.drawable.ic_add_profile_photo)
            textViewAddProfile.text = getString(R.string.label_add_photo)
            imageViewDelete.setColorFilter(ContextCompat.getColor(this@ProfileActivity, R.color.text_color_gray))
            textViewDelete.setTextColor(ContextCompat.getColor(this@ProfileActivity, R.color.text_color_gray))
        }
    }

    /**
     * Acts only on a successful REQUEST_IMAGE result; cancelled picks and the return from settings
     * fall through. The picker's intent is read for the chosen image's Uri under "path".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            val uri = data!!.getParcelableExtra<Uri>("path")
            try {
                filePath = File(uri?.path!!)
                // filePath is already set when this check fails, but no upload is started.
                if (!isNetworkAvailable()) return
                showLoading()
                val disposable = repository.uploadProfileImage(filePath)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            handleResponse(response)
                        }, { throwable ->
                            handleError(throwable)
                        })
                disposeBag.add(disposable)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun handleResponse(response: UploadProfileImageResponse) {
        hideLoading()
        // Comparing with true treats a null success flag as a failure.
        if (response.success == true) {
            val uploadProfileImageData = response.data
            val imageUrl = uploadProfileImageData?.profilePicture
            // If the server sends no URL, "" is stored and the UI falls back to the placeholder:
            // for example data == null gives imageUrl == null, saved as "" and drawn as no photo.
            appPreferences.savePreferences(AppPreferences.PREFS_KEY_PROFILE_IMAGE, imageUrl ?: "")
            // notify subscribers that the profile image changed
            RxBus.publish(38, "")
            updateProfilePhotoUi(imageUrl)
        } else {
            val message = response.message
            // Fallback text for when the server sends no message.
            showErrorMsg(message ?: "Unable to upload profile photo")
        }
    }

    /**
     * Overridden with no action; this screen does nothing when Bluetooth is turned on.
     */
    override fun onBluetoothEnabled() {
    }

    override fun onDestroy() {
        // Disposing before super cancels any pending upload or delete, so no handler runs against
        // the views of a destroyed activity.
        disposeBag.dispose()
        super.onDestroy()
    }

    fun uploadProfileImage() {
        // Asks for both permissions in one request.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(object : MultiplePermissionsListener {
                    // The two checks are independent: with one permission granted and the other
                    // permanently denied, only the settings dialog appears; with both merely
                    // denied, nothing happens.
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            showImagePickerOptions()
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied) {
                            // show alert dialog navigating to Settings
                            showSettingsDialog()
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                        // Continues straight to the system prompt without showing a custom
                        // rationale.
                        token.continuePermissionRequest()
                    }
                }).check()
    }

    fun showLoading() {
        progressBar.visibility = View.VISIBLE
        // FLAG_NOT_TOUCHABLE makes the whole window ignore touches, so every request path must end
        // in hideLoading or the screen stays unresponsive.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    fun hideLoading() {
        progressBar.visibility = View.GONE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}
