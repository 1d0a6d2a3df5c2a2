/*
 * Writes timestamped app log lines to a file in the public Downloads directory and, while
 * mLogcatAppender is true, also to Android logcat. The file name is built on first access of the
 * object from Utility.getCurrentDateAndTimeForFile(). The object's init creates the file if it is
 * absent and writes device details. The level methods e, i, d and w prefix the message with the
 * tag and pass it to appendLog, which appends a single line and closes the file each time.
 */
package com.calvenex.android.datalogging

import android.os.Build
import android.os.Environment
import android.util.Log
import com.calvenex.android.ui.utility.Utility
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

object TLog
{
    @JvmField
    var mLogcatAppender : Boolean = true
    @JvmField
    var mLogFile : File? = null

    @JvmField
    val NEW_LINE = System.getProperty("line.separator")

    init {

        val currentDateAndTimeForFile = Utility.getCurrentDateAndTimeForFile()
        // Unlike BeaconLog, no mkdirs call is made here, so the Downloads directory must already
        // exist.
        val externalStoragePublicDirectory =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

        mLogFile = File(externalStoragePublicDirectory, "CALVENEX_SMT_Log-$currentDateAndTimeForFile.log" )

        if (!mLogFile!!.exists()){
            try {
                mLogFile!!.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        logDeviceInfo()
    }

    // Synchronized so that lines from several threads never mix; a new SimpleDateFormat per call
    // avoids sharing one formatter between threads.
    @Synchronized
    fun appendLog(line: String) {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        try {
            val buf = FileWriter(mLogFile, true)
            buf.append("${sdf.format(Date())} : $line$NEW_LINE")
            buf.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    // The file write happens first, whatever the value of mLogcatAppender.
    fun e(TAG: String, message: String) {
        appendLog("$TAG : $message")
        if (mLogcatAppender) {
            Log.e(TAG, message)
        }
    }

    fun i(TAG: String, message: String) {
        appendLog("$TAG : $message")
        if (mLogcatAppender) {
            Log.i(TAG, message)
        }
    }

    fun d(TAG: String, message: String) {
        appendLog("$TAG : $message")
        if (mLogcatAppender) {
            Log.d(TAG, message)
        }
    }

    fun w(TAG: String, message: String) {
        appendLog("$TAG : $message")
        if (mLogcatAppender) {
            Log.w(TAG, message)
        }
    }

    fun logDeviceInfo()
    {
        appendLog("Model : ${Build.MODEL}")
        appendLog("Brand : ${Build.BRAND}")
        appendLog("Product : ${Build.PRODUCT}")
        appendLog("Device : ${Build.DEVICE}")
        appendLog("Codename : ${Build.VERSION.CODENAME}")
        appendLog("Release : ${Build.VERSION.RELEASE}")
    }
}
