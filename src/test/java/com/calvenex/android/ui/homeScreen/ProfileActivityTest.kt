/*
 * Drives the profile photo flow under Robolectric. The drawer header on the home screen opens the
 * profile screen, and its add/edit button shows a source sheet that starts the image picker. The
 * test stands in for the picker by writing a file to the cache and returning its Uri. After each
 * add, change and delete it compares the app's stored preference with the server's user record,
 * waiting first until the stored value has changed.
 */
package com.calvenex.android.ui.homeScreen

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import com.calvenex.android.R
import com.calvenex.android.TestSupport
import com.calvenex.android.TestSupport.waitUntil
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.databinding.NavHeaderViewBinding
import com.calvenex.android.ui.imagePicker.ImagePickerActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The profile photo, reached from the drawer header: add, change and delete. */
@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {

    /**
     * Runs after every test in this class and closes the screens opened through Garage.
     */
    @After
    fun closeScreens() = Garage.closeAll()

    /**
     * The stored photo value; the final delete step treats an empty string as no photo.
     */
    private fun photo(): String = TestSupport.preferences.getPreferences(AppPreferences.PREFS_KEY_PROFILE_IMAGE, "")!!

    /**
     * The server's profilePicture for the signed-in test user, matched by email; first() throws if
     * that user is missing.
     */
    private fun held() = TestSupport.backend.held("users").first { it["email"].asString == "home@calvenex.example" }["profilePicture"].asString

    /** Taps add/edit, picks [source] in the sheet and hands back the file the picker made. */
    private fun pick(profile: ProfileActivity, source: Int, bytes: ByteArray) {
        profile.findViewById<View>(R.id.fabAddProfileImage).performClick()
        // Runs the pending click work so the source sheet exists before it is looked up.
        ShadowLooper.idleMainLooper()
        ShadowDialog.getLatestDialog().findViewById<View>(source).performClick()
        // The screen must have started an activity for a result; the next line checks that it is
        // ImagePickerActivity.
        val request = shadowOf(profile).nextStartedActivityForResult
        assertEquals(ImagePickerActivity::class.java.name, request.intent.component!!.className)
        // nanoTime gives each pick its own file, so the change step does not overwrite the first
        // photo's file.
        val file = File(TestSupport.app.cacheDir, "picked_${System.nanoTime()}.jpg").apply { writeBytes(bytes) }
        // Hands back RESULT_OK with the file's Uri under "path", the shape in which the picker's
        // result arrives.
        shadowOf(profile).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("path", Uri.fromFile(file)))
    }

    @Test
    fun aPhotoIsAddedChangedAndDeletedOnTheServer() {
        Garage.signIn()
        // Camera and media-image permissions are granted before any screen opens, which covers
        // both the gallery pick and the camera pick below.
        shadowOf(TestSupport.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val home = Garage.open(HomeScreenActivity::class.java)
        NavHeaderViewBinding.bind(home.binding.navView.getHeaderView(0)).imageView.performClick()
        // The profile screen is built from the intent that the header tap started, not launched on
        // its own.
        val profile = Garage.open(ProfileActivity::class.java, shadowOf(home).nextStartedActivity)

        pick(profile, R.id.galleryLayout, byteArrayOf(1, 2, 3))
        waitUntil { photo().isNotEmpty() }
        val first = photo()
        // The value stored on the phone must match what the server holds for the user.
        assertEquals(first, held())
        // Once a photo is present, the add button's label reads as edit.
        assertEquals(profile.getString(R.string.label_edit), profile.findViewById<android.widget.TextView>(R.id.textViewAddProfile).text.toString())

        pick(profile, R.id.cameraLayout, byteArrayOf(4, 5, 6, 7))
        // Different bytes sent through the camera path must replace the stored value, not just
        // save it again.
        waitUntil { photo() != first }
        assertEquals(photo(), held())

        profile.findViewById<View>(R.id.fabDelete).performClick()
        // Deleting waits on a confirmation, and only the positive button goes ahead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        waitUntil { photo().isEmpty() }
        assertTrue(held().isEmpty())
    }
}
