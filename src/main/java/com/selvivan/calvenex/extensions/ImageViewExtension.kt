/*
 * Fills an ImageView from a file path through Glide, or directly from a drawable resource.
 */
package com.selvivan.calvenex.extensions

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.selvivan.calvenex.R

import java.io.File

fun ImageView.loadImage(imageUrl: String){
    // The string is opened as a local File path, not fetched as a URL.
    Glide.with(this.context)
            .load(File(imageUrl))
            .centerCrop()
            .placeholder(R.drawable.ic_person_outline_black_24dp)
            .into(this)
}
fun ImageView.loadImage(resourceId: Int){
    this.setImageResource(resourceId)
}
