/*
 * Turns OkHttp request and response bodies into strings for display or logging.
 */
package com.calvenex.android.extensions

import java.io.IOException
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okio.Buffer

/**
 * Serialises the whole body into a buffer and decodes it as UTF-8; null gives "".
 */
fun RequestBody?.bodyToString(): String {
    return try {
        val buffer = Buffer()
        if (this != null) {
            this.writeTo(buffer)
            buffer.readUtf8()
        } else {
            ""
        }
    } catch (e: IOException) {
        "IO Exception"
    }
}

/**
 * The use block closes the reader after reading, so the stream is consumed.
 */
fun ResponseBody?.bodyToString(): String {
    return try {
        // A null receiver yields an empty string.
        this?.byteStream()?.bufferedReader()?.use { it.readText() } ?: ""
    } catch (e: IOException) {
        return "IO Exception"
    }
}
