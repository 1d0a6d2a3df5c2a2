/*
 * Shows the user's profile photo and lets them replace it through the camera or gallery, or delete
 * it on the server. Whether a photo exists is decided by the URL saved under
 * PREFS_KEY_PROFILE_IMAGE. For a new photo, a tap on the add button runs a network check, then a
 * permission request, then the picker options, and finally launches ImagePickerActivity for a
 * result. onActivityResult uploads the returned file, and handleResponse saves the new URL,
 * announces it on RxBus and redraws the UI. Delete follows a parallel path through the repository
 * and handleDeleteResponse. showLoading blocks the whole window until a response or error handler
 * calls hideLoading, and disposeBag holds every request subscription until onDestroy.
 */
package com.calvenex.android.ui.homeScreen

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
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
import com.calvenex.android.R
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.ApiResponse
import com.calvenex.android.data.repository.remote.model.UploadProfileImageResponse
import com.calvenex.android.databinding.ActivityProfileImageViewBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.exception.NoNetworkException
import com.calvenex.android.extensions.addToCompositeDisposable
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.imagePicker.ImagePickerActivity
import com.calvenex.android.ui.utility.DialogUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException

import javax.inject.Inject

import timber.log.Timber

class ProfileActivity : BaseActivity() {

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var repository: CalvenexRepository

    /**
     * Request code sent by both picker launch methods and checked in onActivityResult. The
     * settings screen uses 101 instead, so its result is never processed.
     */
    private val REQUEST_IMAGE = 100

    /**
     * Collects the upload and delete subscriptions so that onDestroy can dispose them before the
     * views go away.
     */
    var disposeBag: CompositeDisposable = CompositeDisposable()

    /**
     * Assigned only in onActivityResult, just before the upload starts, so it must not be read
     * earlier.
     */
    private lateinit var filePath: File

    /**
     * Holds the URL read once in onCreate. Later UI refreshes take the URL straight from the
     * server response and do not update this field.
     */
    private var profileImageUrl: String? = null

    private lateinit var bindingProfile: ActivityProfileImageViewBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingProfile = ActivityProfileImageViewBinding.inflate(layoutInflater)
        setContentView(bindingProfile.root)
        // Injection must run before appPreferences is read a few lines below. Reading an
        // uninitialized lateinit property throws.
        activityComponent.inject(this)
        setSupportActionBar(bindingProfile.include2.toolbar)
        bindingProfile.include2.toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.label_profile)

        // An empty default means no photo is stored, and updateProfilePhotoUi shows the
        // placeholder state for it.
        profileImageUrl =
            appPreferences.getPreferences(AppPreferences.PREFS_KEY_PROFILE_IMAGE, "")
        updateProfilePhotoUi(profileImageUrl)

        // Connectivity is checked before permissions are requested, so an offline user gets the
        // error instead of the picker.
        bindingProfile.fabAddProfileImage.setOnClickListener {
            if (isNetworkAvailable()) {
                uploadProfileImage()
            } else {
                showNoConnectivityError()
            }
        }
        // The stored URL is read again at tap time. With no photo saved, the tap does nothing,
        // which matches the gray delete styling.
        bindingProfile.fabDelete.setOnClickListener {
            val existingImageUrl =
                appPreferences.getPreferences(AppPreferences.PREFS_KEY_PROFILE_IMAGE, "")
            if (!existingImageUrl.isNullOrEmpty()) {
                showConfirmationDialog()
            }
        }
    }

    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById<ViewGroup>(android.R.id.content)
    }

    /**
     * Choosing Yes while offline closes the dialog without a message or request, and No does
     * nothing.
     */
    private fun showConfirmationDialog() {
        DialogUtils.showYesNoAlert(this,
            resources.getString(R.string.action_delete),
            resources.getString(R.string.profile_image_delete),
            object : DialogUtils.OnDialogYesNoActionListener {
                override fun onYesClick() {
                    if (isNetworkAvailable()) {
                        deleteProfileImageFromServer()
                    } else {
                        return
                    }
                }

                override fun onNoClick() {
                }
            })
    }

    /**
     * Hands the Up action to the back-press dispatcher, then returns the default result from
     * super.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

    private fun deleteProfileImageFromServer() {
        // Shows the loading state before subscribing. It stays on until handleDeleteResponse or
        // handleError hides it.
        showLoading()
        val single =
            repository.deleteProfileImageFromServer().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        val disposable = single.subscribe({ response ->
            handleDeleteResponse(response)
        }, { throwable ->
            handleError(throwable)
        })
        // The subscription goes into disposeBag, the same bag that onDestroy clears.
        disposable.addToCompositeDisposable(disposeBag)
    }

    /**
     * Loading is hidden first in both branches. On success, the server message is shown and the
     * stored URL is reset to empty. An empty string is published on the profile-image subject so
     * that listeners can refresh, and the UI falls back to the placeholder. A failed response
     * shows nothing.
     */
    private fun handleDeleteResponse(response: ApiResponse) {
        hideLoading()
        if (response.success!!) {
            showErrorMsg(response.message.toString())
            appPreferences.savePreferences(
                AppPreferences.PREFS_KEY_PROFILE_IMAGE,
                ""
            )
            RxBus.publish(RxBus.SUBJECT_PROFILE_IMAGE, "")
            updateProfilePhotoUi("")
        } else {
            return
        }
    }

    /**
     * Only results for REQUEST_IMAGE that finish with RESULT_OK are handled. The picker returns a
     * Uri under the "path" extra, and its path is turned into a File, so a file-scheme Uri is
     * expected. On API 33 and later, the class-typed getParcelableExtra overload is used.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            try {
                val uri: Uri?
                uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data!!.getParcelableExtra(
                        "path",
                        Uri::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    data!!.getParcelableExtra("path")
                }
                filePath = File(uri?.path!!)
                // If the connection dropped while the picker was open, the chosen image is
                // discarded without an upload or a message.
                if (isNetworkAvailable()) {
                    showLoading()
                    val single =
                        repository.uploadProfileImage(filePath).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                    val disposable = single.subscribe({ response ->
                        handleResponse(response)
                    }, { throwable ->
                        handleError(throwable)
                    })
                    disposeBag.add(disposable)
                } else {
                    return
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A null success flag counts as failure, just like false. On success, a missing URL is saved
     * as empty, so the UI shows the no-photo state. On failure, the server message is shown, or a
     * fixed fallback text if there is none.
     */
    private fun handleResponse(response: UploadProfileImageResponse) {
        hideLoading()
        if (response.success == true) {
            val profileUrl = response.data?.profilePicture
            appPreferences.savePreferences(
                AppPreferences.PREFS_KEY_PROFILE_IMAGE,
                profileUrl ?: ""
            )
            RxBus.publish(RxBus.SUBJECT_PROFILE_IMAGE, "")
            updateProfilePhotoUi(profileUrl)
        } else {
            showErrorMsg(response.message ?: "Unable to upload profile photo")
        }
    }

    /**
     * Hides loading first so the window accepts touches again. NoNetworkException gets the
     * connectivity error, and any other error is logged and its localized message shown.
     */
    private fun handleError(throwable: Throwable) {
        hideLoading()
        if (throwable is NoNetworkException) {
            showNoConnectivityError()
        } else {
            Timber.e(throwable)
            showErrorMsg(throwable.localizedMessage)
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE stops the window from receiving touches, so no second upload or delete
     * can start while one is running.
     */
    private fun showLoading() {
        bindingProfile.progressBar.visibility = View.VISIBLE
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    private fun hideLoading() {
        bindingProfile.progressBar.visibility = View.GONE;
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }


    /**
     * Opens the picker's choice dialog and routes each choice to the matching launch method.
     */
    private fun showImagePickerOptions() {
        ImagePickerActivity.showImagePickerOptions(this,
            object : ImagePickerActivity.PickerOptionListener {
                override fun onTakeCameraSelected() {
                    launchCameraIntent()
                }

                override fun onChooseGallerySelected() {
                    launchGalleryIntent()
                }
            })
    }

    /**
     * Option 0 selects the camera. The crop is locked to 1:1, for example aspect_ratio_x 1 and
     * aspect_ratio_Y 1, and the bitmap is capped at 1000 by 1000.
     */
    private fun launchCameraIntent() {
        val intent = Intent(this, ImagePickerActivity::class.java)
        intent.putExtra(
            "image_picker_option",
            0
        )
        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true)
        intent.putExtra("aspect_ratio_x", 1)

        intent.putExtra("aspect_ratio_Y", 1)
        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true)
        intent.putExtra("max_width", 1000)
        intent.putExtra("max_height", 1000)

        startActivityForResult(intent, REQUEST_IMAGE)
    }

    /**
     * Option 1 selects the gallery with the same 1:1 crop. Unlike the camera path, no maximum
     * bitmap size is passed.
     */
    private fun launchGalleryIntent() {
        val intent = Intent(this, ImagePickerActivity::class.java)
        intent.putExtra(
            "image_picker_option",
            1
        )

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true)
        intent.putExtra("aspect_ratio_x", 1)

        intent.putExtra("aspect_ratio_Y", 1)
        startActivityForResult(intent, REQUEST_IMAGE)

    }

    /**
     * The media permission is READ_MEDIA_IMAGES on API 33 and later, and WRITE_EXTERNAL_STORAGE on
     * older versions. CAMERA is requested as well, even if the user then picks the gallery.
     */
    private fun uploadProfileImage() {
        val permission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) android.Manifest.permission.READ_MEDIA_IMAGES else android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        Dexter.withContext(this)
            .withPermissions(
                android.Manifest.permission.CAMERA,
                permission
            )
            .withListener(object : MultiplePermissionsListener {
                // The two checks are independent. All granted opens the picker. Any permanent
                // denial opens the settings dialog. A plain denial leads to neither, so the user
                // has to tap again.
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

                // Continues the request without showing an explanation, so the system prompt
                // simply appears again.
                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>,
                    token: PermissionToken
                ) {
                    token.continuePermissionRequest()
                }
            }).check()
    }

    /**
     * Offers a route to the app's system settings, where permanently denied permissions can still
     * be granted. Cancel only dismisses the dialog.
     */
    private fun showSettingsDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.dialog_permission_title))
        builder.setMessage(getString(R.string.dialog_permission_message))
        builder.setPositiveButton(getString(R.string.go_to_settings)) { dialog, _ ->
            dialog.cancel()
            openSettings()
        }
        builder.setNegativeButton(getString(android.R.string.cancel)
        ) { dialog, _ -> dialog.cancel() }
        builder.show()
    }

    /**
     * A non-empty URL is loaded with Glide, and the default user icon serves as both placeholder
     * and error image. The add button then reads as edit, and delete takes the active color. An
     * empty or null URL shows the default icon, the add-photo label and a gray delete control.
     */
    private fun updateProfilePhotoUi(profileImageUrl: String?) {
        if (!profileImageUrl.isNullOrEmpty()) {
            Glide.with(this)
                .load(profileImageUrl)
                .placeholder(R.drawable.ic_user_profile)
                .error(R.drawable.ic_user_profile)
                .into(bindingProfile.imageView)

            bindingProfile.imageViewAddProfile.setImageResource(R.drawable.ic_edit)
            bindingProfile.textViewAddProfile.text = getString(R.string.label_edit)
            val iconColor = ContextCompat.getColor(this, R.color.bottomsheet_icon_color)
            bindingProfile.imageViewDelete.setColorFilter(iconColor)
            bindingProfile.textViewDelete.setTextColor(ContextCompat.getColor(this, R.color.bottomsheet_icon_color))
        } else {
            bindingProfile.imageView.setImageResource(R.drawable.ic_user_profile)

            bindingProfile.imageViewAddProfile.setImageResource(R.drawable.ic_add_profile_photo)
            bindingProfile.textViewAddProfile.text = getString(R.string.label_add_photo)
            val colorValue = ContextCompat.getColor(this, R.color.text_color_gray)
            bindingProfile.imageViewDelete.setColorFilter(colorValue)
            bindingProfile.textViewDelete.setTextColor(ContextCompat.getColor(this, R.color.text_color_gray))
        }
    }

    /**
     * No Bluetooth behavior is needed on this screen, so the override is left empty.
     */
    override fun onBluetoothEnabled() {

    }

    /**
     * Clears the subscriptions before the activity is torn down, so that late responses do not
     * touch the views.
     */
    override fun onDestroy() {
        disposeBag.clear()
        super.onDestroy()
    }

    // navigating user to app settings
    private fun openSettings() {
        // Opens the app-details settings page for this package. Permissions are checked again only
        // on the next tap of the add button.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri: Uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivityForResult(intent, 101)
    }

    companion object {
        /**
         * Starts this screen from the given activity without extras. All state is read from
         * preferences in onCreate.
         */
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, ProfileActivity::class.java))
        }
    }

}
