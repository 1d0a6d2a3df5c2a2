/*
 * Writes timestamped log lines to a file for the current day and mirrors each one to logcat. On
 * first use, the singleton creates the log directory and the dated file, then appends device
 * details. Each level method prefixes the tag and calls the synchronized append, which opens the
 * file, adds one line and closes it again. The file is picked only once, at initialization, so a
 * process that runs past midnight keeps writing to the earlier day's file.
 */
package com.selvivan.calvenex.datalogging

import android.os.Build
import android.util.Log

import com.selvivan.calvenex.ui.utility.Constants

import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

object BeaconLog {
    /**
     * Never changed in the shown code, so each level method also writes to logcat.
     */
    private var mLogcatAppender = true
    private var mLogFile: File? = null
    private val NEW_LINE = System.getProperty("line.separator")

    init {
        val treello = File(Constants.BEACON_LOG_WRITER_DIR)
        if (!treello.exists()) {
            treello.mkdirs()
        }
        val currentDateTimeString = SimpleDateFormat("yyyy-MM-dd").format(Date())
        mLogFile = File(Constants.BEACON_LOG_WRITER_DIR, "BeaconCALVENEXLogs-" + currentDateTimeString + ".log")

        if (!mLogFile!!.exists()) {
            try {
                mLogFile!!.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        logDeviceInfo()
    }

    /**
     * Synchronized on the object, so lines from concurrent callers don't interleave.
     */
    @Synchronized
    fun appendLog(text: String) {
        val currentDateTimeString = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        try {
            // The second argument opens the file in append mode. A failed open or write is
            // printed, and the line is lost.
            val buf = FileWriter(mLogFile, true)
            buf.append(currentDateTimeString.format(Date()) + " : " + text + NEW_LINE)
            buf.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }


    fun i(tag: String, message: String) {
        appendLog("$tag : $message")
        if (mLogcatAppender) Log.i(tag, message)
    }

    fun e(tag: String, message: String) {
        appendLog("$tag : $message")
        if (mLogcatAppender) Log.e(tag, message)
    }

    fun d(tag: String, message: String) {
        appendLog("$tag : $message")
        if (mLogcatAppender) Log.d(tag, message)
    }

    fun w(tag: String, message: String) {
        appendLog("$tag : $message")
        if (mLogcatAppender) Log.w(tag, message)
    }

    fun logDeviceInfo() {

        val model = Build.MODEL
        val brand = Build.BRAND
        val product = Build.PRODUCT
        val device = Build.DEVICE
        val codeName = Build.VERSION.CODENAME
        val release = Build.VERSION.RELEASE

        appendLog("Model : $model")
        appendLog("Brand : $brand")
        appendLog("Product : $product")
        appendLog("Device : $device")
        appendLog("Codename : $codeName")
        appendLog("Release : $release")
    }

}
