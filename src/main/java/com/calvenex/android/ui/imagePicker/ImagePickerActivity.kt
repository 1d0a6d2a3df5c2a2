/*
 * Runs in three steps. onCreate starts the camera or the gallery for a result, onActivityResult
 * reads the returned bitmap, and fit crops and scales it under the launching intent's extras
 * before it is written to the cache. Any failure ends the activity with RESULT_CANCELED: no app
 * for the request, a cancelled pick or an unreadable image. showImagePickerOptions stands apart
 * from these steps; it only shows a bottom sheet and reports which of the two choices was tapped.
 */
package com.calvenex.android.ui.imagePicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import com.calvenex.android.databinding.ActivityImagePickerBinding
import com.calvenex.android.databinding.LayoutBottomsheetCameraDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import java.io.FileOutputStream
import kotlin.math.min

/**
 * Takes a photo with the system camera or picks one from the system gallery, fits it to the
 * requested aspect ratio and maximum size, saves it as a JPEG in the cache and returns its file
 * Uri in the "path" extra.
 */
class ImagePickerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityImagePickerBinding.inflate(layoutInflater).root)
        // On recreation the request started earlier is still pending and its result will still
        // arrive in onActivityResult, so it is not launched a second time.
        if (savedInstanceState != null) return
        // Any other option opens the gallery, including a missing extra, which reads as -1.
        val request = if (intent.getIntExtra(EXTRA_IMAGE_PICKER_OPTION, -1) == REQUEST_IMAGE_CAPTURE) {
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        } else {
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        }
        try {
            startActivityForResult(request, REQUEST_PICK)
        } catch (e: Exception) {
            setResultCancelled()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PICK) return
        // A cancelled pick or an image that can't be read gives null and ends as cancelled.
        val bitmap = if (resultCode == Activity.RESULT_OK) readBitmap(data) else null
        if (bitmap == null) {
            setResultCancelled()
            return
        }
        // The timestamp keeps each pick's file name distinct; nothing here deletes older files.
        val file = File(cacheDir, "picked_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { fit(bitmap).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        setResult(Activity.RESULT_OK, Intent().putExtra("path", Uri.fromFile(file)))
        finish()
    }

    // The camera hands back its picture in the "data" extra; the gallery hands back a content Uri.
    private fun readBitmap(data: Intent?): Bitmap? = try {
        @Suppress("DEPRECATION")
        data?.extras?.get("data") as? Bitmap
            ?: data?.data?.let { uri -> contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }
    } catch (e: Exception) {
        // Any failure while opening or decoding becomes null, which onActivityResult treats as a
        // cancelled pick.
        null
    }

    /**
     * Crops first and scales second, so the maximum size applies to the cropped image.
     */
    private fun fit(source: Bitmap): Bitmap {
        var bitmap = source
        if (intent.getBooleanExtra("lock_aspect_ratio", false)) {
            val ratioX = intent.getIntExtra("aspect_ratio_x", 1).coerceAtLeast(1)
            val ratioY = intent.getIntExtra("aspect_ratio_Y", 1).coerceAtLeast(1)
            // Centre crop to the largest ratioX:ratioY area.
            val width = min(bitmap.width, bitmap.height * ratioX / ratioY).coerceAtLeast(1)
            // Example: 4000x3000 at 16:9 gives width min(4000, 3000*16/9 = 5333) = 4000 and height
            // min(3000, 4000*9/16 = 2250) = 2250, so the crop starts at y (3000-2250)/2 = 375.
            val height = min(bitmap.height, bitmap.width * ratioY / ratioX).coerceAtLeast(1)
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
        }
        if (intent.getBooleanExtra("set_bitmap_max_width_height", false)) {
            // A missing limit defaults to the current size, which gives a ratio of 1 on that side.
            val maxWidth = intent.getIntExtra("max_width", bitmap.width)
            val maxHeight = intent.getIntExtra("max_height", bitmap.height)
            // Capped at 1, so the image only shrinks, and the smaller ratio keeps both sides
            // within their limits at the same aspect. Example: 4000x2000 with limits 1000x1000
            // gives min(1, 0.25, 0.5) = 0.25, which yields 1000x500.
            val scale = min(1f, min(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height))
            if (scale < 1f) {
                // coerceAtLeast(1) keeps a very thin image from asking createScaledBitmap for a
                // zero size, which it rejects.
                bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1),
                    (bitmap.height * scale).toInt().coerceAtLeast(1), true)
            }
        }
        return bitmap
    }

    private fun setResultCancelled() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    interface PickerOptionListener {
        fun onTakeCameraSelected()
        fun onChooseGallerySelected()
    }

    companion object {
        const val EXTRA_IMAGE_PICKER_OPTION = "image_picker_option"
        const val REQUEST_IMAGE_CAPTURE = 0
        /**
         * One request code serves both camera and gallery; onActivityResult ignores results for
         * any other code.
         */
        private const val REQUEST_PICK = 200

        /**
         * Each choice dismisses the sheet before calling the listener, so the sheet is gone by the
         * time the listener acts.
         */
        fun showImagePickerOptions(context: Context, listener: PickerOptionListener) {
            val dialog = BottomSheetDialog(context)
            val binding = LayoutBottomsheetCameraDialogBinding.inflate(dialog.layoutInflater)
            dialog.setContentView(binding.root)
            binding.cameraLayout.setOnClickListener {
                dialog.dismiss()
                listener.onTakeCameraSelected()
            }
            binding.galleryLayout.setOnClickListener {
                dialog.dismiss()
                listener.onChooseGallerySelected()
            }
            dialog.show()
        }
    }
}
