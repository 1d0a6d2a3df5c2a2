/*
 * Loads images into an ImageView, either from a local file via Glide or from a resource id.
 */
package com.calvenex.android.extensions

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.calvenex.android.R
import java.io.File

/**
 * The string is opened as a local File path, centre-cropped, with a placeholder shown meanwhile.
 */
fun ImageView.loadImage(imageUrl: String) {
    Glide.with(this.context)
            .load(File(imageUrl))
            .centerCrop()
            .placeholder(R.drawable.ic_person_outline_black_24dp)
            .into(this)

}

fun ImageView.loadImage(resId: Int) {
    this.setImageResource(resId)
}
