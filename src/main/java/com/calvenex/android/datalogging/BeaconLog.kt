/*
 * Writes timestamped beacon log lines to a per-day file under Constants.BEACON_LOG_WRITER_DIR and,
 * while mLogcatAppender is true, also to Android logcat. The object's init runs on first access:
 * it creates the directory and file if needed and writes device details. After that, e, i, d and w
 * each prefix the message with the tag and pass it to appendLog, which opens the file, appends one
 * line and closes it again. The four level methods differ only in which logcat level they use.
 */
package com.calvenex.android.datalogging

import android.os.Build
import android.util.Log
import com.calvenex.android.ui.utility.Constants
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

object BeaconLog
{
    @JvmField
    var mLogcatAppender : Boolean = true
    @JvmField
    val NEW_LINE = System.getProperty("line.separator")

    @JvmField
    var mLogFile : File? = null

    // The date is read once here, so a process that runs past midnight keeps writing to the
    // earlier day's file.
    init {

        val currentDateAndTimeForFile = SimpleDateFormat("yyyy-MM-dd").format(Date())

        val externalStoragePublicDirectory = Constants.BEACON_LOG_WRITER_DIR
        val file = File(externalStoragePublicDirectory)
        if (!file.exists())
            file.mkdirs()
        // One log file per day
        mLogFile = File(externalStoragePublicDirectory, "BeaconCALVENEXLogs-$currentDateAndTimeForFile.log" )

        if (!mLogFile!!.exists()){
            try {
                mLogFile!!.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        // Device details are appended each time the object is first loaded, so one daily file can
        // hold several such blocks.
        logDeviceInfo()
    }

    // The lock on the object keeps lines from concurrent callers from interleaving in the file.
    @Synchronized
    fun appendLog(line: String) {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        try {
            // Opening in append mode on every call keeps earlier lines; an IOException only prints
            // a stack trace, so that line is lost.
            val buf = FileWriter(mLogFile, true)
            buf.append("${sdf.format(Date())} : $line$NEW_LINE")
            buf.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    // The file always gets the line; logcat gets it only while mLogcatAppender is true.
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
