/*
 * Renders OkHttp request and response bodies as text, returning "IO Exception" when reading fails.
 */
package com.selvivan.calvenex.extensions

import java.io.IOException

import okhttp3.RequestBody
import okhttp3.ResponseBody

import okio.Buffer

@Suppress("IMPLICIT_CAST_TO_ANY")
fun RequestBody?.bodyToString(): String =
        try {
            val buffer = Buffer()
            // A null body writes nothing, so the empty buffer reads back as an empty string; the
            // else value itself is discarded.
            if (this != null)
                this.writeTo(buffer)
            else ""
            buffer.readUtf8()
        } catch (e: IOException) {
            "IO Exception"
        }


fun ResponseBody?.bodyToString(): String =
        try {
            // A null receiver yields an empty string, since there is nothing to read.
            this?.byteStream()?.bufferedReader()?.use { it.readText() } ?: ""
        } catch (e: IOException) {
            "IO Exception"
        }
